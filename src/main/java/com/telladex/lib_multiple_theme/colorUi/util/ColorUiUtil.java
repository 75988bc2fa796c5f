package com.telladex.lib_multiple_theme.colorUi.util;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.View;

public class ColorUiUtil {

    /**
     * Gives the root view the window background of the theme just set.
     */
    public static void changeTheme(View rootView, Resources.Theme theme) {
        TypedArray a = theme.obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        if (a.hasValue(0)) rootView.setBackground(a.getDrawable(0));
        a.recycle();
    }
}
