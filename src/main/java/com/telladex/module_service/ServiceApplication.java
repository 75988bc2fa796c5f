/*
 * Keeps a static reference to the running Application and sets the shared log tag at startup, so
 * later code can reach both without a Context.
 */
package com.telladex.module_service;

import android.app.Application;

import com.telladex.lib_log.LogUtil;

public class ServiceApplication extends Application {
    private static ServiceApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before init() runs, so anything init triggers can already call getInstance();
        // until onCreate has run, getInstance() returns null.
        instance = this;
        init();


    }

    public static ServiceApplication getInstance() {
        return instance;
    }

    private void init() {
        LogUtil.setLogTag("module_service");

    }
}
