/*
 * Shows a web page inside a WebView on a UIActivity screen. initView finds the WebView, turns on
 * JavaScript and DOM storage and keeps navigation inside the view with a plain WebViewClient.
 * initData, which uses that WebView and so must run after initView, sets the title and an optional
 * right title-bar button and loads the URL from the intent extras. The static listener from
 * setRightBarOnclickListener is shared by every instance and cleared when any instance is
 * destroyed, so it must be set again before each launch. The static mWebView exposes the latest
 * instance's WebView until that instance is destroyed. Back presses move back through page history
 * before closing the screen.
 */
package com.solrevex.lib_cloudbase.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solrevex.lib_cloudbase.R;
import com.solrevex.lib_cloudbase.base.UIActivity;
import com.solrevex.lib_cloudbase.event.Event;

/**
 * Shows a web page: extras webview_url, webview_title and webview_right_text.
 */
public class WebActivity extends UIActivity {
    public static WebView mWebView;
    private WebView webView;
    private static View.OnClickListener rightBarOnclickListener;

    public static void setRightBarOnclickListener(View.OnClickListener listener) {
        rightBarOnclickListener = listener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected boolean isTitleBarBgWhite() {
        return true;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView(Bundle savedInstanceState) {
        webView = findViewById(R.id.web_view);
        mWebView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData(Intent intent, Bundle bundle) {
        String title = intent.getStringExtra("webview_title");
        if (title != null) setTitle(title);
        String right = intent.getStringExtra("webview_right_text");
        // The right button appears only when both a non-empty label extra and a listener are
        // present.
        if (!TextUtils.isEmpty(right) && rightBarOnclickListener != null) {
            getTitleBar().setRightBar(right, rightBarOnclickListener);
        }
        webView.loadUrl(intent.getStringExtra("webview_url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        WebViewLifecycleUtils.onDestroy(webView);
        // The static field is cleared only if it still points at this instance's view, so a newer
        // screen's WebView stays reachable.
        if (mWebView == webView) {
            mWebView = null;
        }
        rightBarOnclickListener = null;
        super.onDestroy();
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void onViewClick(View view) {
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void receiveEvent(Event event) {
    }

    @Override
    protected void receiveStickyEvent(Event event) {
    }
}
