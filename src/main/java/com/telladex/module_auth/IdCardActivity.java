/*
 * Collects identity card data and images, uploads them, then runs a liveness check and reports its
 * outcome to the server. When listeners are set it requests a biz token; the reply is kept in
 * faceSignBean and handed to the card and face detectors, and a CARD_BIZTOKEN bus event adds the
 * card token. A front scan fills the name and number fields, both images, the legality scores and,
 * through handlerBackInfo, the validity and backside data, storing them all in icFaceInfoBean with
 * images as base64 strings. It then prepares the liveness detector. The submit button uploads the
 * bean, and only a "00" reply starts that prepared detector, whose result goes back to the server
 * through notifyServerFaceOk.
 */
package com.telladex.module_auth;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cp.cloudpay.FaceResultListener;
import com.cp.cloudpay.FeceUtil;
import com.solrevex.lib_cloudbase.base.UIActivity;
import com.solrevex.lib_cloudbase.event.BusEvent;
import com.solrevex.lib_cloudbase.event.EventCode;
import com.solrevex.lib_cloudbase.event.Event;
import com.solrevex.lib_cloudbase.utils.File64Util;
import com.solrevex.lib_cloudbase.utils.TextUtil;
import com.solrevex.lib_cloudbase.widget.ClearEditText;
import com.telladex.dialog.MessageDialog;
import com.telladex.idcard_identify.IDCardIdentifyUtil;
import com.telladex.idcard_identify.IdCardDetectResultListener;
import com.telladex.lib_base.utils.ActivityUtil;
import com.telladex.lib_base.utils.ToastUtil;
import com.telladex.lib_datas.bean.FaceSignBean;
import com.telladex.lib_datas.bean.IcFaceInfoBean;
import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.lib_datas.shared.UserManager;
import com.telladex.lib_loading.LoadingUtil;
import com.telladex.lib_log.LogUtil;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.lib_net.public_api.UserApi;
import com.telladex.lib_photo.EasyPhoto;
import com.megvii.faceidiol.sdk.manager.IDCardInfo;
import com.megvii.faceidiol.sdk.manager.IDCardResult;
import com.megvii.faceidiol.sdk.manager.LegalityStruct;

public class IdCardActivity extends UIActivity {

    @Override
    protected boolean isRegisterEventBus() {
        // Registration is needed because the card biz token arrives only as a bus event handled in
        // receiveEvent.
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        // Copies the String payload into the bean created in initData; every other event code is
        // ignored.
        if (event.getCode() == EventCode.CARD_BIZTOKEN) {
            String data = (String) event.getData();
            icFaceInfoBean.setCardBizToken(data);
        }
    }

    @Override
    protected void receiveStickyEvent(Event event) {
        switch (event.getCode()){

        }
    }

    @Override
    protected boolean isTitleBarBgWhite() {return true;}

    @Override
    protected int getTitleBarId() {return R.id.title_activity_idcard;}

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_id_card;
    }

    /**
     * Bound in initView; the two image views double as tap targets that start the front and back
     * scans.
     */
    ClearEditText idcardName;
    ClearEditText idcardNo;
    ClearEditText idcardAddress;
    TextView idcardValid;
    Button idcardBtn;
    ImageView idcardImg1;
    ImageView idcardImg2;

    /**
     * Accumulates everything uploaded: text fields, base64 images, legality scores, tokens and,
     * after a successful liveness check, its result.
     */
    protected IcFaceInfoBean icFaceInfoBean;
    /**
     * Stays null until preFaceIdentify runs after a front scan or on restart; sendAllDataToServer
     * checks for null before starting detection.
     */
    protected FeceUtil feceUtil;

    //身份证识别基础信息
    private String idCardInfoName;
    private String idcardNumber;
    //身份证发证时间和失效时间
    private String validDateStart;
    /**
     * Joined with start as "start-end" for the validity text view.
     */
    private String validDateEnd;
    //人像图片身份证
    private byte[] faceImg;
    //人像图片 截取人脸
    private byte[] portraitImg;
    /**
     * Backside image bytes; checkInfoIsOK blocks submission while this or faceImg is still null.
     */
    private byte[] emblemImg;
    private long lastClickTime = 0; //最后一次点击时间
    /**
     * 5000 ms between accepted submit taps.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000 * 5;  // 快速点击间隔

    /**
     * Set only when the token reply has code "01"; until then the detectors are given null.
     */
    protected FaceSignBean faceSignBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        idcardName = (ClearEditText) findViewById(R.id.idcard_name);
        idcardNo = (ClearEditText) findViewById(R.id.idcard_no);
        idcardAddress = (ClearEditText) findViewById(R.id.idcard_address);
        idcardValid = (TextView) findViewById(R.id.idcard_valid);
        idcardBtn = (Button) findViewById(R.id.idcard_btn);
        idcardImg1 = (ImageView) findViewById(R.id.idcard_img1);
        idcardImg2 = (ImageView) findViewById(R.id.idcard_img2);
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        // Created here so later bus events and scan callbacks have a bean to write into.
        icFaceInfoBean = new IcFaceInfoBean();

    }

    @Override
    protected void setListener() {
        idcardImg1.setOnClickListener(this);
        idcardImg2.setOnClickListener(this);
        idcardBtn.setOnClickListener(this);
        // The token request starts as soon as listeners are attached, so a scan tapped before the
        // reply arrives runs with no faceSignBean.
        UserApi.getBizToken(new CloudCallBack<FaceSignBean>() {
            @Override
            public void onSuccess(FaceSignBean faceSignBean) {
                if (faceSignBean.getCode().equals("01")) {
                    IdCardActivity.this.faceSignBean = faceSignBean;
                    // The bizno from the token reply is copied into the bean so both uploads carry
                    // it.
                    icFaceInfoBean.setBizNo(faceSignBean.getData().getBizno());
                }
            }
        });

    }

    @Override
    protected void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.idcard_img1) {
            idCardFrontIdentify(); // 身份证识别模块
        } else if (id == R.id.idcard_img2) {
            idCardBackIdentify(); //  反面识别
        } else if (id == R.id.idcard_btn) {
            // Validation comes before the throttle, so an incomplete attempt does not use up the 5
            // second window.
            if (!checkInfoIsOK()) {
                return;
            }
            // lastClickTime starts at 0, so the first tap always passes; e.g. a send at t=10000
            // blocks taps until t=15000, and a tap at t=12000 does nothing.
            if (System.currentTimeMillis() - lastClickTime >= FAST_CLICK_DELAY_TIME) {
                lastClickTime = System.currentTimeMillis();
                sendAllDataToServer();
            }
        }

    }

    private boolean checkInfoIsOK() {
        // Name and number are read from the edit texts rather than the scan fields, so user edits
        // count; address and validity are not checked.
        if (emblemImg == null || faceImg == null || TextUtil.getEditTextStr(idcardName).isEmpty() || TextUtil.getEditTextStr(idcardNo).isEmpty()) {
            ToastUtil.showToast("请先补充认证信息");
            return false;
        }
        return true;
    }

    private void idCardFrontIdentify() {
        // Starts the front scan; when the result holds no card info, nothing in this activity
        // changes.
        IDCardIdentifyUtil.init(IdCardActivity.this).setFaceSignBean(faceSignBean).startDetect(1
                , 0, new IdCardDetectResultListener() {
            @Override
            protected void onIdCardDetectResult(IDCardResult result) {
                IDCardInfo idCardInfo = result.getIdCardInfo();
                if (idCardInfo != null) {
                    idCardInfoName = idCardInfo.getName().getText();
                    idcardNumber = idCardInfo.getIdcardNumber().getText();
                    //人像图片身份证
                    faceImg = idCardInfo.getImageFrontside();
                    //人像图片 截取人脸
                    portraitImg = idCardInfo.getImagePortrait();
                    idcardName.setText(idCardInfoName);
                    idcardNo.setText(idcardNumber);
                    // Decoded only for display; the raw bytes are kept for the compression steps
                    // below.
                    idcardImg1.setImageBitmap(BitmapFactory.decodeByteArray(faceImg, 0, faceImg.length));
                    icFaceInfoBean.setName(idCardInfoName);
                    icFaceInfoBean.setIdcardNumber(idcardNumber);
                    icFaceInfoBean.setGender(idCardInfo.getGender().getText());
                    icFaceInfoBean.setNationality(idCardInfo.getNationality().getText());
                    icFaceInfoBean.setAddress(idCardInfo.getAddress().getText());
                    icFaceInfoBean.setBirthYear(idCardInfo.getBirthYear().getText());
                    icFaceInfoBean.setBirthMonth(idCardInfo.getBirthMonth().getText());
                    icFaceInfoBean.setBirthDay(idCardInfo.getBirthDay().getText());
                    //压缩图片
                    EasyPhoto easyPhoto = EasyPhoto.init(IdCardActivity.this);
                    // Each image goes through JPEG compression, then scaled compression, then
                    // base64 before it is stored in the bean.
                    byte[] jpegData = easyPhoto.compressToBytes(faceImg);
                    byte[] scaleData = easyPhoto.scaleCompressToBytes(jpegData);
                    String photoString = File64Util.bytesTo64(scaleData);
                    icFaceInfoBean.setImageFrontside(photoString);
                    //压缩人脸图片
                    byte[] jpegData1 = easyPhoto.compressToBytes(portraitImg);
                    byte[] scaleData1 = easyPhoto.scaleCompressToBytes(jpegData1);
                    String photoString1 = File64Util.bytesTo64(scaleData1);
                    icFaceInfoBean.setImagePortrait(photoString1);
                    LegalityStruct struct = idCardInfo.getFrontsideLegality();
                    // Legality values are turned into strings by concatenating them with "".
                    icFaceInfoBean.setFrontIdPhoto(struct.getIdPhoto() + "");
                    icFaceInfoBean.setFrontIdPhotoThreshol(struct.getIdPhotoThreshold() + "");
                    icFaceInfoBean.setFrontTemporaryIdPhoto(struct.getTemporaryIdPhoto() + "");
                    icFaceInfoBean.setFrontEdited(struct.getEdited() + "");
                    icFaceInfoBean.setFrontPhoneCopy(struct.getPhoneCopy() + "");
                    icFaceInfoBean.setFrontScreen(struct.getScreen() + "");
                    // The same front result also runs through the backside handler, so one front
                    // scan fills emblemImg, the validity dates and enables the submit button.
                    handlerBackInfo(idCardInfo);

                    // Runs after the edit texts are filled so the detector picks up the name and
                    // number just scanned.
                    preFaceIdentify();
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebuilds the detector on return so it reads the current edit text values, for example a
        // name the user corrected.
        preFaceIdentify();
    }

    private void idCardBackIdentify() {
        // The back scan updates only the backside fields through handlerBackInfo; the name, number
        // and front image are left as they were.
        IDCardIdentifyUtil.init(IdCardActivity.this).setFaceSignBean(faceSignBean).startDetect(1
                , 2, new IdCardDetectResultListener() {
            @Override
            protected void onIdCardDetectResult(IDCardResult result) {
                IDCardInfo idCardInfo = result.getIdCardInfo();
                if (idCardInfo != null) {
                    handlerBackInfo(idCardInfo);
                }
            }
        });
    }

    private void handlerBackInfo(IDCardInfo idCardInfo) {
        validDateStart = idCardInfo.getValidDateStart().getText();
        validDateEnd = idCardInfo.getValidDateEnd().getText();
        emblemImg = idCardInfo.getImageBackside();
        idcardValid.setText(validDateStart + "-" + validDateEnd);
        idcardImg2.setImageBitmap(BitmapFactory.decodeByteArray(emblemImg, 0, emblemImg.length));
        // Submit becomes enabled once backside data has been read, by either scan path.
        idcardBtn.setEnabled(true);
        //身份证信息
        icFaceInfoBean.setValidDateStart(validDateStart);
        icFaceInfoBean.setValidDateEnd(validDateEnd);
        icFaceInfoBean.setIssuedBy(idCardInfo.getIssuedBy().getText());
        //压缩图片
        EasyPhoto easyPhoto = EasyPhoto.init(IdCardActivity.this);
        byte[] jpegData = easyPhoto.compressToBytes(emblemImg);
        byte[] scaleData = easyPhoto.scaleCompressToBytes(jpegData);
        String photoString = File64Util.bytesTo64(scaleData);
        icFaceInfoBean.setImageBackside(photoString);
        LegalityStruct struct = idCardInfo.getBacksideLegality();
        icFaceInfoBean.setBackIdPhoto(struct.getIdPhoto() + "");
        icFaceInfoBean.setBackIdPhotoThreshol(struct.getIdPhotoThreshold() + "");
        icFaceInfoBean.setBackTemporaryIdPhoto(struct.getTemporaryIdPhoto() + "");
        icFaceInfoBean.setBackEdited(struct.getEdited() + "");
        icFaceInfoBean.setBackPhoneCopy(struct.getPhoneCopy() + "");
        icFaceInfoBean.setBackScreen(struct.getScreen() + "");
        // Logs the backside photo score and its threshold.
        LogUtil.d("反面照片得分= " + struct.getIdPhoto() + "   反面照片阈值= " + struct.getIdPhotoThreshold());
    }

    /**
     * 预先初始化活体检测,设置识别信息和结果回调
     */
    private void preFaceIdentify() {
        // Name and number are captured as the detector is built, so later edits reach it only
        // after preFaceIdentify runs again.
        feceUtil = FeceUtil.init(IdCardActivity.this).setFaceSignBean(faceSignBean)
                .setDetectInfo(TextUtil.getEditTextStr(idcardName), TextUtil.getEditTextStr(idcardNo))
                .setFaceResultListener(new FaceResultListener() {
                    @Override
                    public void onSuccess(int msgCode, String result) {
                        LogUtil.d("活体认证成功 是同一个人: " + result);
                        // The liveness result is stored only on success; the failure path below
                        // still reports to the server, without it.
                        icFaceInfoBean.setLiving(result);
                        notifyServerFaceOk();
                    }

                    @Override
                    public void onFailed(int msgCode, String message) {
                        notifyServerFaceOk();
                    }

                    @Override
                    public void oninitsucc() {

                    }
                });
    }


    private void idFaceIdentify2() {
        feceUtil = FeceUtil.init(IdCardActivity.this).setFaceSignBean(faceSignBean)
                .setDetectInfo("张三", "110101199001010000")
                .setFaceResultListener(new FaceResultListener() {
                    @Override
                    public void onSuccess(int msgCode, String result) {
                        LogUtil.d("活体认证成功 是同一个人: " + result);
                        icFaceInfoBean.setLiving(result);
                        notifyServerFaceOk();
                    }

                    @Override
                    public void onFailed(int msgCode, String message) {
                        ToastUtil.showToast("活体认证失败 请确保身份信息无误");
                    }

                    @Override
                    public void oninitsucc() {

                    }
                });
    }




    private void notifyServerFaceOk() {
        // Sends the bean, including any liveness result, and shows a dialog only for reply codes
        // "02" and "00".
        com.telladex.module_auth.net.UserApi.notifyFaceV3(icFaceInfoBean, new CloudCallBack<FaceSignBean>() {
            @Override
            public void onSuccess(FaceSignBean baseBean) {
                if (baseBean.getCode().equals("02")) {
                    showLvingTipDialog(baseBean.getMsg());
                } else if (baseBean.getCode().equals("00")) {
                    showLvingTipDialog("认证成功");
                    // Marks the user as liveness-verified only after the server confirms with
                    // "00".
                    UserManager.getInstance().setRealLiving(true);
                }
            }
        });
    }

    /**
     * 点击发布按钮时,将上传所有的图片和文字信息
     */
    private void sendAllDataToServer() {
        // Uploads the whole bean; a "02" reply shows the server message, and "00" marks the user
        // authenticated, announces SHOW_SETTLE and moves on to liveness detection.
        com.telladex.module_auth.net.UserApi.idcardAndFace(icFaceInfoBean, new CloudCallBack<FaceSignBean>() {
            @Override
            public void onSuccess(FaceSignBean baseBean) {
                if (baseBean.getCode().equals("02")) {
                    showLvingTipDialog(baseBean.getMsg());
                }else if (baseBean.getCode().equals("00")) {
                    ToastUtil.showToast("身份认证成功,开始活体认证");
                    UserManager.getInstance().setRealAuth(true);
                    BusEvent.send(EventCode.SHOW_SETTLE, null);
                    // Null when preFaceIdentify has not run yet; then only a toast is shown and no
                    // detection starts.
                    if (feceUtil != null) {
                        LoadingUtil.init(IdCardActivity.this).show();
                        feceUtil.start();
                    }else {
                        ToastUtil.showToast("活体检测初始化失败,请稍后再试");
                    }
                }
            }



            @Override
            public void onCompleted(String message) {
                // Whatever message the callback delivers here is shown in a tip dialog that only
                // needs acknowledging.
                showTipDialog(message);
            }
        });
    }

    private void showLvingTipDialog(String message) {
        // The dialog cannot be cancelled, and it serves both the server messages and the success
        // notice.
        new MessageDialog.Builder(IdCardActivity.this)
                .setTitle("")
                .setMessage(message)
                .setConfirm("确定").setCancelable(false)
                .setCancel(null).
                setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        // Confirming leads to the main activity, whichever reply opened the
                        // dialog.
                        ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_MIAN());
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void showTipDialog(String message) {
        // Acknowledge-only dialog: confirm just dismisses it and there is no navigation.
        new MessageDialog.Builder(IdCardActivity.this)
                .setMessage(message)
                .setConfirm("我知道了")
                .setCancel(null)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();

                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                })
                .show();

    }

}
