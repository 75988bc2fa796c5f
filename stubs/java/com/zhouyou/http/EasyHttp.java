// Stand-in for the RxEasyHttp library (com.zhouyou.http): only the members this app calls.
package com.zhouyou.http;

import android.content.Context;

import com.zhouyou.http.request.PostRequest;

import java.io.File;

import okhttp3.OkHttpClient;

public final class EasyHttp {
    public static final OkHttpClient CLIENT = new OkHttpClient();

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static void clearCache() {
        File[] files = getCacheDir().listFiles();
        if (files != null) for (File f : files) f.delete();
    }

    public static File getCacheDir() {
        try {
            // Finds the application by reflection, because this stub has no EasyHttp.init that
            // stores a context.
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return new File(app.getCacheDir(), "easyhttp");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
