/*
 * Contact screen for the user's manager. For the "xinzhongfu_" prefix, it shows the inviter
 * instead. initData chooses the source: either the user info stored locally or a request to the
 * backend. One of the two setAllText overloads then fills the rows. Rows with an empty value are
 * hidden. Tapping a phone row opens a confirmation dialog, and confirming it opens the dialer with
 * the number filled in.
 */
package com.telladex.module_my_manager;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.solrevex.lib_cloudbase.base.UIActivity;
import com.solrevex.lib_cloudbase.event.Event;
import com.telladex.dialog.MessageDialog;
import com.telladex.lib_datas.bean.MyManagerBean;
import com.telladex.lib_datas.bean.UserInfoBean;
import com.telladex.lib_datas.shared.UserManager;
import com.telladex.lib_datas.utils.MetaDataUtil;
import com.telladex.lib_layout.CommonListItemView;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.module_my_manager.net.UserApi;

public class MyManagerActivity extends UIActivity {

    /**
     * Five rows for the contact fields. The name row is always filled. The phone and tel rows are
     * clickable when shown. The qq and weixin rows only display text.
     */
    CommonListItemView managerName;
    CommonListItemView managerPhone;
    CommonListItemView managerWeixin;
    CommonListItemView managerTel;
    CommonListItemView managerQq;

    @Override
    protected int getTitleBarId() {
        return R.id.tb_my_manager_title;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_manager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        managerName = (CommonListItemView) findViewById(R.id.manager_name);
        managerPhone = (CommonListItemView) findViewById(R.id.manager_phone);
        managerWeixin = (CommonListItemView) findViewById(R.id.manager_weixin);
        managerQq = (CommonListItemView) findViewById(R.id.manager_qq);
        managerTel = (CommonListItemView) findViewById(R.id.manager_tel);

    }

    @Override
    protected void initData(Intent intent, Bundle arg1) {

        // This calls the private no-argument getDataFromNet below, not the base class's paged
        // getDataFromNet(int) overload.
        getDataFromNet();
    }

    private void getDataFromNet() {

        // this flavour shows the inviter from the locally stored user info instead of a manager
        if (MetaDataUtil.readPerfix(this).equals("xinzhongfu_")) {

            setTitle("我的推荐人");

            setAllText();

        } else {


            // The manager info comes from the backend only in this branch. The rows are filled
            // when the callback succeeds.
            UserApi.getMyManager(new CloudCallBack<MyManagerBean>() {
                @Override
                public void onSuccess(MyManagerBean bean) {

                    setAllText(bean);
                }
            });

        }

    }

    /**
     * Each value is inserted into its string resource with String.format. Html.fromHtml then
     * renders any markup in that template. The name row is set even if the name is empty. The
     * other four rows are hidden when their value is empty.
     */
    private void setAllText(MyManagerBean manager) {
        managerName.setText(Html.fromHtml(String.format(getString(R.string.manager_name), manager.getName())));
        if (TextUtils.isEmpty(manager.getPhone())) {
            managerPhone.setVisibility(View.GONE);
        } else {
            managerPhone.setText(Html.fromHtml(String.format(getString(R.string.manager_phone), manager.getPhone())));
            managerPhone.setVisibility(View.VISIBLE);
            // A listener is attached only when there is a number. Hidden rows therefore never open
            // the dial dialog.
            managerPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callPhone(manager.getPhone());
                }
            });

        }
        if (TextUtils.isEmpty(manager.getTel())) {
            managerTel.setVisibility(View.GONE);
        } else {
            managerTel.setText(Html.fromHtml(String.format(getString(R.string.manager_tel), manager.getTel())));
            managerTel.setVisibility(View.VISIBLE);
            managerTel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callPhone(manager.getTel());

                }
            });
        }
        // QQ and WeChat get display text only, with no click action.
        if (TextUtils.isEmpty(manager.getQq())) {
            managerQq.setVisibility(View.GONE);
        } else {
            managerQq.setText(Html.fromHtml(String.format(getString(R.string.qq_1_s), manager.getQq())));
            managerQq.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(manager.getWx())) {
            managerWeixin.setVisibility(View.GONE);
        } else {
            managerWeixin.setText(Html.fromHtml(String.format(getString(R.string.manager_weixin), manager.getWx())));
            managerWeixin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the inviter from the locally stored user info and touches only the name and phone
     * rows. The tel, qq and weixin rows keep whatever visibility the layout gives them.
     */
    private void setAllText() {

        final UserInfoBean userinfo = UserManager.getInstance().readUserInfo();

        managerName.setText(Html.fromHtml(String.format(getString(R.string.manager_name_zfy), userinfo.getInviter_name())));

        if (TextUtils.isEmpty(userinfo.getInviter_phone())) {
            managerPhone.setVisibility(View.GONE);
        } else {
            managerPhone.setText(Html.fromHtml(String.format(getString(R.string.manager_phone_zfy), userinfo.getInviter_phone())));
            managerPhone.setVisibility(View.VISIBLE);
            managerPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callPhone(userinfo.getInviter_phone());
                }
            });

        }

    }

    protected MessageDialog.Builder tipDialog;


    /**
     * Asks for confirmation before dialling. ACTION_DIAL opens the dialer with the "tel:" number
     * already filled in, but it does not place the call itself.
     */
    private void callPhone(final String phone) {

        new MessageDialog.Builder(this)
                .setTitle("是否拨打?")
                .setMessage(phone)
                .setConfirm("确定")
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {

                        // Any exception from starting the dialer is caught and ignored, such as
                        // when no app handles ACTION_DIAL; in that case the tap simply does
                        // nothing.
                        try {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                        dialog.dismiss();
                    }
                })
                .show();
    }


    @Override
    protected void setListener() {

    }

    @Override
    protected boolean isTitleBarBgWhite() {
        return false;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void receiveEvent(Event event) {

    }

    @Override
    protected void receiveStickyEvent(Event event) {

    }

    @Override
    protected void onViewClick(View view) {

    }
}
