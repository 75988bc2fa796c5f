/*
 * Shows the signed-in user's profile (name, phone, user id, avatar) and three editable contact
 * rows for phone, WeChat and QQ. initView fills the fixed fields from UserManager and wires each
 * contact row to open PersonalChangeActivity with a type and the row's current text. onResume
 * requests the contact info again each time the screen returns, so a value saved on the change
 * screen appears once that screen finishes. Tapping the avatar opens the picker; the chosen image
 * is shown, announced on the event bus, stored as the local head path, then compressed,
 * base64-encoded and uploaded.
 */
package com.telladex.module_personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solrevex.lib_cloudbase.base.UIActivity;
import com.solrevex.lib_cloudbase.event.BusEvent;
import com.solrevex.lib_cloudbase.event.EventCode;
import com.solrevex.lib_cloudbase.event.Event;
import com.solrevex.lib_cloudbase.image.ImageLoader;
import com.solrevex.lib_cloudbase.utils.File64Util;
import com.telladex.lib_datas.shared.UserManager;
import com.telladex.lib_layout.CommonListItemView;
import com.telladex.lib_net.Api;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.lib_photo.EasyPhoto;
import com.telladex.module_personal.net.UserApi;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.OnImagePickerResultListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

public class PersonalActivity extends UIActivity {

    CircleImageView faceIv;
    TextView realName;
    TextView phoneNumber;
    TextView recommendCode;
    CommonListItemView phone;
    CommonListItemView wx;
    CommonListItemView qq;

    @Override
    protected int getTitleBarId() {
        return R.id.tb_activity_personal_title;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_personal;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        faceIv = (CircleImageView) findViewById(R.id.face);
        realName = (TextView) findViewById(R.id.real_name);
        phoneNumber = (TextView) findViewById(R.id.phone_number);
        recommendCode = (TextView) findViewById(R.id.recommend_code);
        phone = (CommonListItemView) findViewById(R.id.call_number);
        wx = (CommonListItemView) findViewById(R.id.weixin_number);
        qq = (CommonListItemView) findViewById(R.id.qq_number);

        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "type" value is read by PersonalChangeActivity to pick its title, and it
                // also becomes the parameter name that carries the new value when saving; "key"
                // pre-fills the edit box.
                startActivity(new Intent(PersonalActivity.this, PersonalChangeActivity.class).putExtra("type", "call").putExtra("key", phone.getText().toString()));
            }
        });

        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PersonalActivity.this, PersonalChangeActivity.class).putExtra("type", "wx").putExtra("key", wx.getText().toString()));
            }
        });

        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PersonalActivity.this, PersonalChangeActivity.class).putExtra("type", "qq").putExtra("key", qq.getText().toString()));
            }
        });

        // The recommend-code field displays the user id.
        recommendCode.setText(UserManager.getInstance().readUserInfo().getUserid());
        realName.setText(UserManager.getInstance().readUserInfo().getCnname());
        phoneNumber.setText(UserManager.getInstance().getUserPhone());
        // A locally saved avatar takes priority over the server path, so a freshly picked image
        // shows without waiting for the upload.
        if (UserManager.getInstance().hasLocalImage()) {
            ImageLoader.loadLocalImage(faceIv, UserManager.getInstance().getHeadImgPath());
        } else {
            String headImg = UserManager.getInstance().readUserInfo().getHead_img();
            if (headImg != null) {
                // A path containing "http" is used as is; otherwise the image host is prefixed,
                // e.g. "/head/a.jpg" becomes Api.getImageHost() + "/head/a.jpg". A null path
                // leaves the view's default image.
                ImageLoader.loadImage(faceIv, (headImg.contains("http") ? headImg : (Api.getImageHost() + headImg)));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //发布 电话号码  微信号  qq号
        UserApi.myphoneinfo(new CloudCallBack<MyPhoneInfo>() {
            @Override
            public void onSuccess(MyPhoneInfo info) {
                // When status is false the rows keep whatever text they already had.
                if (info.status) {
                    phone.setText(info.call);
                    wx.setText(info.wx);
                    qq.setText(info.qq);
                }
            }
        });
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        // The activity itself is the listener, so avatar taps arrive in onViewClick.
        faceIv.setOnClickListener(this);
    }

    private void uploadToServer(final String base64) {
        // The reply is ignored; the avatar has already been saved locally, so the screen shows the
        // picked image whatever the upload outcome.
        UserApi.uploadHeadImg(base64, new CloudCallBack<Object>() {
            @Override
            public void onSuccess(Object resp) {
            }
        });
    }

    @Override
    protected void onViewClick(View view) {
        if (view.getId() == R.id.face) {
            openPhotoPicker();
        }
    }

    private void openPhotoPicker() {
        EasyPhoto.init(this)
                .imagePicker()
                .setOnResultListener(new OnImagePickerResultListener() {
                    @Override
                    public void onResult(ArrayList<ImageItem> results, ImagePicker picker) {
                        // Only the first picked image is used; a null or empty result does
                        // nothing.
                        if (results != null && results.size() > 0) {
                            String localPath = results.get(0).path;
                            ImageLoader.loadLocalImage(faceIv, localPath);
                            // Display, bus event and local path are all updated before
                            // compression, so other listeners get the original file path, not the
                            // compressed one.
                            BusEvent.send(EventCode.HEAD_IMG, localPath);
                            UserManager.getInstance().setHeadImgPath(localPath);
                            // The compressed file, not the original, is what gets base64-encoded
                            // and sent.
                            File file = EasyPhoto.init(PersonalActivity.this).compressToFile(localPath);
                            String base64 = File64Util.fileTo64(file);
                            uploadToServer(base64);
                        }
                    }
                }).start();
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
