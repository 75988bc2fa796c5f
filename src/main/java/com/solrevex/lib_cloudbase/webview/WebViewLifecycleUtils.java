/*
 * Static helpers that resume, pause and tear down a WebView in step with its host's lifecycle.
 */
package com.solrevex.lib_cloudbase.webview;

import android.view.ViewGroup;
import android.webkit.WebView;

public final class WebViewLifecycleUtils {

    public static void onResume(WebView webView) {
        webView.onResume();
        webView.resumeTimers();
    }

    public static void onPause(WebView webView) {
        webView.onPause();
        // pauseTimers is process-wide and pauses timers for every WebView, so onResume must call
        // resumeTimers.
        webView.pauseTimers();
    }

    public static void onDestroy(WebView webView) {
        // Detaches the view from its parent before it is destroyed; the cast assumes the parent is
        // a ViewGroup.
        if (null != webView.getParent()) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.clearHistory();
        webView.stopLoading();
        webView.loadUrl("about:blank");
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.removeAllViews();
        webView.destroy();
    }
}
