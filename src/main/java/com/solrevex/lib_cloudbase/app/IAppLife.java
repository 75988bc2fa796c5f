package com.solrevex.lib_cloudbase.app;

import android.app.Application;
import android.content.Context;

/**
 * Application生命周期同步接口
 */

public interface IAppLife {

    /**
     * Receives the base context from Application.attachBaseContext, before onCreate.
     */
    void attachBaseContext(Context base);

    void onCreate(Application app);


    void onTerminate(Application app);

}
