/*
 * Lists policy entries from UserApi.getPolicy2. A tap fetches a serial number and stores it, with
 * the entry's catekey and fee fields, in the big-POS info held by UserManager. It then opens the
 * big-POS screen titled with the entry's catename. getDataFromNet first ends the loading state
 * with loadComplete, then either shows the empty state or fills datas, which PolicyAdapter wraps.
 * The stored record is cleared before it is read back and filled.
 */
package com.telladex.module_home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solrevex.lib_cloudbase.base.UIActivity;
import com.solrevex.lib_cloudbase.event.Event;
import com.telladex.lib_base.utils.ActivityUtil;
import com.telladex.lib_datas.bean.BigPosInfoBean;
import com.telladex.lib_datas.bean.BigPosSerialNoBean;
import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.lib_datas.shared.UserManager;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.module_home.adpter.PolicyAdapter;
import com.telladex.module_home.bean.BigPosPolicyBean;
import com.telladex.module_home.net.UserApi;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PolicyChooseActivity2 extends UIActivity implements AdapterView.OnItemClickListener {

    protected TwinklingRefreshLayout loadmoreview;
    protected ListView listview;

    /**
     * The backing list shared with policyAdapter and passed to loadSuccess when rows arrive.
     */
    private ArrayList<BigPosPolicyBean.DataBean> datas = new ArrayList<>();
    protected PolicyAdapter policyAdapter;
    private BigPosPolicyBean.DataBean mData;

    @Override
    protected int getTitleBarId() {
        return R.id.home_policy_titlebar;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.module_home_activity_policy;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        listview = findViewById(R.id.listview);
        loadmoreview = findViewById(R.id.loadmoreview);

        initListView();
    }

    private void initListView() {
        // The adapter wraps the datas instance itself, so changes made to that list are what the
        // ListView shows.
        policyAdapter = new PolicyAdapter(datas);
        listview.setAdapter(policyAdapter);
    }

    @Override
    protected void initData(Intent intent, Bundle bundle) {

    }

    @Override
    protected void getDataFromNet(int index) {
        // The index argument is not used; each call asks for the whole policy list.
        UserApi.getPolicy2(new CloudCallBack<BigPosPolicyBean>() {
            @Override
            public void onSuccess(BigPosPolicyBean data) {
                // Called before the empty check, so the loading state ends on both the empty and
                // the filled outcome.
                loadComplete();
                List<BigPosPolicyBean.DataBean> bean = data.getData();
                // A null or zero-length list shows the empty state and leaves datas unchanged.
                if (bean == null || bean.size() < 1) {
                    loadEmpty();
                    return;
                }
                loadSuccess(datas, bean, policyAdapter);
            }
        });
    }

    @Override
    protected void setListener() {
        setTwinkRefreshListener(loadmoreview);
        listview.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The cast assumes PolicyAdapter items are BigPosPolicyBean.DataBean; the tap goes
        // straight to the serial-number request.
        BigPosPolicyBean.DataBean item = (BigPosPolicyBean.DataBean) adapterView.getItemAtPosition(i);
        enterCustomSdk(item);
    }

    private void enterCustomSdk(BigPosPolicyBean.DataBean item) {
        UserApi.getSerialNo(new CloudCallBack<BigPosSerialNoBean>() {
            @Override
            public void onSuccess(BigPosSerialNoBean data) {
                // Only code "01" goes on; any other code leaves the stored info and the current
                // screen as they are.
                if (data.getCode().equals("01")){
                    //清除旧数据
                    UserManager.getInstance().clearBigPosInfo();
                    //存储新数据
                    BigPosInfoBean bean = UserManager.getInstance().readBigPosInfo();
                    // The serial number comes from the response, and the rest of the fields come
                    // from the tapped entry.
                    bean.setSerialno(data.getData().getSerialNo());
                    bean.setCatekey(item.getCatekey());
                    // The seven qj_ fee fields are copied one to one from the entry; a fee field
                    // not listed here is not stored.
                    bean.setQj_alipayfee(item.getQj_alipayfee());
                    bean.setQj_tbCappedFee(item.getQj_tbCappedFee());
                    bean.setQj_tbCRate(item.getQj_tbCRate());
                    bean.setQj_unionpaydownfee(item.getQj_unionpaydownfee());
                    bean.setQj_unionpayupfee(item.getQj_unionpayupfee());
                    bean.setQj_wxpayfee(item.getQj_wxpayfee());
                    bean.setQj_tbRate(item.getQj_tbRate());

                    // Written back before the big-POS screen is started.
                    UserManager.getInstance().updateBigPosInfo(bean);

                    // The entry's catename goes under the "title_name" extra key.
                    ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_START_BIG_POS(), "title_name", item.getCatename());
                }
            }
        });
    }


    @Override
    protected void onViewClick(View v) {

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
}
