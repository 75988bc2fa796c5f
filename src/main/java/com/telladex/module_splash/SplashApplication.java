/*
 * Application subclass that keeps itself in a static field when created, so getInstance returns
 * null until onCreate has run; it then sets this module's log tag.
 */
package com.telladex.module_splash;

import android.app.Application;

import com.telladex.lib_log.LogUtil;

public class SplashApplication extends Application {
    private static SplashApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        init();
    }

    public static SplashApplication getInstance() {
        return instance;
    }

    /**
     * 初始化
     */
    private void init() {
          LogUtil.setLogTag("module_splash");
    }

}
