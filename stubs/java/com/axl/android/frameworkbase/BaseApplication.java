// Stand-in for the agent SDK's private base framework (com.axl.android.frameworkbase): only the members this app calls.
package com.axl.android.frameworkbase;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class BaseApplication {
    private static final BaseApplication INSTANCE = new BaseApplication();
    public final List<Activity> activities = new ArrayList<>();

    public static BaseApplication getInstance() {
        return INSTANCE;
    }

    public void clearAllActivity() {
        for (Activity a : new ArrayList<>(activities)) a.finish();
        activities.clear();
    }
}
