/*
 * A horizontal row built in code: a minus button, the amount text and a plus button. Each press
 * parses the shown text, steps by 1 or by 0.01 depending on whether the text has decimals, refuses
 * results below one step, and reports to the listener.
 */
package com.melneria.agentlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;

/**
 * An amount with minus and plus buttons: whole numbers step by 1, decimals by 0.01, and it never
 * steps below one step.
 */
public class SelectGoodsAmountView extends LinearLayout {
    private final TextView amount;
    /**
     * May be null; steps then still change the text, but nothing is reported.
     */
    private OnAmountChangeListener listener;

    public interface OnAmountChangeListener {
        /** increased: true after plus, false after minus; the amount is the one before the step. */
        void onAmountChange(android.view.View view, String amount, boolean increased);

        /**
         * Called with false when a step is refused.
         */
        void toastMessage(boolean increased);
    }

    public SelectGoodsAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        Button minus = new Button(context);
        minus.setText("-");
        amount = new TextView(context);
        amount.setGravity(Gravity.CENTER);
        amount.setMinEms(3);
        Button plus = new Button(context);
        plus.setText("+");
        addView(minus);
        addView(amount);
        addView(plus);
        minus.setOnClickListener(v -> step(false));
        plus.setOnClickListener(v -> step(true));
    }

    private void step(boolean increased) {
        String before = getText();
        // Empty text counts as 0; text that is not a number throws NumberFormatException.
        BigDecimal value = new BigDecimal(before.isEmpty() ? "0" : before);
        // Scale picks the step: "5" steps by 1, "5.5" or "5.50" by 0.01, so plus on "5.5" gives
        // "5.51".
        BigDecimal step = value.scale() > 0 ? new BigDecimal("0.01") : BigDecimal.ONE;
        BigDecimal next = increased ? value.add(step) : value.subtract(step);
        // Minus on "1" gives 0, which is below 1, so the text stays "1"; minus on "0.01" is
        // refused the same way. Plus from empty text gives 1.
        if (next.compareTo(step) < 0) {
            if (listener != null) listener.toastMessage(false);
            return;
        }
        amount.setText(next.toPlainString());
        // Called only for accepted steps, after the text is set, so getText() already returns the
        // new amount.
        if (listener != null) listener.onAmountChange(this, before, increased);
    }

    public String getText() {
        return amount.getText().toString();
    }

    /**
     * Does not notify the listener.
     */
    public void setText(String text) {
        amount.setText(text);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        this.listener = listener;
    }
}
