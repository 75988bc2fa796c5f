/*
 * Keeps a static reference to itself, set in onCreate before the log tag is configured, so
 * getInstance returns null until onCreate has run.
 */
package com.telladex.module_my_profit;

import android.app.Application;

import com.telladex.lib_log.LogUtil;

public class MyProfitApplication extends Application {

    private static MyProfitApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        init();
    }

    public static MyProfitApplication getInstance() {
        return instance;
    }

    private void init() {
        LogUtil.setLogTag("module_my_profit");
    }
}
