// Stand-in for the agent SDK's private base framework (com.axl.android.frameworkbase): only the members this app calls.
package com.axl.android.frameworkbase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public class CenterTitleToolbar extends Toolbar {
    private final TextView title;

    public CenterTitleToolbar(Context context) {
        this(context, null);
    }

    public CenterTitleToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        title.setTextSize(18);
        addView(title, new Toolbar.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setCenterTitle(CharSequence text) {
        title.setText(text);
    }

    public void setCenterTitle(int resId) {
        title.setText(resId);
    }
}
