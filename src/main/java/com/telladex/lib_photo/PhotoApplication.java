/*
 * Keeps the running Application in a static field and sets the log tag and toast helper at
 * startup.
 */
package com.telladex.lib_photo;

import android.app.Application;

import com.telladex.lib_base.utils.ToastUtil;
import com.telladex.lib_log.LogUtil;

public class PhotoApplication extends Application {
    private static PhotoApplication instance;
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        init();
    }

    /**
     * Returns null until Android has called onCreate.
     */
    public static PhotoApplication getInstance() {
        return instance;
    }

    private void init() {
        LogUtil.setLogTag("lib_photo");
        ToastUtil.init(this);
    }
}
