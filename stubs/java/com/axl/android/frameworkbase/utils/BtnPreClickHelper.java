// Stand-in for the agent SDK's private base framework (com.axl.android.frameworkbase): only the members this app calls.
package com.axl.android.frameworkbase.utils;

import android.os.SystemClock;

public class BtnPreClickHelper {
    private static long last = -1000;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now >= last && now - last < 1000) return false;
        last = now;
        return true;
    }
}
