/*
 * Shows the fixed prompt screen that comes before photo verification. It uses a non-white title
 * bar and does not register for the event bus. It does no view or data setup and handles no
 * events. Its only behavior is the next button, which moves the user on to PhotoAuthActivity.
 */
package com.telladex.module_auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solrevex.lib_cloudbase.base.UIActivity;
import com.solrevex.lib_cloudbase.event.Event;
import com.telladex.lib_base.utils.ActivityUtil;

public class AuthPromptActivity extends UIActivity {

    @Override
    protected boolean isTitleBarBgWhite() {
        return false;
    }

    @Override
    protected int getTitleBarId() {return R.id.activity_tip_auth_titlebar;}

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

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_auth_prompt;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
    }

    @Override
    protected void setListener() {
        findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the target class and this activity to ActivityUtil, which does the
                // navigation, so this screen keeps no state of its own.
                ActivityUtil.startActivityFinish(PhotoAuthActivity.class, AuthPromptActivity.this);
            }
        });

    }

    @Override
    protected void onViewClick(View v) {

    }



}
