/*
 * Application subclass that keeps itself in a static field for getInstance and sets the module's
 * log tag on creation. Unlike the message module's application, it does not initialise EasyNet or
 * EasyData.
 */
package com.telladex.module_my_manager;

import android.app.Application;

import com.telladex.lib_log.LogUtil;

public class MyManagerApplication extends Application {

    private static MyManagerApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is stored before init runs, so getInstance returns this object from then
        // on; before onCreate, it returns null.
        instance = this;
        init();
    }

    public static MyManagerApplication getInstance() {

        return instance;
    }

    private void init() {

        LogUtil.setLogTag("module_my_manager");

    }

}
