/*
 * Lists policy entries from UserApi.getPolicy and, on a tap, passes the user's cid and the entry's
 * agent account to the Melneria SDK through sdkDatas. The SDK answers through addMerchantListener.
 * A status other than "0" is shown as a toast and the raw response is recorded with recordPosData.
 * Status "0" clears the big-POS success flag and forwards the merchant fields to sendPosData2,
 * along with the tapped entry's catekey and agent account. mData carries the tapped entry from
 * onItemClick to sendDataToServer, so it has to be set before the SDK calls back.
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
import com.telladex.lib_base.utils.ToastUtil;
import com.telladex.lib_datas.bean.BigPosInfoBean;
import com.telladex.lib_datas.bean.BigPosResultBean;
import com.telladex.lib_datas.bean.BigPosSerialNoBean;
import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.lib_datas.shared.UserManager;
import com.telladex.lib_datas.utils.JsonUtil;
import com.telladex.lib_log.LogUtil;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.module_home.adpter.PolicyAdapter;
import com.telladex.module_home.bean.BigPosPolicyBean;
import com.telladex.module_home.net.UserApi;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.melneria.agentlibrary.APIProcxy;
import com.melneria.agentlibrary.entity.response.SdkResponseModel;
import com.melneria.agentlibrary.present.listener.AddMerchantListener;
import com.melneria.agentlibrary.present.listener.MelneriaSdkInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Deprecated
public class PolicyChooseActivity extends UIActivity implements AdapterView.OnItemClickListener {

    protected TwinklingRefreshLayout loadmoreview;
    protected ListView listview;

    /**
     * The backing list shared with policyAdapter; getDataFromNet hands this same instance to
     * loadSuccess.
     */
    private ArrayList<BigPosPolicyBean.DataBean> datas = new ArrayList<>();
    protected PolicyAdapter policyAdapter;
    /**
     * The entry most recently tapped; sendDataToServer reads its catekey and agent account when
     * the SDK answers.
     */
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
        UserApi.getPolicy(new CloudCallBack<BigPosPolicyBean>() {
            @Override
            public void onSuccess(BigPosPolicyBean data) {
                List<BigPosPolicyBean.DataBean> bean = data.getData();
                // A null or empty list goes to loadEmpty, and datas is left unchanged. For
                // example, a response with zero entries never reaches loadSuccess.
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
        // The cast assumes every item PolicyAdapter returns is a BigPosPolicyBean.DataBean.
        BigPosPolicyBean.DataBean item = (BigPosPolicyBean.DataBean) adapterView.getItemAtPosition(i);
        MelneriaSdkInterface melneriaImpl = APIProcxy.Companion.getMelneriaImpl();
        // TreeMap keeps the keys sorted, so the SDK receives them in the order account,
        // dCreditSeparate, other.
        Map<String, String> args = new TreeMap<>();
        args.put("other", UserManager.getInstance().readUserInfo().getCid());
        // Stored before the SDK call because the asynchronous listener needs this entry to build
        // the sendPosData2 request.
        mData = item;
        args.put("account", item.getAgentaccount());
        args.put("dCreditSeparate", "2");

        // The activity is the context, and the addMerchantListener field receives the result.
        melneriaImpl.sdkDatas(this, args, addMerchantListener);
    }

    private void enterCustomSdk(BigPosPolicyBean.DataBean item) {
        UserApi.getSerialNo(new CloudCallBack<BigPosSerialNoBean>() {
            @Override
            public void onSuccess(BigPosSerialNoBean data) {
                // Only response code "01" updates the stored big-POS info and opens the big-POS
                // screen; any other code does nothing.
                if (data.getCode().equals("01")){
                    //清除旧数据
                    UserManager.getInstance().clearBigPosInfo();
                    //存储新数据
                    BigPosInfoBean bean = UserManager.getInstance().readBigPosInfo();
                    // The big-POS record keeps only the new serial number and this entry's
                    // catekey.
                    bean.setSerialno(data.getData().getSerialNo());
                    bean.setCatekey(item.getCatekey());
                    UserManager.getInstance().updateBigPosInfo(bean);
                    ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_START_BIG_POS());
                }
            }
        });
    }

    AddMerchantListener addMerchantListener = new AddMerchantListener() {
        @Override
        public void _onAccept(SdkResponseModel sdkResponseModel) {

            // A null response is dropped without a log, a toast or a record.
            if (sdkResponseModel == null) {
                return;
            }
            LogUtil.d("进件回调==", sdkResponseModel.getReturnMsg());
            // For any status other than "0", the user sees the SDK's message and the whole
            // response is sent as JSON under the merchant name. The server's reply is ignored, and
            // the success path is skipped.
            if (sdkResponseModel == null || !sdkResponseModel.getStatus().equals("0")) {
                ToastUtil.showToast(sdkResponseModel.getReturnMsg());
                UserApi.recordPosData(sdkResponseModel.getMerchantName(), JsonUtil.beanToJson(sdkResponseModel), new CloudCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data) {

                    }
                });
                return;
            }
            // Set before the send starts and whatever the send returns.
            UserManager.getInstance().setBigPosIsSuccess(false);

            // The SDK fields map in order: merchant name, then the other value as the user id,
            // then merchant code, then step progress as the status.
            sendDataToServer(sdkResponseModel.getMerchantName(), sdkResponseModel.getOther(), sdkResponseModel.getMerchantCode(), sdkResponseModel.getMerchantStepProgess());

        }
    };

    private void sendDataToServer(final String callbackName, String userId, String callbackMerId, String status) {
        // sendPosData2 takes the status before catekey and the merchant code after it, which is a
        // different order from this method's own parameters.
        UserApi.sendPosData2(callbackName, userId, status, mData.getCatekey(), callbackMerId, mData.getAgentaccount(), new CloudCallBack<BigPosResultBean>() {
            @Override
            public void onSuccess(BigPosResultBean data) {
                // The server's message is shown to the user whatever code it comes with.
                ToastUtil.showToast(data.getMsg());
                data.getCode();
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
