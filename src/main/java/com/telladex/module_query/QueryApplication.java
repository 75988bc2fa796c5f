/*
 * Application subclass that stores itself in a static field during onCreate for getInstance and
 * sets this module's log tag.
 */
package com.telladex.module_query;

import android.app.Application;

import com.telladex.lib_log.LogUtil;

public class QueryApplication extends Application {
    private static QueryApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        init();
    }

    public static QueryApplication getInstance() {
        return instance;
    }

    private void init() {
        LogUtil.setLogTag("module_query");
    }
}
