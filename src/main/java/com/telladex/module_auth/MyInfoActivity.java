/*
 * Shows the user's verification status for three rows (real-name info, ID photos and liveness) and
 * runs the liveness check. initData creates icFaceInfoBean and fetches a RealLivingInfoBean, and
 * on success showData fills the rows before preRealnameCheck asks for a biz token. Code "01"
 * stores the biz number and builds feceUtil through idFaceIdentify, while "02" only shows the
 * server message. A click on the liveness row starts feceUtil, but only once real-name status is
 * 1. The check's result is then written into icFaceInfoBean and posted by notifyServerFaceOk,
 * whose result dialog leads to the main activity.
 */
package com.telladex.module_auth;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cp.cloudpay.FaceResultListener;
import com.cp.cloudpay.FeceUtil;
import com.solrevex.lib_cloudbase.base.UIActivity;
import com.solrevex.lib_cloudbase.event.Event;
import com.telladex.dialog.MessageDialog;
import com.telladex.lib_base.utils.ActivityUtil;
import com.telladex.lib_base.utils.ToastUtil;
import com.telladex.lib_datas.bean.FaceSignBean;
import com.telladex.lib_datas.bean.IcFaceInfoBean;
import com.telladex.lib_datas.bean.RealLivingInfoBean;
import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.lib_datas.shared.UserManager;
import com.telladex.lib_layout.CommonListItemView;
import com.telladex.lib_loading.LoadingUtil;
import com.telladex.lib_log.LogUtil;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.lib_net.public_api.UserApi;
import com.solrevex.lib_cloudbase.event.EventCode;

public class MyInfoActivity extends UIActivity {

    CommonListItemView bankInfo;
    CommonListItemView picInfo;
    CommonListItemView livingInfo;
    /**
     * Stays null until the first non-null status fetch, and until then onViewClick ignores clicks
     * on the photo and liveness rows.
     */
    private RealLivingInfoBean realLivingInfoBean;
    /**
     * Message of the retake dialog, which showData replaces with the server's errmsg whenever that
     * is non-empty.
     */
    private String message = "是否重拍?";
    /**
     * Holds the data that notifyServerFaceOk sends: the biz number from preRealnameCheck, the card
     * token from receiveEvent and the liveness result from the success callback. initData must
     * create it before any CARD_BIZTOKEN event arrives, because receiveEvent uses it without a
     * null check.
     */
    private IcFaceInfoBean icFaceInfoBean;
    /**
     * Stays null until preRealnameCheck gets code "01"; both places that start it check for null
     * and show a toast instead.
     */
    protected FeceUtil feceUtil;

    @Override
    protected void receiveEvent(Event event) {
        // EventCode.CARD_BIZTOKEN carries a card biz token string. It is stored on the same icFaceInfoBean
        // that notifyServerFaceOk later sends.
        if (event.getCode() == EventCode.CARD_BIZTOKEN) {
            String cardBizToke = (String) event.getData();
            icFaceInfoBean.setCardBizToken(cardBizToke);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_myinfo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        bankInfo = findViewById(R.id.bank_info);
        picInfo = findViewById(R.id.pic_info);
        livingInfo = findViewById(R.id.living_info);
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        // Created before the fetch so that the network and event callbacks always have an object
        // to fill.
        icFaceInfoBean = new IcFaceInfoBean();
        getInfoFromNet();
    }

    private void getInfoFromNet() {
        UserApi.getRealLivingInfo(new CloudCallBack<RealLivingInfoBean>() {
            @Override
            public void onSuccess(RealLivingInfoBean data) {
                // A null response shows a toast and skips preRealnameCheck, so feceUtil stays null
                // and the liveness row only shows its init-failure toast.
                if (data == null) {
                    ToastUtil.showToast("没有数据");
                    return;
                } else {
                    showData(data);
                    // Must run after showData, because idFaceIdentify reads the name and ID card
                    // from the realLivingInfoBean that showData stores.
                    preRealnameCheck();
                }
            }
        });
    }

    private void showData(RealLivingInfoBean data) {
        //是否展示照片以及活体认证
        picInfo.setVisibility(data.show_photo.equals("Y") ? View.VISIBLE : View.GONE);
        livingInfo.setVisibility(data.show_liv.equals("Y") ? View.VISIBLE : View.GONE);

        realLivingInfoBean = data;

        bankInfo.setRightText(getAuthStr(data.getIsslt()));
        picInfo.setRightText(getAuthPicStr(data.getIsplt()));
        // Only 0 shows the prompt text; every other value shows the completed text.
        livingInfo.setRightText(data.getIsliv() == 0 ? "点击认证" : "已完成认证");

        // A null or empty errmsg keeps the earlier message, so the default prompt survives.
        if (!TextUtils.isEmpty(data.getErrmsg())) {
            this.message = data.getErrmsg();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void setListener() {
        bankInfo.setOnClickListener(this);
        picInfo.setOnClickListener(this);
        livingInfo.setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View v) {
        int id = v.getId();
        // This row works even before the status has loaded, because it depends on no fetched data.
        if (id == R.id.bank_info) {
            ActivityUtil.startActivity(ShowMyRealInfoActivity.class);
        } else if (id == R.id.pic_info && realLivingInfoBean != null) {
            // Photo states 1 and 3 map to the approved and waiting labels in getAuthPicStr, and a
            // click in those states does nothing. States 0, 2 and any other value open the retake
            // dialog.
            if (realLivingInfoBean.getIsplt() == 1 || realLivingInfoBean.getIsplt() == 3) {

            } else {
                showTipDialog();
            }
        } else if (id == R.id.living_info && realLivingInfoBean != null) {
            // Liveness state 1 ignores the click. Otherwise real-name state must be 1: for example
            // isliv 0 with isslt 3 only shows the toast and does not start the check.
            if (realLivingInfoBean.getIsliv() == 1) {

            } else {
                if (realLivingInfoBean.getIsslt() != 1) {
                    ToastUtil.showToast("请先完成实名认证");
                    return;
                }
                if (feceUtil != null) {
                    // The loading indicator is shown before start so the user sees progress while
                    // the liveness flow opens.
                    LoadingUtil.init(this).show();
                    feceUtil.start();
                } else {
                    ToastUtil.showToast("活体检测初始化失败,请稍后再试");
                }
            }
        }
    }

    private void preRealnameCheck() {
        UserApi.getBizToken(new CloudCallBack<FaceSignBean>() {
            @Override
            public void onSuccess(FaceSignBean faceSignBean) {
                // Only "02" (show the message) and "01" (prepare liveness) are handled. Any other
                // code leaves feceUtil null.
                if (faceSignBean.getCode().equals("02")) {
                    showTipDialog(faceSignBean.getMsg());
                } else if (faceSignBean.getCode().equals("01")) {
                    icFaceInfoBean.setBizNo(faceSignBean.getData().getBizno());
                    idFaceIdentify(faceSignBean);
                }
            }
        });
    }

    //活体认证
    private void idFaceIdentify(FaceSignBean faceSignBean) {
        // Only configures the helper with the token, name and real ID card number; the check
        // starts later, from onViewClick or the retry dialog.
        feceUtil = FeceUtil.init(this)
                .setFaceSignBean(faceSignBean)
                .setDetectInfo(realLivingInfoBean.getCname(), realLivingInfoBean.getIdcard_true())
                .setFaceResultListener(new FaceResultListener() {
                    @Override
                    public void onSuccess(int code, String msg) {
                        LogUtil.d("活体验证成功 " + msg);
                        // The result text is stored before the notify call because
                        // notifyServerFaceOk sends icFaceInfoBean as it is at that moment.
                        icFaceInfoBean.setLiving(msg);
                        notifyServerFaceOk();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // Code 56000 returns without a server call, while every other failure code
                        // still posts icFaceInfoBean through notifyServerFaceOk.
                        if (56000 == code) {//56000 不通知服务器
                            return;
                        }
                        notifyServerFaceOk();
                    }

                    @Override
                    public void oninitsucc() {

                    }
                });

    }

    /**
     * Retry dialog that restarts the same feceUtil with a loading indicator, or shows the
     * init-failure toast when it is null.
     */
    private void showTiptDialog(String msg) {
        new MessageDialog.Builder(this)
                .setTitle("认证失败")
                .setMessage(msg)
                .setConfirm("重新检测")
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        if (feceUtil != null) {
                            LoadingUtil.init(MyInfoActivity.this).show();
                            feceUtil.start();
                        } else {
                            ToastUtil.showToast("活体检测初始化失败,请稍后再试");
                        }
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Posts icFaceInfoBean to the server. "02" shows the server message, while "00" shows success
     * and sets the real-living flag in UserManager. Other codes show nothing.
     */
    private void notifyServerFaceOk() {
        com.telladex.module_auth.net.UserApi.notifyFaceV3(icFaceInfoBean, new CloudCallBack<FaceSignBean>() {
            @Override
            public void onSuccess(FaceSignBean faceSignBean) {
                if (faceSignBean.getCode().equals("02")) {
                    showLvingTipDialog(faceSignBean.getMsg());
                } else if (faceSignBean.getCode().equals("00")) {
                    showLvingTipDialog("认证成功");
                    UserManager.getInstance().setRealLiving(true);
                }
            }
        });
    }

    /**
     * Confirm opens PhotoAuthActivity without dismissing this dialog; cancel only dismisses it.
     */
    private void showTipDialog() {
        new MessageDialog.Builder(this)
                .setMessage(message)
                .setConfirm("重拍")
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        ActivityUtil.startActivity(PhotoAuthActivity.class);

                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }

                }).show();
    }

    /**
     * Information-only dialog with no cancel text, where both buttons just dismiss.
     */
    private void showTipDialog(String msg) {
        new MessageDialog.Builder(this)
                .setTitle("")
                .setMessage(msg)
                .setConfirm("确定")
                .setCancel(null)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();

                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }

                }).show();
    }

    /**
     * Cannot be dismissed by back or outside touch, so the user must press confirm, which closes
     * it and opens the main activity.
     */
    private void showLvingTipDialog(String msg) {
        new MessageDialog.Builder(this)
                .setTitle("")
                .setMessage(msg)
                .setConfirm("确定")
                .setCancelable(false)
                .setCancel(null)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_MIAN());

                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }

                }).show();
    }

    /**
     * Maps the photo review state to its row label; for example 2 gives the re-upload text, and
     * any state outside 0 to 3 gives an empty string.
     */
    private static String getAuthPicStr(int state) {
        switch (state) {
            case 0:
                return "补全照片";
            case 1:
                return "审核成功";
            case 2:
                return "审核失败重新上传";
            case 3:
                return "等待审核";
            default:
                return "";
        }
    }

    /**
     * Same mapping for the real-name state; only the texts for 0 and 2 differ from getAuthPicStr.
     */
    private static String getAuthStr(int state) {
        switch (state) {
            case 0:
                return "未审核";
            case 1:
                return "审核成功";
            case 2:
                return "审核失败重新审核";
            case 3:
                return "等待审核";
            default:
                return "";
        }
    }

    @Override
    protected boolean isTitleBarBgWhite() {
        return false;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Required so receiveEvent gets the EventCode.CARD_BIZTOKEN card token event.
        return true;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.activity_my_info_titlebar;
    }

    @Override
    protected void receiveStickyEvent(Event event) {

    }
}
