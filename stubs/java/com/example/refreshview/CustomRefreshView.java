// Stand-in for the CustomRefreshView library (com.example.refreshview): the app only declares a field of this type.
package com.example.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CustomRefreshView extends FrameLayout {
    public CustomRefreshView(Context context) {
        super(context);
    }

    public CustomRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
