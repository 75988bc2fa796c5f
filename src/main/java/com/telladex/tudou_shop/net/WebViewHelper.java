/*
 * Turns on JavaScript and DOM storage for a WebView. It makes pages lay out at their viewport
 * width, zoomed out to fit the screen, and sets mixed content to compatibility mode.
 */
package com.telladex.tudou_shop.net;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewHelper {

    @SuppressLint("SetJavaScriptEnabled")
    public static void setDefaultWebSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
}
