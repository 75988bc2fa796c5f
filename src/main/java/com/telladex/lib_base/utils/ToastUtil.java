/*
 * Shows short toasts through the application context given to init, and falls back to EasyData's
 * application when init was never called.
 */
package com.telladex.lib_base.utils;

import android.content.Context;
import android.widget.Toast;

import com.telladex.lib_datas.EasyData;

public class ToastUtil {
    private static Context context;

    public static void init(Context ctx) {
        // Keeps only the application context, so a passed-in activity is not held.
        context = ctx.getApplicationContext();
    }

    public static void showToast(String msg) {
        Toast.makeText(context != null ? context : EasyData.getApplication(), msg, Toast.LENGTH_SHORT).show();
    }
}
