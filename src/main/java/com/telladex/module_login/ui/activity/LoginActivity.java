/*
 * Login screen supporting password login and WeChat login. Both paths end in saveUserInfo, which
 * stores the user info, the remember flag and the password through UserManager. It then updates
 * the local SQLite user row, clears local images, opens the main activity and finishes. A sticky
 * SQLITE_DATA event supplies userBean for the database step; without it that step is skipped.
 * Saved credentials prefill the fields, and typing the saved username refills the password.
 */
package com.telladex.module_login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrevex.lib_cloudbase.base.UIActivity;
import com.solrevex.lib_cloudbase.event.Event;
import com.solrevex.lib_cloudbase.utils.MatcherEffecter;
import com.telladex.lib_base.utils.ActivityUtil;
import com.telladex.lib_datas.EasyData;
import com.telladex.lib_datas.bean.UserInfoBean;
import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.lib_datas.shared.UserManager;
import com.telladex.lib_datas.sqlite.greendao.UserBeanDao;
import com.telladex.lib_datas.sqlite.mytestdmo.UserBean;
import com.telladex.lib_datas.utils.DateUtil;
import com.telladex.lib_datas.utils.MetaDataUtil;
import com.telladex.lib_log.LogUtil;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.lib_ushare.XShare;
import com.telladex.module_login.R;
import com.telladex.module_login.net.UserApi;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import com.solrevex.lib_cloudbase.event.EventCode;

/**
 * 登录界面
 */
public class LoginActivity extends UIActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Views are bound in initView and used by the listeners and helpers below.
     */
    EditText accountNameET,pwdET;
    CheckBox viewPasswordCB,rememberCB;
    Button login;
    TextView register,forgetPwdTV;
    ImageView imgwx;
    private ImageView loginLogo, loginzfy;

    @Override
    protected int getTitleBarId() {
        return R.id.login_titlebar;
    }

    @Override
    protected void receiveStickyEvent(Event event) {
        if (event.getCode() == EventCode.SQLITE_DATA) {
            // userBean stays null unless this sticky event delivers it, and saveUserInfoToSql
            // returns early while it is null.
            userBean = (UserBean) event.getData();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        accountNameET=findViewById(R.id.et_username);
        pwdET=findViewById(R.id.et_pwd);
        viewPasswordCB=findViewById(R.id.cb_view_password);
        rememberCB=findViewById(R.id.check_box_remenber);
        login=findViewById(R.id.login);
        register=findViewById(R.id.register);
        forgetPwdTV=findViewById(R.id.forgetpwd);
        imgwx=findViewById(R.id.img_wx);
        loginLogo = findViewById(R.id.login_logo);
        loginzfy = findViewById(R.id.login_logo_zfy);
        // Reads the prefix from app metadata. Only the "xinzhongfu_" prefix swaps in the alternate
        // logo and login button background.
        if (MetaDataUtil.readPerfix(LoginActivity.this).equals("xinzhongfu_")) {
            loginzfy.setVisibility(View.VISIBLE);
            loginLogo.setVisibility(View.GONE);
            login.setBackgroundResource(R.drawable.bg_zfya);
        }
    }

    @Override
    protected void setListener() {
        viewPasswordCB.setOnCheckedChangeListener(this);
        login.setOnClickListener(this);
        register.setOnClickListener(this);
        forgetPwdTV.setOnClickListener(this);
        imgwx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // XShare is initialized with the clicked view before the WeChat platform info is
                // requested.
                XShare.init(LoginActivity.this,v);
                UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {}

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        // openid is copied into a final local so the nested login callback can
                        // pass it to WxBindActivity.
                        final String openid = map.get("openid");
                        UserApi.loginwx(map.get("openid"), map.get("unionid"), map.get("accessToken"),map.get("refreshToken"), new CloudCallBack<UserInfoBean>() {
                            @Override
                            public void onSuccess(final UserInfoBean data) {
                                // A response code of "88" opens WxBindActivity with the openid
                                // under the extra "open". Any other code, including null, is
                                // treated as a completed login.
                                if (data.code != null && data.code.equals("88")) {
                                    startActivity(new Intent(LoginActivity.this,WxBindActivity.class).putExtra("open", openid));
                                } else {
                                    // saveUserInfo also stores whatever the password field holds
                                    // at this moment, even though WeChat login did not use it.
                                    saveUserInfo(data);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        Log.e("sss", "error");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {

                    }
                });
            }
        });


        accountNameET.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Acts only when remember-password is on and a username is saved. With a saved
                // name "abc", typing the final "c" fills the saved password, and deleting any
                // character clears the field again.
                String userName = UserManager.getInstance().getLoginUsername();
                if (UserManager.getInstance().isRememberPsw() && !TextUtils.isEmpty(userName)) {
                    if (charSequence.toString().equals(userName)) {
                        pwdET.setText(UserManager.getInstance().getLoginPassword());
                    } else {
                        pwdET.setText("");
                    }
                }
            }
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {}
        });
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        // Fills the username only when login info exists, and fills the password only when
        // remember-password is also set.
        if (UserManager.getInstance().hasLoginInfo()) {
            accountNameET.setText(UserManager.getInstance().getLoginUsername());
            if (UserManager.getInstance().isRememberPsw()) {
                pwdET.setText(UserManager.getInstance().getLoginPassword());
            }
        }
    }

    @Override
    protected void onViewClick(View v) {
        int i = v.getId();
        if (i == R.id.login) {
            login();
        } else if (i == R.id.register) {
            ActivityUtil.startActivity(RegisterActivity.class);
        } else if (i == R.id.forgetpwd) {
            // Opens the reset screen with ISLOGINPSW true, which selects the login-password
            // variant.
            ActivityUtil.startActivity(ResetPswActivity.class, "ISLOGINPSW", true);
        }
    }

    private void login() {
        // If MatcherEffecter rejects the phone or password, no request is sent from this method.
        if (MatcherEffecter.isPhoneAndPsw(getUserName(), getPassword())) {
            // Disables the button so repeated taps cannot send duplicate requests; onCompleted
            // enables it again.
            login.setEnabled(false);
            UserApi.login(getUserName(), getPassword(), new CloudCallBack<UserInfoBean>() {
                @Override
                public void onSuccess(UserInfoBean data) {
                    saveUserInfo(data);
                }
                @Override
                public void onCompleted() {
                    super.onCompleted();
                    login.setEnabled(true);
                }
            });
        }
    }

    protected UserBean userBean;

    /**
     * Updates user info first, then stores the remember flag from the checkbox and the current
     * password text, then updates SQLite, clears images and moves to the main screen.
     */
    private void saveUserInfo(UserInfoBean bean) {
        UserManager.getInstance().updateUserInfo(bean);
        UserManager.getInstance().setRememberPsw(rememberCB.isChecked());
        // The password is saved whatever the remember flag says. initData and the username watcher
        // read it back only when the flag is set.
        UserManager.getInstance().setLoginPassword(getPassword());
        saveUserInfoToSql(bean);
        //清空原有图片
        UserManager.getInstance().clearLocalImg();
        ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_MIAN());
        finish();
    }

    private void saveUserInfoToSql(UserInfoBean bean) {
        // With no sticky SQLITE_DATA event, there is no row to write.
        if (userBean == null) {
            return;
        }
        userBean.setPhone(bean.getPhone());
        userBean.setVoucher(bean.getVoucher());
        userBean.setLatestLoginTime(DateUtil.getDate());
        UserBeanDao userBeanDao = EasyData.sql().getUserBeanDao();
        // Rows are matched by phone. An unknown phone inserts userBean with its phone, voucher and
        // time. A known phone updates only that row's time and count; for example loginTimes 4
        // becomes 5, and its stored voucher stays unchanged.
        UserBean userDataByPhone = EasyData.sql().getUserDataByPhone(bean.getPhone());
        if (userDataByPhone == null) {
            userBeanDao.insert(userBean);
            // 只记录条数, 不把密码和凭证写进日志
            LogUtil.d("数据库插入后 :" + userBeanDao.loadAll().size());
        } else {
            userDataByPhone.setLatestLoginTime(DateUtil.getDate());
            userDataByPhone.setLoginTimes(userDataByPhone.getLoginTimes() + 1);
            userBeanDao.update(userDataByPhone);
            LogUtil.d("数据库更新后 :" + userBeanDao.loadAll().size());
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Switches between the visible and masked password input types and swaps the eye icon to
        // match.
        if (isChecked) {
            pwdET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            viewPasswordCB.setButtonDrawable(R.mipmap.ic_login_show);
        } else {
            pwdET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            viewPasswordCB.setButtonDrawable(R.mipmap.ic_login_hide);
        }
        String password = getPassword();
        // After the input type changes, moves the cursor to the end. It is skipped for empty text,
        // where there is no position to select.
        if (password.length() > 0) {
            pwdET.setSelection(password.length());
        }
    }

    private String getPassword() {
        return pwdET.getEditableText().toString();
    }

    private String getUserName() {
        return accountNameET.getEditableText().toString();
    }

    @Override
    protected boolean isHideBackView() {
        // Returns true, hiding the back control on this entry screen.
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returns true, registering the screen on the event bus; receiveStickyEvent is the handler
        // here that does any work.
        return true;
    }

    @Override
    protected boolean isTitleBarBgWhite() {
        return true;
    }
}
