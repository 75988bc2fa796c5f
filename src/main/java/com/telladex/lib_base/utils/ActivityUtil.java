/*
 * Launches activities through static calls, with no Context passed in by the caller. Each launch
 * first picks the top activity from ActivityManager, or the application when there is none. It
 * adds FLAG_ACTIVITY_NEW_TASK in the application case, because starting from a non-activity
 * context needs a new task. startActivityFinish instead uses the given activity and closes it
 * after starting the next screen.
 */
package com.telladex.lib_base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.telladex.lib_datas.EasyData;
import com.telladex.lib_datas.utils.ActivityManager;

/**
 * Starts screens from the activity on top, by class or by intent action.
 */
public class ActivityUtil {
    /**
     * Rewritten before every launch, so it holds only the context chosen for the latest call.
     */
    protected static Context mContext;

    protected static void testInitialize() {
        Activity top = ActivityManager.getInstance().getCurrentActivity();
        mContext = top != null ? top : EasyData.getApplication();
    }

    private static void start(Intent intent) {
        testInitialize();
        // Example: with no activity on top, mContext is the application, so the flag is added;
        // from an activity, the new screen joins that activity's task.
        if (!(mContext instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public static void startActivity(Class<?> clazz) {
        testInitialize();
        // testInitialize runs here so the Intent is built with the chosen context; start then
        // chooses again before launching.
        start(new Intent(mContext, clazz));
    }

    public static void startActivity(Class<?> clazz, String key, boolean value) {
        testInitialize();
        start(new Intent(mContext, clazz).putExtra(key, value));
    }

    public static void startActivity(Class<?> clazz, String key, String value) {
        testInitialize();
        start(new Intent(mContext, clazz).putExtra(key, value));
    }

    public static void startActivity(String action) {
        // An action intent needs no context to be built, so the context is chosen only inside
        // start.
        start(new Intent(action));
    }

    public static void startActivity(String action, String key, boolean value) {
        start(new Intent(action).putExtra(key, value));
    }

    public static void startActivity(String action, String key, String value) {
        start(new Intent(action).putExtra(key, value));
    }

    public static void startActivityFinish(Class<?> clazz, Activity activity) {
        // finish runs after startActivity, so the current screen closes once the next one has been
        // requested.
        activity.startActivity(new Intent(activity, clazz));
        activity.finish();
    }
}
