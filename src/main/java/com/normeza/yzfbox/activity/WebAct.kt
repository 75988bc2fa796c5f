/*
 * Hosts a WebView that loads the page named by the "url" intent extra and keeps a small toolbar in
 * step with it. init attaches a WebViewClient, which shows or hides the progress bar, reveals the
 * close button once there is history and filters navigations by URL scheme, plus a
 * WebChromeClient, which fills in the title and progress. The back key and the left toolbar area
 * both step back through WebView history before finishing the activity. The refresh icon reloads
 * the page and is then disabled for three seconds.
 */
package com.normeza.yzfbox.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.normeza.yzfbox.R
import com.normeza.yzfbox.base.BaseActivityK
import com.telladex.tudou_shop.net.WebViewHelper
import kotlinx.android.synthetic.main.web_test.*

class WebAct:BaseActivityK() {
    override fun contentViewId(): Int {
        return R.layout.web_test

    }
    override fun statusBarBlackFont(): Boolean {
        return true
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        // The back key is consumed only while the WebView has history to return to; otherwise the
        // default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview.canGoBack()) {
                webview.goBack();//返回上一页面
                return true;
            } else {
                return super.onKeyDown(keyCode, event)
            }
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun init() {
        val webviewclient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                findViewById<ProgressBar>(R.id.pb_web_progress).visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                findViewById<ProgressBar>(R.id.pb_web_progress).visibility = View.GONE

                // 当又网页可以返回时，显示“关闭”按钮
                findViewById<TextView>(R.id.txt_close).run {
                    // Evaluated after each finished load. On the first page there is no history,
                    // so the button stays hidden; after following one link it appears.
                    visibility = if (webview.canGoBack()) View.VISIBLE else View.GONE
                }
            }
            // Returning false lets the WebView load the URL itself, and true cancels the load.
            // http and https load in place, except one app-update download URL, which goes to an
            // external ACTION_VIEW handler. Every other scheme, "tdxs" included, is swallowed
            // without loading.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                Log.e("url",url)
                var scheme = Uri.parse(url).scheme
                return when (true) {
                    "http".equals(scheme, true), "https".equals(scheme, true) -> {
                        if (url.contains("apimobile.meituan.com/appupdate/download")){
                            val download = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            startActivity(download)
                            // Steps the WebView back one history entry after the download has been
                            // handed off.
                            webview.goBack()
                            true
                        } else {
                            false
                        }
                    }
                    "tdxs".equals(scheme, true) -> {
                        true
                    }
                    else -> true
                }
            }
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // An error on the main frame swaps the page for about:blank, so the WebView's own error
                // page is never shown.
                if (request?.isForMainFrame == true) view!!.loadUrl("about:blank")
            }
        }
        val webchromeclient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // A "ti" extra, when present, replaces every page title the WebView reports, so
                // the header stays fixed across navigation.
                if (intent.hasExtra("ti")){
                    findViewById<TextView>(R.id.txt_title).text=intent.getStringExtra("ti")
                }else{
                    findViewById<TextView>(R.id.txt_title).text=title
                }
            }
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // newProgress runs from 0 to 100 and is fed straight into the bar.
                findViewById<ProgressBar>(R.id.pb_web_progress).progress = newProgress
            }
        }
        with(webview) {
            webViewClient = webviewclient      //在网页里打开
            webChromeClient = webchromeclient
        }
        // Default settings are applied after the clients are attached and before the first
        // loadUrl, so they already cover the initial page.
        WebViewHelper.setDefaultWebSettings(webview)
        //1拿到网址
        val url = intent.getStringExtra("url") ?: ""

        //2加载
        webview.loadUrl(url)
        // A missing "url" extra does not throw, because of the elvis fallback above.
        Log.e("ss",url)
    }

    override fun widgetListener() {
        // 关闭webview
        findViewById<TextView>(R.id.txt_close).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }

        })
        findViewById<LinearLayout>(R.id.view_left).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Does the same as the back key: steps back in history if possible, else closes
                // the screen.
                if (findViewById<WebView>(R.id.webview).canGoBack()) {
                    findViewById<WebView>(R.id.webview).goBack()
                } else {
                    finish()
                }
            }
        })
        findViewById<ImageView>(R.id.img_refresh).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                findViewById<WebView>(R.id.webview).reload()
                // Disabling the icon for 3000 ms stops repeated taps from stacking reloads; the
                // posted Runnable re-enables it.
                findViewById<ImageView>(R.id.img_refresh).isEnabled = false
                findViewById<ImageView>(R.id.img_refresh).postDelayed(object :Runnable{
                    override fun run() {
                        findViewById<ImageView>(R.id.img_refresh).isEnabled = true
                    }
                },3000)
            }

        })
    }
}
