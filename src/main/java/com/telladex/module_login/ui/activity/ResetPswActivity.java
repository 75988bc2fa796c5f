/*
 * Resets either the login password or the payment password through SMS verification, chosen by the
 * boolean extra ISLOGINPSW when the screen opens. initView picks an SMS type from that flag. The
 * same type is then used for both the verification-code request in getCode and the reset request
 * in modifyPwd, so the two calls always carry the same type. The get-code and OK views route
 * through onViewClick, while two checkboxes toggle whether each password field shows plain text. A
 * successful reset shows the server message and closes the activity.
 */
package com.telladex.module_login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrevex.lib_cloudbase.base.UIActivity;
import com.solrevex.lib_cloudbase.event.Event;
import com.solrevex.lib_cloudbase.utils.MatcherEffecter;
import com.solrevex.lib_cloudbase.utils.TimeCode;
import com.telladex.lib_base.utils.ToastUtil;
import com.telladex.lib_datas.bean.StatusBean;
import com.telladex.lib_datas.utils.MetaDataUtil;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.module_login.R;
import com.telladex.module_login.net.UserApi;

/**
 * 重置密码(包含设置支付密码功能)
 */
public class ResetPswActivity extends UIActivity {
    EditText accountET, authCodeET, pwdET1, pwdET2;
    CheckBox cbViewPassword, cbViewPassword2;
    TextView getCodeTV, okBt;
    private ImageView resetLogo;

    /**
     * Intent extra key. Callers pass true for a login-password reset, as WxBindActivity's
     * forgot-password link does. A missing extra falls back to false, which selects payment mode.
     */
    public static final String ISLOGINPSW = "ISLOGINPSW";
    protected boolean isResetLogin; //true 登录密码   false 支付密码
    /**
     * Either "setpwd" or "withdrawcash". It is set once in initView and sent unchanged with both
     * the code request and the reset request.
     */
    private String smsType;

    @Override
    protected int getTitleBarId() {
        return R.id.reset_titlebar;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.find_pass_act;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        accountET = (EditText) findViewById(R.id.et_username);
        getCodeTV = (TextView) findViewById(R.id.get_code);
        authCodeET = (EditText) findViewById(R.id.auth_code);
        pwdET1 = (EditText) findViewById(R.id.et_pwd);
        cbViewPassword = (CheckBox) findViewById(R.id.cb_view_password);
        cbViewPassword2 = (CheckBox) findViewById(R.id.cb_view_password2);
        pwdET2 = (EditText) findViewById(R.id.et_pwd2);
        okBt = (TextView) findViewById(R.id.ok);
        resetLogo = (ImageView) findViewById(R.id.reset_psw_logo);
        // Prefix read from app metadata. When it matches this value, the button background and the
        // logo are swapped for alternate resources.
        if (MetaDataUtil.readPerfix(this).equals("xinzhongfu_")) {
            okBt.setBackgroundResource(R.drawable.bg_zfya);
            resetLogo.setImageResource(R.mipmap.ic_pass_bg22);
        }
        isResetLogin = getIntent().getBooleanExtra(ISLOGINPSW, false);
        if (isResetLogin) {
            smsType = "setpwd";
        } else {
            // In payment mode the payment logo replaces the default only when the prefix did not
            // match, so the prefix-specific logo set above is kept for that build.
            smsType = "withdrawcash";
            if (!MetaDataUtil.readPerfix(this).equals("xinzhongfu_")) {
                resetLogo.setImageResource(R.mipmap.ic_pass_jiaoyi);
            }
        }
    }

    @Override
    protected void setListener() {
        getCodeTV.setOnClickListener(this);
        okBt.setOnClickListener(this);
        // Checked shows the first password in plain text and swaps the eye icon; unchecked masks
        // it again. The second listener below does the same for the confirmation field.
        cbViewPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    //set为可见的
                    pwdET1.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
                    cbViewPassword.setButtonDrawable(R.mipmap.ic_login_eye);//设置明文图片
                } else {
                    pwdET1.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
                    cbViewPassword.setButtonDrawable(R.mipmap.ic_login_eyed);//设置暗文图片
                }
            }
        });
        cbViewPassword2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    //set为可见的
                    pwdET2.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
                    cbViewPassword2.setButtonDrawable(R.mipmap.ic_login_eye);//设置明文图片
                } else {
                    pwdET2.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
                    cbViewPassword2.setButtonDrawable(R.mipmap.ic_login_eyed);//设置暗文图片
                }
            }
        });
    }

    @Override
    protected void onViewClick(View v) {
        int i = v.getId();
        if (i == R.id.get_code) {
            getCode();
        } else if (i == R.id.ok) {
            modifyPwd();
        }
    }

    /**
     * 重置密码
     */
    private void modifyPwd() {
        // Validation covers the phone, both password fields and the code, and any failure returns
        // before a request is made. The confirmation field is used only in this check; the request
        // itself sends pwdET1.
        if (!MatcherEffecter.isPhoneAndPsw(accountET, pwdET1, pwdET2, authCodeET)) return;
        UserApi.resetPassword(accountET,pwdET1,authCodeET,smsType,
                new CloudCallBack<StatusBean>() {
            @Override
            public void onSuccess(StatusBean bean) {
                ToastUtil.showToast(bean.getMsg());
                // The server message is shown on every reply, but only code 0 closes the screen.
                // Any other code leaves the entered values in place for another try.
                if (bean.getCode() == 0){
                    finish();
                }
            }
        });
    }

    private void getCode() {
        TimeCode timeCode = new TimeCode(accountET, getCodeTV, null, null);
        // The SMS request is placed in onStart rather than sent here directly, so it goes out
        // through TimeCode once RunTimer is called. onTick and onfinish add no behaviour of their
        // own.
        timeCode.setOnTimeCodeListener(new TimeCode.TimeCodeListener() {
            @Override
            public void onStart(TimeCode timeCode) {
                //开始请求验证码
                UserApi.getVerifyCode(accountET, smsType, new CloudCallBack<StatusBean>() {
                    @Override
                    public void onSuccess(StatusBean bean) {
                        ToastUtil.showToast(bean.getMsg());
                    }
                });

            }

            @Override
            public void onTick(long ms) {

            }

            @Override
            public void onfinish(TimeCode timeCode) {

            }
        });
        timeCode.RunTimer();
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
    protected void initData(Intent intent, Bundle savedInstanceState) {

    }

    @Override
    protected void receiveEvent(Event event) {

    }

    @Override
    protected void receiveStickyEvent(Event event) {

    }

    @Override
    public boolean statusBarDarkFont() {
        return false;
    }
}
