/*
 * Drives a two-step, six-digit payment password entry. A custom keyboard feeds digits into a grid
 * password view, and the grid's callbacks move the flow from a first entry to a second. In normal
 * mode the second entry must equal the first, or the flow restarts. In reset mode the first entry
 * is the old password and the second is the new one, with no comparison. The title follows the
 * step, and a registered listener gets both entries once the second is finished.
 */
package com.telladex.module_login.utils;

import android.view.View;
import android.widget.TextView;

import com.telladex.lib_base.utils.ToastUtil;
import com.telladex.lib_keyboard.one.InputKeyboardView;
import com.jungly.gridpasswordview.GridPasswordView;

public class LogicAboutKeyboard {

    private String firstPwd;
    /**
     * True while the first entry is awaited; onTextChanged flips it and onInputFinish reads it to
     * decide whether to report.
     */
    private boolean isFirst = true;
    private GridPasswordView payPwd;
    private InputKeyboardView payKeyboard;
    private TextView title;
    private boolean isResetPassword;
    private OnPasswordResultListener passwordResultListener;

    public interface OnPasswordResultListener {
        void onResult(String firstPwd, String secondPwd, boolean isResetPassword);
    }

    public void setOnPasswordResultListener(OnPasswordResultListener passwordResultListener) {
        this.passwordResultListener = passwordResultListener;
    }

    /**
     * Sets the starting title and wires both listener chains, so the object works as soon as it is
     * constructed.
     */
    public LogicAboutKeyboard(GridPasswordView payPwd, InputKeyboardView payKeyboard, TextView title, boolean isResetPassword) {
        this.payPwd = payPwd;
        this.payKeyboard = payKeyboard;
        this.title = title;
        this.isResetPassword = isResetPassword;
        initView();
        setListener();

    }

    private void initView() {
        if (isResetPassword)
            title.setText("请输入原支付密码");
        else
            title.setText("请输入新支付密码");
    }

    private void setListener() {

        payKeyboard.setIOnKeyboardListener(new InputKeyboardView.OnInputKeyboardListener() {
            @Override
            public void onInsertKeyEvent(String text) {
                payPwd.appendPassword(text);
            }

            @Override
            public void onDeleteKeyEvent() {
                payPwd.deletePassword();
            }
        });

        payPwd.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public boolean beforeInput(int length) {
                // Input is accepted only below six characters; at six the keyboard is hidden and
                // further keys are refused.
                if (length < 6) {
                    payKeyboard.setVisibility(View.VISIBLE);
                    return true;
                }
                payKeyboard.setVisibility(View.GONE);
                return false;
            }

            @Override
            public void onTextChanged(String psdText) {
                // A first full entry is stored, the grid is cleared for the second entry and the
                // prompt changes to match the mode.
                if (psdText.length() == 6 && isFirst) {
                    payPwd.clearPassword();
                    isFirst = false;
                    firstPwd = psdText;
                    if (isResetPassword) {
                        title.setText("请输入新支付密码");
                    } else {
                        title.setText("请再次输入支付密码");
                    }

                } else if (psdText.length() == 6 && !isFirst) {
                    // Only normal mode compares the entries; on a mismatch the flow goes back to
                    // the first entry.
                    if (!isResetPassword) {
                        if (!psdText.equals(firstPwd)) {
                            ToastUtil.showToast("两次密码输入不一致,请重新输入");
                            title.setText("请输入新支付密码");
                            payPwd.clearPassword();
                            isFirst = true;
                        }
                    }

                }
            }

            @Override
            public void onInputFinish(String psdText) {
                // Reports only after the first entry has been stored; if the mismatch branch has
                // already set isFirst back to true, nothing is reported.
                if (!isFirst) {
                    if (passwordResultListener != null) {
                        passwordResultListener.onResult(firstPwd, psdText, isResetPassword);
                    }
                }
            }
        });
    }
}
