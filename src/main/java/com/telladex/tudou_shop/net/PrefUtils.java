/*
 * Stores and reads string values in a single private SharedPreferences file. The file is always
 * opened through the application context, so any Context can be passed in.
 */
package com.telladex.tudou_shop.net;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one file of plain string settings.
 */
public class PrefUtils {
    private static final String PREFS_NAME = "cloudpay_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void saveToPrefs(Context context, String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getFromPrefs(Context context, String key, String defaultValue) {
        // Returns defaultValue when the key has never been saved.
        return prefs(context).getString(key, defaultValue);
    }
}
