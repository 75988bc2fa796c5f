/*
 * Lays out a 3-by-4 number pad in code from a twelve-character key string. Each press goes to the
 * single listener as either a digit insert or a delete.
 */
package com.telladex.lib_keyboard.one;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Number pad for pay passwords: digit keys report their digit, "删除" reports a delete.
 */
public class InputKeyboardView extends LinearLayout {
    /**
     * The string is read three characters at a time into rows: 123, 456, 789, then a space, 0 and
     * <. The space becomes a hidden placeholder and < becomes the delete key.
     */
    private static final String KEYS = "123456789 0<";
    private OnInputKeyboardListener listener;

    public interface OnInputKeyboardListener {
        void onInsertKeyEvent(String text);

        void onDeleteKeyEvent();
    }

    public InputKeyboardView(Context context) {
        this(context, null);
    }

    public InputKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length(); i++) {
            // A new row starts at indexes 0, 3, 6 and 9, so row is already set when the first
            // button is added.
            if (i % 3 == 0) addView(row = new LinearLayout(context));
            final char key = KEYS.charAt(i);
            Button b = new Button(context);
            b.setText(key == '<' ? "删除" : String.valueOf(key).trim());
            // The placeholder is INVISIBLE rather than GONE, so it still takes its third of the
            // row and keeps 0 directly under 8.
            if (key == ' ') b.setVisibility(INVISIBLE);
            else b.setOnClickListener(v -> {
                // Presses made before a listener is set are dropped.
                if (listener == null) return;
                if (key == '<') listener.onDeleteKeyEvent();
                else listener.onInsertKeyEvent(String.valueOf(key));
            });
            // Zero width with weight 1 splits each row into three equal columns.
            row.addView(b, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setIOnKeyboardListener(OnInputKeyboardListener listener) {
        this.listener = listener;
    }
}
