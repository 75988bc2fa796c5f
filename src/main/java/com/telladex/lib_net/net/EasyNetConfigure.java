/*
 * Holds the application passed in at start-up and one OkHttp client shared by all requests, with a
 * 15 s connect timeout and 30 s read and write timeouts.
 */
package com.telladex.lib_net.net;

import android.app.Application;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class EasyNetConfigure {
    private static EasyNetConfigure instance;
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();
    private Application application;

    public static synchronized EasyNetConfigure getInstance(Application application) {
        if (instance == null) instance = new EasyNetConfigure();
        // The stored application is replaced on every call, so the most recent one passed wins.
        instance.application = application;
        return instance;
    }

    public static Application getApplication() {
        // Throws NullPointerException if getInstance has never been called.
        return instance.application;
    }

    public static OkHttpClient getClient() {
        return CLIENT;
    }
}
