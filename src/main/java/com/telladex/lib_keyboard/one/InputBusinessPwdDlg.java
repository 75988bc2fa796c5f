/*
 * Builds a pay-password dialog in code with a title, the withdrawal amount, a row of dots for
 * typed digits and the InputKeyboardView number pad. Each key press edits one shared
 * StringBuilder. When it reaches six characters, the dialog closes, gives the text and the amount
 * from setWithdrawCash to the listener, and then posts the text on the event bus under the
 * withdraw code. show() clears any earlier input, so every showing starts empty.
 */
package com.telladex.lib_keyboard.one;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrevex.lib_cloudbase.event.BusEvent;
import com.solrevex.lib_cloudbase.event.EventCode;

import java.util.Locale;

/**
 * Pay-password pad for a withdrawal: the sixth digit closes it, reports the password to the
 * listener and posts it as event EventCode.WITHDRAW.
 */
public class InputBusinessPwdDlg extends Dialog {
    /**
     * Digits typed so far; cleared by show() and shortened by the delete key.
     */
    private final StringBuilder pwd = new StringBuilder();
    private final TextView cashView, dots;
    private OnUserInputListener listener;
    private double cash;

    public InputBusinessPwdDlg(Activity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView title = new TextView(activity);
        title.setText("请输入支付密码");
        root.addView(title);
        root.addView(cashView = new TextView(activity));
        root.addView(dots = new TextView(activity));
        InputKeyboardView keys = new InputKeyboardView(activity);
        keys.setIOnKeyboardListener(new InputKeyboardView.OnInputKeyboardListener() {
            @Override
            public void onInsertKeyEvent(String text) {
                pwd.append(text);
                // With fewer than six digits only the dots update. At six, for example after
                // pressing 1 to 6, the text 123456 is copied out before dismiss so both the
                // listener and the event get the full value.
                if (pwd.length() < 6) {
                    showDots();
                    return;
                }
                String input = pwd.toString();
                dismiss();
                if (listener != null) listener.onUserInput(input, cash);
                // The event is posted after the listener runs, and it is posted whether or not a
                // listener is set.
                BusEvent.send(EventCode.WITHDRAW, input);
            }

            @Override
            public void onDeleteKeyEvent() {
                // A delete on empty input is ignored instead of failing.
                if (pwd.length() > 0) pwd.setLength(pwd.length() - 1);
                showDots();
            }
        });
        root.addView(keys);
        setContentView(root);
    }

    private void showDots() {
        // Shows one dot per typed digit by cutting the six-dot string; for example, three digits
        // show three dots.
        dots.setText("●●●●●●".substring(0, pwd.length()));
    }

    public InputBusinessPwdDlg setOnUserInputListener(OnUserInputListener listener) {
        this.listener = listener;
        return this;
    }

    public InputBusinessPwdDlg setWithdrawCash(double cash) {
        this.cash = cash;
        // Locale.ROOT keeps a dot as the decimal separator whatever the device language; for
        // example, 12.5 shows as 12.50.
        cashView.setText(String.format(Locale.ROOT, "提现金额 ¥%.2f", cash));
        return this;
    }

    @Override
    public void show() {
        // Drops input left over from an earlier showing before the dialog appears.
        pwd.setLength(0);
        showDots();
        super.show();
    }
}
