/*
 * Stores itself in a static field on creation and sets this module's log tag; getInstance returns
 * null until onCreate has run.
 */
package com.telladex.module_product_intro;

import android.app.Application;

import com.telladex.lib_log.LogUtil;

public class ProductIntroApplication extends Application {
    private static ProductIntroApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        init();
    }

    public static ProductIntroApplication getInstance() {
        return instance;
    }

    private void init() {
        LogUtil.setLogTag("module_product_intro");
    }
}
