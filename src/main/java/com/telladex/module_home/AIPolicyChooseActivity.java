/*
 * Screen that starts merchant onboarding for a POS machine. The machine code comes either from a
 * scan or from a typed entry, and both paths feed sendContent. sendContent looks the code up on
 * the server, keeps the returned policy data in mData and opens the agent SDK's onboarding flow
 * with it. The SDK reports back through addMerchantListener. On success the listener reports the
 * new merchant to the server using fields from mData; on failure it records the whole SDK
 * response.
 */
package com.telladex.module_home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.solrevex.lib_cloudbase.base.UIActivity;
import com.solrevex.lib_cloudbase.event.Event;
import com.telladex.dialog.InputDialog;
import com.telladex.lib_base.utils.ToastUtil;
import com.telladex.lib_datas.bean.BigPosResultBean;
import com.telladex.lib_datas.shared.UserManager;
import com.telladex.lib_datas.utils.JsonUtil;
import com.telladex.lib_log.LogUtil;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.lib_scanner.EasyScanner;
import com.telladex.lib_scanner.SannerCallBack;
import com.telladex.module_home.bean.PolicyOneBean;
import com.telladex.module_home.net.UserApi;
import com.melneria.agentlibrary.APIProcxy;
import com.melneria.agentlibrary.entity.response.SdkResponseModel;
import com.melneria.agentlibrary.present.listener.AddMerchantListener;
import com.melneria.agentlibrary.present.listener.MelneriaSdkInterface;

import java.util.Map;
import java.util.TreeMap;

public class AIPolicyChooseActivity extends UIActivity {

    protected ImageView chooseAuto;
    protected ImageView aiInput;

    /**
     * Starts as an empty bean so it is never null. Each successful lookup replaces it, and it is
     * read again when the SDK calls back.
     */
    private PolicyOneBean.DataBean mData=new PolicyOneBean.DataBean();

    @Override
    protected int getTitleBarId() {
        return R.id.home_ai_policy_titlebar;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.module_home_activity_ai_policy;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        chooseAuto = (ImageView) findViewById(R.id.ai_choose_auto);
        aiInput = (ImageView) findViewById(R.id.ai_input);
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {

    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    protected void setListener() {
        chooseAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The decoded scan text is sent as the machine code unchanged; a failed scan only
                // shows a toast.
                EasyScanner.init(AIPolicyChooseActivity.this)
                        .startCloudScanView(new SannerCallBack() {
                            @Override
                            protected void onSuccess(Bitmap mBitmap, String encodeData) {
                                sendContent(encodeData);
                            }
                            @Override
                            protected void onFailed() {
                                ToastUtil.showToast("扫码失败");
                            }
                        });
            }
        });
        aiInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputDialog();
            }
        });
    }

    private void showInputDialog() {
        InputDialog.Builder builder = new InputDialog.Builder(this)
                .setTitle("进件")
                .setContent(" ")
                .setSubTitle("输入机器背面编号")
                .setConfirm("确定")
                .setCancel("取消")
                .setListener(new InputDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog, String content) {
                        // Blank or all-space input is rejected with a toast and no request.
                        // Otherwise the trimmed number is sent, so " A12 " goes out as "A12".
                        if (TextUtils.isEmpty(content.trim())) {
                            ToastUtil.showToast("机器编号不能为空");
                            return;
                        }
                        sendContent(content.trim());
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    private void sendContent(String encodeData) {
        UserApi.sendAISanner(encodeData, new CloudCallBack<PolicyOneBean>() {
            @Override
            public void onSuccess(final PolicyOneBean bean) {
                MelneriaSdkInterface sdkInterface= APIProcxy.Companion.getMelneriaImpl();
                // A TreeMap keeps the keys sorted, so the SDK receives account, dCreditSeparate
                // and other in that order. other carries the logged-in user's cid, and account
                // carries the agent account from the lookup.
                Map<String,String> map=new TreeMap<>();
                map.put("other", UserManager.getInstance().readUserInfo().getCid());
                mData=bean.getData();
                map.put("account",mData.getAgentaccount());
                map.put("dCreditSeparate","2");
                // From here the SDK reports its result to addMerchantListener, not to this network
                // callback.
                sdkInterface.sdkDatas(AIPolicyChooseActivity.this,map,addMerchantListener);
            }
        });
    }
    /**
     * Receives the SDK's onboarding result. Status "0" counts as success; any other status is
     * shown to the user and logged to the server.
     */
    AddMerchantListener addMerchantListener=new AddMerchantListener() {
        @Override
        public void _onAccept(SdkResponseModel baseData) {
            LogUtil.d("进件回调==",baseData.getReturnMsg());
            if (baseData!=null&&baseData.getStatus().equals("0")){//进件成功
                // Clears the stored big-POS flag. It then passes the SDK's merchant name, its
                // other value as cid, the merchant code and the step progress to sendDataToServer.
                UserManager.getInstance().setBigPosIsSuccess(false);
                sendDataToServer(baseData.getMerchantName(), baseData.getOther(),
                        baseData.getMerchantCode(), baseData.getMerchantStepProgess());
            }else {
                ToastUtil.showToast(baseData.getReturnMsg());
                // The failed response is serialised to JSON and recorded against the merchant
                // name; the server's reply is ignored.
                UserApi.recordPosData(baseData.getMerchantName(),JsonUtil.beanToJson(baseData),new CloudCallBack() {
                    @Override
                    public void onSuccess(Object bean) {

                    }
                });
            }
        }
    };
    private void sendDataToServer(String merchantName, String cid,
                                  String merchantCode, String stepNo) {
        // Mixes SDK values with catekey and agentaccount taken from mData, so it depends on mData
        // still holding the lookup that opened this SDK session. Note the argument order: the step
        // number comes before catekey and the merchant code.
        UserApi.sendPosData2(merchantName,cid,stepNo, mData.getCatekey(),
                merchantCode,mData.getAgentaccount(),
                new CloudCallBack<BigPosResultBean>() {
                    @Override
                    public void onSuccess(BigPosResultBean bean) {
                        ToastUtil.showToast(bean.getMsg());
                        bean.getCode();
                    }
                });
    }

    @Override
    protected void receiveEvent(Event event) {

    }

    @Override
    protected void receiveStickyEvent(Event event) {

    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected boolean isTitleBarBgWhite() {
        return false;
    }

    @Override
    protected void getDataFromNet(int requestCode) {

    }

}
