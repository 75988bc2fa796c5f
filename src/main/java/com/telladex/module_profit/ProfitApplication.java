/*
 * Keeps the running Application in a static field and sets this module's log tag on startup.
 */
package com.telladex.module_profit;

import android.app.Application;

import com.telladex.lib_log.LogUtil;

public class ProfitApplication extends Application {
    private static ProfitApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        init();
    }

    /**
     * Returns null until onCreate has run.
     */
    public static ProfitApplication getInstance() {
        return instance;
    }

    private void init() {
        LogUtil.setLogTag("module_profit");
    }
}
