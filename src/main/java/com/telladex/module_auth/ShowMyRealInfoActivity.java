/*
 * Read-only screen that shows the user's phone, real name and ID number. initData fetches the
 * RealLivingInfoBean, and showData fills the two ID fields from it, while the phone number comes
 * from UserManager rather than from the response.
 */
package com.telladex.module_auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solrevex.lib_cloudbase.base.UIActivity;
import com.solrevex.lib_cloudbase.event.Event;
import com.telladex.lib_base.utils.ToastUtil;
import com.telladex.lib_datas.bean.RealLivingInfoBean;
import com.telladex.lib_datas.shared.UserManager;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.lib_net.public_api.UserApi;

public class ShowMyRealInfoActivity extends UIActivity {
    private TextView phone;
    private TextView real_name;
    private TextView id_number;

    @Override
    protected boolean isTitleBarBgWhite() {
        return true;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_show_realname_info_title;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.module_auth_activity_real_name_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        phone = findViewById(R.id.txt_phone);
        real_name = findViewById(R.id.txt_name);
        id_number = findViewById(R.id.txt_no);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onViewClick(View v) {
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        UserApi.getRealLivingInfo(new CloudCallBack<RealLivingInfoBean>() {
            @Override
            public void onSuccess(RealLivingInfoBean data) {
                // A null response shows a toast and leaves all three fields empty.
                if (data == null) {
                    ToastUtil.showToast("没有数据");
                    return;
                } else {
                    showData(data);
                }
            }
        });
    }

    private void showData(RealLivingInfoBean bean) {
        // Read from UserManager, so it shows the same number whether or not the response has one.
        phone.setText(UserManager.getInstance().getUserPhone());
        real_name.setText(bean.getCname());
        // Uses getIdcard, while MyInfoActivity passes getIdcard_true to the liveness check.
        id_number.setText(bean.getIdcard());
    }

    @Override
    protected void receiveStickyEvent(Event event) {

    }

    @Override
    protected void receiveEvent(Event event) {

    }
}
