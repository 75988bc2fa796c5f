/*
 * Application subclass that keeps itself in a static field for getInstance. On creation it sets
 * the module's log tag and initialises EasyNet and EasyData with itself as the context.
 */
package com.telladex.module_msg;

import android.app.Application;

import com.telladex.lib_datas.EasyData;
import com.telladex.lib_log.LogUtil;
import com.telladex.lib_net.EasyNet;

public class MsgApplication extends Application {

    private static MsgApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is stored before init runs, so getInstance already returns this object
        // while the libraries start up.
        instance = this;
        init();
    }

    public static MsgApplication getInstance() {

        return instance;
    }

    private void init() {

        LogUtil.setLogTag("module_message");

        EasyNet.init(this);
        EasyData.init(this);

    }
}
