/*
 * Launches WebActivity to show a URL, using the context and testInitialize step inherited from
 * ActivityUtil. Each overload first checks the URL, then builds an Intent with the extras it was
 * given: the url, plus an optional title and optional right-bar text. It then starts the activity.
 * The two overloads that take a right-bar listener pass it through WebActivity's static setter
 * before starting.
 */
package com.solrevex.lib_cloudbase.utils;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.solrevex.lib_cloudbase.webview.WebActivity;
import com.telladex.lib_base.utils.ActivityUtil;
import com.telladex.lib_log.LogUtil;

/**
 * webview入口
 **/
public class WebViewUtil extends ActivityUtil {
    /**
     * Returns true when url is null or empty (for example ""), and the callers then return without
     * starting anything. The NullPointerException is created only so it can be logged with the
     * message; it is never thrown.
     */
    private static boolean TestUrlNull(String url, String closeString) {
        if (TextUtils.isEmpty(url)) {
            LogUtil.e(new NullPointerException(), closeString);
            return true;
        }
        return false;
    }

    public static void startActivity(String url) {
        testInitialize();
        if (TestUrlNull(url, "url地址为空")) return;
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtra("webview_url", url);
        mContext.startActivity(intent);
    }

    public static void startActivity(String url, String title) {
        testInitialize();
        if (TestUrlNull(url, "url地址为空")) return;
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtra("webview_url", url);
        intent.putExtra("webview_title", title);
        mContext.startActivity(intent);
    }

    public static void startActivity(String url, String title, String right, View.OnClickListener onclickListener) {
        testInitialize();
        if (TestUrlNull(url, "url地址为空")) return;
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtra("webview_url", url);
        intent.putExtra("webview_title", title);
        intent.putExtra("webview_right_text", right);
        // The listener goes through a static setter, not through the Intent extras.
        WebActivity.setRightBarOnclickListener(onclickListener);
        mContext.startActivity(intent);
    }

    public static void startActivity(String url, String right, View.OnClickListener onclickListener) {
        testInitialize();
        if (TestUrlNull(url, "url地址为空")) return;
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtra("webview_url", url);
        intent.putExtra("webview_right_text", right);
        WebActivity.setRightBarOnclickListener(onclickListener);
        mContext.startActivity(intent);
    }
}
