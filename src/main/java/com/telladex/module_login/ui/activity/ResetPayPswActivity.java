/*
 * Lets the user change the payment password. A GridPasswordView, an InputKeyboardView and a title
 * TextView are handed to LogicAboutKeyboard, which reports an old and a new password through its
 * result listener. That listener sends both passwords to UserApi.modifyPayPsw, shows the server
 * message, and closes the screen when the reply reports success. No event-bus events or view
 * clicks are handled here.
 */
package com.telladex.module_login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solrevex.lib_cloudbase.base.UIActivity;
import com.solrevex.lib_cloudbase.event.Event;
import com.telladex.lib_base.utils.ToastUtil;
import com.telladex.lib_datas.bean.CodeMsgBean;
import com.telladex.lib_keyboard.one.InputKeyboardView;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.module_login.R;
import com.telladex.module_login.net.UserApi;
import com.telladex.module_login.utils.LogicAboutKeyboard;
import com.jungly.gridpasswordview.GridPasswordView;

/**
 * 修改支付密码
 */
public class ResetPayPswActivity extends UIActivity {
    /**
     * Built in initView and used in setListener, so initView must have run before setListener is
     * called.
     */
    private LogicAboutKeyboard logicAboutKeyboard;

    @Override
    protected int getTitleBarId() {
        return R.id.title_activity_reset_pay_pswd;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_modify_pay_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        GridPasswordView pay_pwd = (GridPasswordView) findViewById(R.id.pay_pwd);
        InputKeyboardView pay_keyboard = (InputKeyboardView) findViewById(R.id.pay_keyboard);
        TextView title = (TextView) findViewById(R.id.title);
        logicAboutKeyboard = new LogicAboutKeyboard(pay_pwd, pay_keyboard, title, true);
    }

    @Override
    protected void setListener() {
        // Fires once the helper has collected both passwords, and forwards them in the same order:
        // old password first, then new.
        logicAboutKeyboard.setOnPasswordResultListener(new LogicAboutKeyboard.OnPasswordResultListener() {
            @Override
            public void onResult(String oldPassword, String newPassword, boolean isShowSuccesDialog) {
                //请求修改支付密码接口
                UserApi.modifyPayPsw(oldPassword, newPassword, new CloudCallBack<CodeMsgBean>() {
                    @Override
                    public void onSuccess(CodeMsgBean bean) {
                        ToastUtil.showToast(bean.getMsg());
                        // The server message is shown whatever the outcome. Only a true status
                        // closes the activity, so on failure the user stays on the keyboard screen
                        // and can try again.
                        if (bean.isStatus()) {
                            finish();
                        }
                    }
                });

            }
        });
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    protected void receiveEvent(Event event) {

    }

    @Override
    protected boolean isTitleBarBgWhite() {
        return false;
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {

    }

    @Override
    protected void receiveStickyEvent(Event event) {

    }

}
