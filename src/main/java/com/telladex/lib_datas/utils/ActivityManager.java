/*
 * Keeps one shared, process-wide stack of open activities. Callers add an activity when it opens
 * and remove it when it goes away. The one added last counts as current, and finishAllActivity
 * finishes every tracked activity and then empties the stack.
 */
package com.telladex.lib_datas.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * The app's own stack of open activities.
 */
public class ActivityManager {
    private static final ActivityManager INSTANCE = new ActivityManager();
    private final Stack<Activity> activities = new Stack<>();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public Activity getCurrentActivity() {
        // Gives null when nothing is tracked; otherwise it gives the most recently added activity.
        return activities.isEmpty() ? null : activities.lastElement();
    }

    public void finishAllActivity() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }

    public static boolean isTopActivity(String className, Activity activity) {
        // Only the simple class name is compared, so classes with the same name in different
        // packages match. A null activity gives false.
        return activity != null && activity.getClass().getSimpleName().equals(className);
    }
}
