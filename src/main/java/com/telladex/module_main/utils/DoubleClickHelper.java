package com.telladex.module_main.utils;

import android.os.SystemClock;

/**
 * Tells whether this call comes within 1.5 s of the previous one (a double press).
 */
public final class DoubleClickHelper {
    private static final long INTERVAL = 1500;
    private static long lastTime;

    public static boolean isOnDoubleClick() {
        long now = SystemClock.uptimeMillis();
        boolean twice = lastTime != 0 && now - lastTime < INTERVAL;
        lastTime = twice ? 0 : now;
        return twice;
    }
}
