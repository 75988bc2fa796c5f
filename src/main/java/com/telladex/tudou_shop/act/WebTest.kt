package com.telladex.tudou_shop.act

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.alibaba.baichuan.android.trade.AlibcTrade
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.gyf.barlibrary.ImmersionBar
import com.solrevex.lib_cloudbase.gotoChoosePage2
import com.solrevex.lib_cloudbase.image.ImageLoader
import com.telladex.lib_base.utils.ToastUtil
import com.telladex.lib_net.DoData
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.invate.InvateAct
import com.telladex.module_my_profit.toa
import com.telladex.module_my_profit.utils.ImgUtils
import com.telladex.tudou_shop.bean.JdBean
import com.telladex.tudou_shop.bean.Mexx
import com.telladex.tudou_shop.bean.Wx2
import com.telladex.tudou_shop.decodeUrl
import com.telladex.tudou_shop.net.BaseActivityK
import com.telladex.tudou_shop.net.WebViewHelper
import java.net.URLDecoder

class WebTest : BaseActivityK() {

    var mBuyurl = ""
    /**
     * Product id taken from the id query parameter of the last finished detail page; it keeps its
     * previous value when a later page has no id.
     */
    var itemId = ""
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * The back key walks the WebView history first; only when there is nothing left to go back to
     * does it fall through to the superclass handling.
     */
    override fun onKeyDown(keyCode: Int, event: android.view.KeyEvent?): Boolean {

        if (keyCode == android.view.KeyEvent.KEYCODE_BACK && findViewById<WebView>(R.id.webview).canGoBack()) {
            findViewById<WebView>(R.id.webview).goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tears down the status-bar setup made in init.
        ImmersionBar.with(this).destroy()
    }

    override fun getContentViewId(): Int = R.layout.web_test
    override fun init() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        val client = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                findViewById<ProgressBar>(R.id.pb_web_progress).visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String) {
                super.onPageFinished(view, url)
                findViewById<ProgressBar>(R.id.pb_web_progress).visibility = View.GONE
                if (url.contains("https://detail.m.tmall.com") || url.contains("https://detail.m.tmall.hk")
                        || url.contains("https://h5.m.taobao.com")) {
                    val uri: Uri = Uri.parse(url)
                    //可以获得"?"后面的数据，后面的所有的参数都在其中获取
                    var new_id = uri.getQueryParameter("id") ?: ""
                    // A missing or empty id leaves itemId and the panels untouched and only shows
                    // a toast.
                    if (new_id == "") {
                        toa(this@WebTest, "未检索到商品ID")
                    } else {
                        itemId = new_id
                        findViewById<RelativeLayout>(R.id.rel_search).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.txt_top).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.txt_top).text = "请点击底部按钮“搜券查收益”"
                    }

                } else {
                    // Any other page hides the buy bar, the search bar and the hint, so they do
                    // not stay visible after leaving a detail page.
                    findViewById<RelativeLayout>(R.id.rel_buy).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.rel_search).visibility = View.GONE
                    findViewById<TextView>(R.id.txt_top).visibility = View.GONE
                }
                // Recomputed on every finished load: the close button appears only once there is
                // history to go back through.
                findViewById<TextView>(R.id.txt_close).visibility = if (findViewById<WebView>(R.id.webview).canGoBack()) {
                    View.VISIBLE;
                } else View.GONE
            }

            // Returning true stops the WebView from loading the URL itself. Plain http/https links
            // load normally, except the download link. Every other scheme is consumed here,
            // whether or not it is recognised.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                Log.e("url", url)
                var uri = Uri.parse(url)
                var b = false
                when (true) {
                    "http".equals(uri?.scheme, true) || "https".equals(uri?.scheme, true) -> {

                        // The download link is handed to an external viewer, and the WebView steps
                        // back off it.
                        if (url.contains("apimobile.meituan.com/appupdate/download")) {
                            b = true
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            startActivity(intent)
                            findViewById<WebView>(R.id.webview).goBack()
                        }

                    }
                    "tdxs".equals(uri?.scheme, true) -> {

                        // Commands are tested top to bottom with contains, so the first matching
                        // command name wins.
                        when (true) {

                            (url.contains("tdxs://backandtoast")) -> {
                                var ss = (url.decodeUrl()?.removePrefix("tdxs://backandtoast(")?.removeSuffix(")")!!)
                                var g = Gson()
                                var mexx = g.fromJson(ss, Mexx::class.java)
                                Toast.makeText(this@WebTest, mexx!!.msg, Toast.LENGTH_LONG).apply {
                                    this.setGravity(Gravity.CENTER, 0, 0)
                                    show()
                                }
                                this@WebTest.finish()
                            }
                            url.contains("tdxs://opengoodinfo") -> {
                                // Strips the prefix and every ')' from the decoded string before
                                // parsing it as JdBean. item_id and platform are passed to
                                // GoodsDetailsActivity as extras.
                                var s = (URLDecoder.decode(url, "UTF-8"))
                                var w = s.replace("tdxs://opengoodinfo(", "").replace(")", "")
                                var ss = Gson().fromJson(w, JdBean::class.java)
                                startActivity(Intent(this@WebTest, GoodsDetailsActivity::class.java).apply {
                                    putExtra("GOODS_ID", ss.item_id)
                                    putExtra("platform_ID", ss.platform)
                                })
                            }

                            url.contains("tdxs://goshare") -> {
                                startActivity(Intent(this@WebTest, InvateAct::class.java))
                            }

                            url.contains("tdxs://do") -> {
                                // Uses the same payload convention as opengoodinfo: the URL is
                                // decoded, the prefix and every ')' are removed, and the rest is
                                // parsed as DoData.
                                var s = (url.decodeUrl()?.replace("tdxs://do(", "")?.replace(")", ""))

                                var bean: DoData = Gson().fromJson(s, DoData::class.java)
                                //设置Key
                                bean.type = bean.doX
                                this@WebTest?.gotoChoosePage2(bean)
                            }


                            (url.contains("tdxs://saveoneimg")) -> {
                                var s = (url.decodeUrl()?.replace("tdxs://saveoneimg(", "")?.replace(")", ""))

                                var bean: Wx2 = Gson().fromJson(s, Wx2::class.java)
                                // The bitmap at the Wx2 url loads asynchronously. On arrival it is
                                // saved under a millisecond-timestamp name such as <millis>.jpg,
                                // and a toast reports whether saveBitmap returned true.
                                ImageLoader.getBitmap(this@WebTest, bean.url, object : SimpleTarget<Bitmap>() {
                                    override fun onResourceReady(resource: Bitmap, glideAnimation: Transition<in Bitmap>?) {
                                        if (ImgUtils().saveBitmap(resource, "${System.currentTimeMillis()}.jpg", this@WebTest)) {
                                            ToastUtil.showToast("图片保存成功")
                                        } else {
                                            ToastUtil.showToast("图片保存失败")
                                        }
                                    }
                                })
                            }

                            (url.contains("tdxs://refs")) -> findViewById<WebView>(R.id.webview).reload()
                            else -> {
                            }
                        }
                        // Every tdxs URL is consumed, including commands that match no branch.
                        b = true
                    }

                    "imeituan".equals(uri?.scheme, true) -> {
                        // Starting an activity for a scheme nothing handles throws
                        // ActivityNotFoundException; the catch turns that into a toast instead of
                        // a crash.
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            startActivity(intent)
                        } catch (e: Exception) {
                            toa(this@WebTest, "美团未安装")
                        }
                        b = true
                    }

                    else -> {

                        // Any other non-web scheme is blocked without taking any action.
                        b = true
                    }
                }
                //拦截 url 返回 true
                return b
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Only main-frame failures replace the page with about:blank; failed sub-resources
                // leave the page as it is.
                if (request?.isForMainFrame == true) {
                    view!!.loadUrl("about:blank")
                }
            }
        }

        val _webChromeClient =
                object : WebChromeClient() {

                    override fun onReceivedTitle(view: WebView?, title: String?) {
                        super.onReceivedTitle(view, title)
                        // A "ti" extra pins the title; without it, each page's own title replaces
                        // the previous one.
                        if (intent.hasExtra("ti")) {
                            findViewById<TextView>(R.id.txt_title).text = intent.getStringExtra("ti")
                        } else
                            findViewById<TextView>(R.id.txt_title).text = title
                    }

                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        super.onProgressChanged(view, newProgress)
                        // The 0–100 value feeds the bar that onPageStarted shows and
                        // onPageFinished hides.
                        findViewById<ProgressBar>(R.id.pb_web_progress).progress = newProgress
                    }
                }

        findViewById<WebView>(R.id.webview).apply {
            webViewClient = client
            webChromeClient = _webChromeClient
            // Both clients are attached before any load, so the very first page already goes
            // through the interception above.
            WebViewHelper.setDefaultWebSettings(this)

            val url = intent.getStringExtra("url")

            Log.e("ss", "${url ?: ""}")
            // With a "taobao" extra, the URL is opened by AlibcTrade, which is given this same
            // WebView and both clients, so the interception and progress handling still apply.
            if (intent.hasExtra("taobao")) {
                AlibcTrade.openByUrl(this@WebTest, "", url, findViewById<WebView>(R.id.webview), client, _webChromeClient, null,
                        null, null, object : AlibcTradeCallback {
                    override fun onTradeSuccess(tradeResult: AlibcTradeResult) {

                    }

                    override fun onFailure(code: Int, msg: String) {}
                })
            } else {
                findViewById<WebView>(R.id.webview).loadUrl(url)
            }


        }
    }

    override fun widgetListener() {

        findViewById<TextView>(R.id.txt_close).setOnClickListener() {
            this@WebTest.finish()
        }
        findViewById<LinearLayout>(R.id.view_left).setOnClickListener() {
            // Mirrors the hardware back key: history first, and only then finish.
            if (findViewById<WebView>(R.id.webview).canGoBack()) {
                findViewById<WebView>(R.id.webview).goBack()
            } else {
                this@WebTest.finish()
            }
        }
        findViewById<ImageView>(R.id.img_refresh).setOnClickListener() {
            findViewById<WebView>(R.id.webview).reload()
            // Refresh is disabled for 3000 ms after each tap, so further taps within three seconds
            // trigger no extra reloads.
            findViewById<ImageView>(R.id.img_refresh).isEnabled = false
            findViewById<ImageView>(R.id.img_refresh).postDelayed(object : Runnable {
                override fun run() {
                    findViewById<ImageView>(R.id.img_refresh).isEnabled = true
                }
            }, 3000)

        }
        //搜券查收益
        findViewById<TextView>(R.id.txt_search_coupon).setOnClickListener() {

        }

        //立即购买
        findViewById<TextView>(R.id.txt_buy).setOnClickListener() {

        }
    }

}
