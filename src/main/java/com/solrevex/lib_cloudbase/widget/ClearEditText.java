/*
 * EditText that shows the platform's clear-cancel icon as its right compound drawable whenever it
 * holds text, and empties itself when a touch ends over that icon. A TextWatcher switches the icon
 * after each change, and onTouchEvent looks for it on ACTION_UP. Setting the text to empty fires
 * the watcher again, which then removes the icon.
 */
package com.solrevex.lib_cloudbase.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear icon on the right while it holds text; tapping the icon empties it.
 */
public class ClearEditText extends EditText {
    private final Drawable clear;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        clear = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is sized to 20dp. setBounds is required because setCompoundDrawables draws a
        // drawable with the bounds it already has.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        clear.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showClear(s.length() > 0);
            }
        });
    }

    private void showClear(boolean show) {
        Drawable[] d = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and swaps only the right one.
        setCompoundDrawables(d[0], d[1], show ? clear : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is everything from the start of the right padding onward;
        // getTotalPaddingRight includes the icon and its padding. A touch there is consumed and
        // does not reach the EditText.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
