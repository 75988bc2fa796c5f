/*
 * Menu screen that routes to password screens. Resetting the login password and resetting the
 * business password both open ResetPswActivity, distinguished by the ISLOGINPSW boolean extra.
 * Modifying the business password opens ResetPayPswActivity. The screen loads no data and does not
 * register on the event bus.
 */
package com.telladex.module_login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solrevex.lib_cloudbase.base.UIActivity;
import com.solrevex.lib_cloudbase.event.Event;
import com.telladex.lib_base.utils.ActivityUtil;
import com.telladex.module_login.R;

/**
 * 密码管理界面
 */
public class PswManageActivity extends UIActivity {

    @Override
    protected int getTitleBarId() {
        return R.id.activity_password_manage_titlebar;
    }

    @Override
    protected void receiveStickyEvent(Event event) {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_password_manage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void setListener() {
        // Registers the activity itself as click listener; the click handler below tells the three
        // entries apart by view id.
        findViewById(R.id.reset_login_pwd).setOnClickListener(this);
        findViewById(R.id.reset_business_pwd).setOnClickListener(this);
        findViewById(R.id.modify_business_pwd).setOnClickListener(this);
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
    }

    @Override
    protected void onViewClick(View v) {
        int i = v.getId();
        if (i == R.id.reset_login_pwd) {
            // true selects the login-password variant of the reset screen.
            ActivityUtil.startActivity(ResetPswActivity.class, "ISLOGINPSW", true);
        } else if (i == R.id.reset_business_pwd) {
            // false opens the same reset screen in its business-password variant.
            ActivityUtil.startActivity(ResetPswActivity.class, "ISLOGINPSW", false);
        } else if (i == R.id.modify_business_pwd) {
            ActivityUtil.startActivity(ResetPayPswActivity.class);
        }
    }

    @Override
    protected void receiveEvent(Event event) {
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returns false, so no events are registered for and the event handlers here stay empty.
        return false;
    }

    @Override
    protected boolean isTitleBarBgWhite() {
        return false;
    }
}
