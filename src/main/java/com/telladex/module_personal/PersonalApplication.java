/*
 * Keeps a static reference to the running Application, set in onCreate, and sets the log tag at
 * startup.
 */
package com.telladex.module_personal;

import android.app.Application;

import com.telladex.lib_log.LogUtil;

public class PersonalApplication extends Application {

    private static PersonalApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        init();
    }

    public static PersonalApplication  getInstance(){
        return instance;
    }
    private void init() {
        LogUtil.setLogTag("module_login");
    }
}
