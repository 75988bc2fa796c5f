/*
 * Collects three identity photos (ID front, the back/bank-front shot and a handheld-ID photo) and
 * uploads them together. Clicking a tile shows a dialog with a sample image. Confirming it records
 * the target slot in mPicType and opens the camera through EasyPhoto, and the picker callback
 * stores the first image's path in the matching field and shows a thumbnail. The upload button
 * sends the three paths only when all are non-empty, and finishes the activity when the server
 * reports success.
 */
package com.telladex.module_auth;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.solrevex.lib_cloudbase.base.UIActivity;
import com.solrevex.lib_cloudbase.event.Event;
import com.telladex.dialog.MessageDialog;
import com.telladex.lib_base.utils.ToastUtil;
import com.telladex.lib_datas.bean.StatusBean;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.lib_photo.EasyPhoto;
import com.telladex.module_auth.net.UserApi;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.OnImagePickerResultListener;

import java.util.ArrayList;

public class PhotoAuthActivity extends UIActivity {

    ImageView idFrontIv;
    ImageView idBankBankFrontIv;
    ImageView personIdIv;


    /**
     * Set in the dialog's confirm handler right before takePhoto; the picker callback reads it to
     * decide which slot receives the image.
     */
    private PicType mPicType;
    /**
     * Each path stays null until its photo is taken, and uploadPicToServer refuses to send while
     * any is empty. A retake overwrites the earlier path.
     */
    private String mIdFrontImagePath;
    private String mIdBackBankFrontImagePath;
    private String mIdPersonFrontImagePath;


    //类型 （身份证 银行身份证正面 手持身份证）
    private enum PicType {
        /**
         * Each value matches one tile, one ImageView and one path field in the takePhoto callback.
         */
        ID_FRONT, ID_BACK_BANK_FRONT, ID_PERSON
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
    protected int getTitleBarId() {
        return R.id.activity_photo_auth_titlebar;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_photo_auth;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        idFrontIv = findViewById(R.id.id_front_iv);
        idBankBankFrontIv = findViewById(R.id.id_bank_bank_front_iv);
        personIdIv = findViewById(R.id.person_id_iv);
    }


    @Override
    protected void setListener() {
        (findViewById(R.id.upload)).setOnClickListener(this);
        (findViewById(R.id.person_id_group)).setOnClickListener(this);
        (findViewById(R.id.id_front_group)).setOnClickListener(this);
        (findViewById(R.id.id_back_bank_front_group)).setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.id_front_group) {//身份证正面
            showTipDialog(R.mipmap.auth_id_front, PicType.ID_FRONT);
        } else if (id == R.id.id_back_bank_front_group) {//身份证反面
            showTipDialog(R.mipmap.auth_id_back_bank_front, PicType.ID_BACK_BANK_FRONT);
        } else if (id == R.id.person_id_group) {//手持身份证
            showTipDialog(R.mipmap.auth_id_and_person, PicType.ID_PERSON);
        } else if (id == R.id.upload) {//确定
            //上传资源
            uploadPicToServer();
        }
    }

    private void uploadPicToServer() {
        // One missing photo is enough to show the toast and skip the request.
        if (TextUtils.isEmpty(mIdFrontImagePath) || TextUtils.isEmpty(mIdBackBankFrontImagePath) || TextUtils.isEmpty(mIdPersonFrontImagePath)) {
            ToastUtil.showToast("请将三要素照片拍全");
            return;
        } else {
            UserApi.uploadAuthPic(mIdFrontImagePath, mIdBackBankFrontImagePath, mIdPersonFrontImagePath, new CloudCallBack<StatusBean>() {
                @Override
                public void onSuccess(StatusBean data) {
                    // Both outcomes show the server's message, but only a true status closes the
                    // screen. On failure the stored paths are kept, so pressing upload resends the
                    // same photos.
                    if (data.isStatus()) {
                        ToastUtil.showToast(data.getMsg());
                        finish();
                    } else {
                        ToastUtil.showToast(data.getMsg());
                    }
                }
            });
        }
    }

    /**
     * imagerid is the sample picture shown in the dialog, and idFront is the slot to fill. Confirm
     * does not dismiss the dialog itself.
     */
    private void showTipDialog(int imagerid, PicType idFront) {
        new MessageDialog.Builder(this)
                .setMessage("内容")
                .setConfirm("继续")
                .setImage(imagerid)
                .setCancel(null)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        mPicType = idFront;
                        takePhoto();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }

                }).show();
    }

    /**
     * Opens the camera directly instead of the gallery and uses only the first returned image.
     */
    private void takePhoto() {
        EasyPhoto.init(this)
                .imagePicker()
                .setDirectOpenCamera(true)
                .setOnResultListener(new OnImagePickerResultListener() {
                    @Override
                    public void onResult(ArrayList<ImageItem> images, ImagePicker imagePicker) {
                        // A null or empty result leaves the slot's earlier path and thumbnail as
                        // they were.
                        if (images != null && images.size() > 0) {
                            switch (mPicType) {
                                case ID_FRONT:
                                    // The thumbnail is loaded at 220 by 220, and the path is
                                    // stored after it is displayed.
                                    imagePicker.getImageLoader().displayImage(PhotoAuthActivity.this, images.get(0).path, idFrontIv, 220, 220);
                                    mIdFrontImagePath = images.get(0).path;
                                    break;
                                case ID_PERSON:
                                    imagePicker.getImageLoader().displayImage(PhotoAuthActivity.this, images.get(0).path, personIdIv, 220, 220);
                                    mIdPersonFrontImagePath = images.get(0).path;
                                    break;
                                case ID_BACK_BANK_FRONT:
                                    imagePicker.getImageLoader().displayImage(PhotoAuthActivity.this, images.get(0).path, idBankBankFrontIv, 220, 220);
                                    mIdBackBankFrontImagePath = images.get(0).path;
                                    break;

                            }

                        }

                    }
                })
                .start();
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {

    }

    @Override
    protected void receiveStickyEvent(Event event) {

    }

    @Override
    protected void receiveEvent(Event event) {

    }


}
