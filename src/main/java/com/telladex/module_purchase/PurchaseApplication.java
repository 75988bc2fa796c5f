/*
 * Keeps the running Application in a static field for getInstance and sets this module's log tag
 * at startup; getInstance returns null until onCreate has run.
 */
package com.telladex.module_purchase;

import android.app.Application;

import com.telladex.lib_log.LogUtil;

public class PurchaseApplication extends Application {


    private static PurchaseApplication instance = null;
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        init();
    }


    public static PurchaseApplication getInstance() {
        return instance;
    }



    private void init() {

        LogUtil.setLogTag("module_purchase");


    }
}
