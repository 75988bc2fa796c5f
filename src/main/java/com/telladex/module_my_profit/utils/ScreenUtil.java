/*
 * Reads the full physical display height in pixels, including system bars, through getRealMetrics.
 * Returns 0 when no window manager is available.
 */
package com.telladex.module_my_profit.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtil {

    /*手机屏幕真实高度(px)*/
    public static int getScreenHeightPx(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getRealMetrics(dm);
            return dm.heightPixels;
        } else {
            return 0;
        }
    }

}
