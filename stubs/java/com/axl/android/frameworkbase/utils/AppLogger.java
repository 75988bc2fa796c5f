// Stand-in for the agent SDK's private base framework (com.axl.android.frameworkbase): only the members this app calls.
package com.axl.android.frameworkbase.utils;

import android.util.Log;

public class AppLogger {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
