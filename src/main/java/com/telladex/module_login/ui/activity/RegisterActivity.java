/*
 * Registration screen. The user requests an SMS code through a TimeCode countdown, then enters
 * phone, password twice, code, name and an optional recommender. register validates these with
 * MatcherEffecter, posts them through UserApi.register, and closes the screen when the result code
 * is 0. The two agreement links open web pages under Api.getWebHost(). The visibility checkbox
 * toggles both password fields together.
 */
package com.telladex.module_login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solrevex.lib_cloudbase.base.UIActivity;
import com.solrevex.lib_cloudbase.event.Event;
import com.solrevex.lib_cloudbase.utils.MatcherEffecter;
import com.solrevex.lib_cloudbase.utils.TimeCode;
import com.solrevex.lib_cloudbase.utils.WebViewUtil;
import com.telladex.lib_base.utils.ToastUtil;
import com.telladex.lib_datas.bean.StatusBean;
import com.telladex.lib_datas.utils.MetaDataUtil;
import com.telladex.lib_net.Api;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.module_login.R;
import com.telladex.module_login.net.UserApi;

/**
 * 用户注册
 * 注意:注册成功跳回login界面
 */
public class RegisterActivity extends UIActivity implements CompoundButton.OnCheckedChangeListener {

    EditText recommendCodeET;
    EditText accountET;
    TextView getCodeTV;
    EditText authCodeET,pwdET1;
    EditText etPwd2;
    Button register;
    CheckBox cbViewPassword;
    ScrollView mScrollview;
    EditText mCnname;
    private Bundle savedInstanceState;
    private ImageView registerLogo;




    @Override
    protected int getTitleBarId() {
        return R.id.register_titlebar;
    }

    @Override
    protected void receiveStickyEvent(Event event) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView(final Bundle savedInstanceState) {
        recommendCodeET=findViewById(R.id.recommend_code);
        accountET=findViewById(R.id.et_username);
        getCodeTV=findViewById(R.id.get_code);
        authCodeET=findViewById(R.id.auth_code);
        pwdET1=findViewById(R.id.et_pwd);
        cbViewPassword=findViewById(R.id.cb_view_password);
        etPwd2=findViewById(R.id.et_pwd2);
        register=findViewById(R.id.register);
        // The prefix only changes the register button background. The logo below is set from
        // readLoginLogo for every prefix.
        if (MetaDataUtil.readPerfix(RegisterActivity.this).equals("xinzhongfu_")) {
            register.setBackgroundResource(R.drawable.bg_zfya);
        }
        mScrollview=findViewById(R.id.login_scrollview);
        mCnname=findViewById(R.id.cnname);
        registerLogo = findViewById(R.id.register_logo);
        // The logo resource comes from app metadata instead of the layout.
        registerLogo.setImageResource(MetaDataUtil.readLoginLogo(RegisterActivity.this));
    }

    @Override
    protected void setListener() {
        cbViewPassword.setOnCheckedChangeListener(this);
                // Clicks on the register button, the code button and both agreement links all go
                // to onViewClick.
                register.setOnClickListener(this);
        getCodeTV.setOnClickListener(this);
        findViewById(R.id.cooperation_agreementtv).setOnClickListener(this);
        findViewById(R.id.business_agreementtv).setOnClickListener(this);

    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
    }

    @Override
    protected void onViewClick(View v) {
        int i = v.getId();
        if (i == R.id.register) {
            register();
        } else if (i == R.id.get_code) {
            getCode();
        } else if (i == R.id.cooperation_agreementtv) {
            // Each link appends a fixed path to the web host, and the second argument is the title
            // shown in the web view.
            WebViewUtil.startActivity(Api.getWebHost()+"/app.php/help/hzxy", "盟友合作协议");
        } else if (i == R.id.business_agreementtv) {
            WebViewUtil.startActivity(Api.getWebHost()+"/app.php/help/yysz", "盟友营业守则");
        }
    }
    /**
     * Holds the remaining-milliseconds value from the latest countdown tick; onTick writes it.
     */
    private long time=0;

    private void getCode() {
        // TimeCode receives the phone field and the code button. The SMS request is sent from
        // onStart, so it goes out only when the countdown starts. The listener is attached before
        // RunTimer is called.
        new TimeCode(accountET, getCodeTV, null, null).setOnTimeCodeListener(new TimeCode.TimeCodeListener() {
            @Override
            public void onStart(final TimeCode timeCode) {
                // "reg" selects the registration SMS flow.
                UserApi.getVerifyCode(accountET, "reg", new CloudCallBack<StatusBean>() {
                    @Override
                    public void onSuccess(StatusBean data) {
                        // Shows the server's message whatever the outcome, so failures are
                        // reported in the same toast.
                        ToastUtil.showToast(data.getMsg());
                    }
                });
            }

            @Override
            public void onTick(long onMillisecond) {
                time = onMillisecond;
            }

            @Override
            public void onfinish(TimeCode timeCode) {

            }
        }).RunTimer();
    }

    private void register() {
        // Validation covers the phone, both password fields, the code and the name. The
        // recommender field is not checked and is sent as typed, possibly empty.
        if (MatcherEffecter.isPhoneAndPswAndName(accountET, pwdET1, etPwd2, authCodeET, mCnname)) {
          UserApi.register(accountET, pwdET1, recommendCodeET, authCodeET, mCnname, new CloudCallBack<StatusBean>() {
              @Override
              public void onSuccess(StatusBean data) {
                  ToastUtil.showToast(data.getMsg());
                  // The screen closes only on code 0, returning to the previous screen; on any
                  // other code the user stays here to correct the input.
                  if (data.getCode() == 0) finish();
              }
          });
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both password fields change together so the two entries stay alike. Unlike the login
        // screen, the cursor is not moved afterwards.
        if (isChecked) {
            pwdET1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            etPwd2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            cbViewPassword.setButtonDrawable(R.mipmap.ic_open_see);
        } else {
            pwdET1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etPwd2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            cbViewPassword.setButtonDrawable(R.mipmap.ic_see_password3);
        }
    }

    @Override
    protected void receiveEvent(Event event) {

    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returns false, so the two event handlers here stay empty.
        return false;
    }

    @Override
    protected boolean isTitleBarBgWhite() {
        return true;
    }


}
