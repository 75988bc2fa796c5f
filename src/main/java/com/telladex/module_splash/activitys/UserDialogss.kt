/*
 * Shows a consent dialog over SplashActivity: the constructor inflates the layout, points its web
 * view at a fixed page and wires two buttons, and onCreate centers the window at three quarters of
 * the screen width. Declining dismisses the dialog and finishes the activity. Agreeing stores the
 * choice in preferences, starts the SDK through HomeApplication and hands control back to
 * SplashActivity.first().
 */
package com.telladex.module_splash.activitys

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import com.telladex.module_home.HomeApplication
import com.telladex.module_splash.R
import com.telladex.tudou_shop.net.PrefUtils
import com.telladex.tudou_shop.net.WebViewHelper

class UserDialogss : Dialog {

    constructor(con: Context) : this(con, R.style.good_dialog23)

    constructor(con: Context, theme: Int) : super(con, theme) {

        val view = View.inflate(con, R.layout.user_dialog23, null)
        setContentView(view)
        WebViewHelper.setDefaultWebSettings(view.findViewById<View>(R.id.webview) as WebView)
        // Keep every link inside the dialog's web view
        view.findViewById<WebView>(R.id.webview).webViewClient = object : WebViewClient() {
            // Returning true cancels every navigation the page starts, so tapping a link leaves
            // the web view on the page loaded below.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                return true
            }
        }
        view.findViewById<WebView>(R.id.webview).loadUrl(" http://api.sample-host.example//app.php/help/yysz")

        view.findViewById<LinearLayout>(R.id.lin_cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The Context passed in must be a SplashActivity, because this handler and the
                // agree handler both cast it to one.
                this@UserDialogss.dismiss()
                (con as SplashActivity).finish()
            }
        })
        view.findViewById<LinearLayout>(R.id.lin_search).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The consent is written first, so it is already stored when sdkinit and first()
                // run.
                PrefUtils.saveToPrefs(view.context, "userlogin", "agree")
                (view.context.applicationContext as HomeApplication)!!.sdkinit()
                (con as  SplashActivity).first()
                this@UserDialogss.dismiss()
            }
        })

        // A tap outside the dialog cannot close it, so the user has to choose one of the two
        // buttons.
        setCanceledOnTouchOutside(false)


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val win = this.getWindow()
        if (win != null) // Here, we can easily set the following attributes:
        {
            win!!.setGravity(Gravity.CENTER)
            val lp = win!!.getAttributes()

            val wm = win!!.getWindowManager()
            val d = wm.getDefaultDisplay() // 获取屏幕
            // Example: a display 1080 pixels wide gives 1080 * 3 / 4 = 810 pixels.
            lp.width = (d.getWidth() * 3).toInt()/4 // 宽度
            win!!.setAttributes(lp)
        }
    }
}
