package com.melneria.agentlibrary.utils;

import android.app.Activity;

/** The number keyboard of the settlement card field; the system keyboard serves here. */
public class KeyboardUtil {
    private final Activity activity;

    public KeyboardUtil(Activity activity) {
        this.activity = activity;
    }
}
