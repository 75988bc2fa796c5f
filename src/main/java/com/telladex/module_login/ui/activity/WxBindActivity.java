/*
 * Binds an existing phone-and-password account to the openid passed in the "open" intent extra,
 * then logs the user in. Event-bus registration is on, so a sticky SQLITE_DATA event can supply
 * the UserBean that is later saved to the local database. On a successful UserApi.wxbind reply,
 * saveUserInfo updates UserManager, stores the password, writes the database row, clears cached
 * local images, opens the main activity and finishes. The register and forgot-password links open
 * other screens instead, and the checkbox toggles password visibility.
 */
package com.telladex.module_login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.telladex.module_login.R;
import com.telladex.module_login.net.UserApi;
import com.solrevex.lib_cloudbase.event.EventCode;

public class WxBindActivity extends UIActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * 用户名 密码
     */
    EditText accountNameET, pwdET;

    /**
     * cb是否查看密码
     */
    CheckBox viewPasswordCB;

    TextView forgetPwdTV;

    Button login;
    TextView register;
    private ImageView loginLogo;
    private ImageView loginzfy;

    @Override
    protected int getTitleBarId() {
        return R.id.login_titlebar;
    }

    /**
     * Set only by receiveStickyEvent. It stays null if no SQLITE_DATA event arrived, and in that
     * case the database step is skipped.
     */
    protected UserBean userBean;

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveStickyEvent(Event event) {
        //接受 UserBean数据
        if (event.getCode() == EventCode.SQLITE_DATA) {
            // The cast relies on SQLITE_DATA events carrying a UserBean; any other payload type
            // would throw ClassCastException here.
            this.userBean = (UserBean) event.getData();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wx_bind;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        accountNameET = (EditText) findViewById(R.id.et_username);
        pwdET = (EditText) findViewById(R.id.et_pwd);
        viewPasswordCB = (CheckBox) findViewById(R.id.cb_view_password);
        login = (Button) findViewById(R.id.login);
        register = (TextView) findViewById(R.id.register);
        forgetPwdTV = (TextView) findViewById(R.id.forgetpwd);
        loginLogo = (ImageView) findViewById(R.id.login_logo);
        loginzfy = (ImageView) findViewById(R.id.login_logo_zfy);
        // For the one metadata prefix checked here, the alternate logo view is shown and the
        // default logo view is hidden.
        if (MetaDataUtil.readPerfix(this).equals("xinzhongfu_")) {
            loginzfy.setVisibility(View.VISIBLE);
            loginLogo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
        viewPasswordCB.setOnCheckedChangeListener(this);
        login.setOnClickListener(this);
        register.setOnClickListener(this);
        forgetPwdTV.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            pwdET.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
            viewPasswordCB.setButtonDrawable(R.mipmap.ic_login_show);//设置明文图片
        } else {
            pwdET.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
            viewPasswordCB.setButtonDrawable(R.mipmap.ic_login_hide);//设置暗文图片
        }
        // After the input type changes, the cursor is moved to the end of the text. An empty field
        // is skipped because there is no text to place the cursor after.
        String trim = getPassword();
        if (trim.length() > 0) {
            pwdET.setSelection(trim.length());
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
            // Opens the reset screen in login-password mode by passing true for ISLOGINPSW.
            ActivityUtil.startActivity(ResetPswActivity.class, ResetPswActivity.ISLOGINPSW, true);
        }
    }

    private void login() {
        if (!MatcherEffecter.isPhoneAndPsw(getUserName(), getPassword())) return;
        //获取 Intent 携带的 open键
        String openid = getIntent().getStringExtra("open");
        UserApi.wxbind(getUserName(), getPassword(), openid,
                new CloudCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                saveUserInfo(bean);
            }
        });
    }

    private void saveUserInfo(UserInfoBean bean) {
        UserManager.getInstance().updateUserInfo(bean);//更新UserBasicBean
        // The password is read again from the field when the reply arrives, not captured when the
        // request was sent.
        UserManager.getInstance().setLoginPassword(getPassword());

        saveUserInfoToSql(bean);
        //清空 本地图片缓存
        UserManager.getInstance().clearLocalImg();
        //跳转主页
        ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_MIAN());
        // Finishing removes this screen, so going back from the main activity does not return to
        // the bind form.
        finish();
    }

    /**
     * USage:将UserBean插入到数据库
     */
    private void saveUserInfoToSql(UserInfoBean bean) {
        // Without a UserBean from the sticky event, nothing is written locally, but the login
        // itself still completes.
        if (userBean==null) return;
        userBean.setPhone(bean.getPhone());
        userBean.setVoucher(bean.getVoucher());
        userBean.setLatestLoginTime(DateUtil.getDate());
        UserBeanDao userBeanDao = EasyData.sql().getUserBeanDao();
        UserBean userBeanByPhone = EasyData.sql().getUserDataByPhone(bean.getPhone());
        // Rows are matched by phone number. A new phone inserts the event's UserBean carrying the
        // reply's phone, voucher and the current date. An existing phone only has its login time
        // and count changed on the stored row, for example 3 logins becoming 4.
        if (userBeanByPhone == null) {
            //没有该手机号码的记录，直接插入数据
            userBeanDao.insert(userBean);
            //只记录条数，不输出含密码的记录
            LogUtil.json("数据库插入后 :", String.valueOf(userBeanDao.loadAll().size()));
        } else {
            //如果存在 userBean 只更新最后登录时间  和登录次数
            userBeanByPhone.setLatestLoginTime(DateUtil.getDate());
            userBeanByPhone.setLoginTimes((userBeanByPhone.getLoginTimes()) + 1);
            userBeanDao.update(userBeanByPhone);
            LogUtil.json("数据库更新后 :", String.valueOf(userBeanDao.loadAll().size()));
        }
    }

    private String getPassword() {
        return pwdET.getEditableText().toString();
    }

    private String getUserName() {
        return accountNameET.getEditableText().toString();
    }

    @Override
    protected void receiveEvent(Event event) {

    }

    @Override
    protected boolean isTitleBarBgWhite() {
        return true;
    }

}
