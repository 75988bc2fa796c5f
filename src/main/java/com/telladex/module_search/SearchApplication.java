/*
 * Application class that keeps a static reference to itself, set in onCreate, and sets this
 * module's log tag; getInstance returns null until onCreate has run.
 */
package com.telladex.module_search;

import android.app.Application;

import com.telladex.lib_log.LogUtil;

public class SearchApplication extends Application {

    private static SearchApplication instance;

    public static SearchApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        init();
    }

    private void init() {
        LogUtil.setLogTag("module_search");
    }

}
