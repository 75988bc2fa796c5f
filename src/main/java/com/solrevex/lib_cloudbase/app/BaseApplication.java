package com.solrevex.lib_cloudbase.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.multidex.MultiDexApplication;

/**
 * Application base that keeps a static instance, forwards lifecycle calls to ApplicationDelegate
 * and tracks the resumed activity.
 */
public class BaseApplication extends MultiDexApplication {
    private static BaseApplication instance;
    private ApplicationDelegate applicationDelegate;
    public Activity mActivity;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The delegate is built here, before onCreate, so listeners get attachBaseContext first
        // and onCreate finds it non-null.
        applicationDelegate = new ApplicationDelegate(base);
        applicationDelegate.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs.
        instance = this;
        applicationDelegate.onCreate(this);


        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }



            @Override
            public void onActivityResumed(Activity mActivity) {
                // Holds the activity in the foreground between its resume and its pause.
                BaseApplication.this.mActivity = mActivity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Cleared on pause, so it is null while no activity is resumed.
                mActivity = null;
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        applicationDelegate.onTerminate(this);
    }
}
