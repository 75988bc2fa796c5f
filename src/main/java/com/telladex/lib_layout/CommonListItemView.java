/*
 * Builds a horizontal row in code. A label fills the free width and a grey right-hand text takes
 * only the width of its content. The label is then filled from the standard android:text attribute
 * in the layout XML.
 */
package com.telladex.lib_layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row: a label (android:text) on the left and a status text on the right.
 */
public class CommonListItemView extends LinearLayout {
    private final TextView label;
    private final TextView right;

    public CommonListItemView(Context context) {
        this(context, null);
    }

    public CommonListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Converts 15 dp to pixels, and the cast truncates: at density 2.75, 41.25 becomes 41.
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        label = new TextView(context);
        label.setTextColor(0xFF333333);
        label.setTextSize(15);
        // Zero width with weight 1 gives the label all the space the right text leaves, which
        // pushes that text to the far end.
        addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        right = new TextView(context);
        right.setTextColor(0xFF999999);
        right.setTextSize(14);
        addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Reads android:text from the row's XML attributes; the TypedArray is recycled once the
        // value is taken, as the platform requires.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        label.setText(a.getText(0));
        a.recycle();
    }

    public void setText(CharSequence text) {
        label.setText(text);
    }

    public CharSequence getText() {
        return label.getText();
    }

    /**
     * Changes only the right-hand text; setText changes the label.
     */
    public void setRightText(String text) {
        right.setText(text);
    }
}
