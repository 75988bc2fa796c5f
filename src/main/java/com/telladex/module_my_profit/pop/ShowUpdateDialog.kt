/*
 * Shows an image-only popup. Tapping the image opens apkurl through a browsable VIEW intent and
 * closes the popup, while the close icon only closes it. The constructor loads imgurl into the
 * image. onCreate runs on first show, centers the window and sets it to three quarters of the
 * screen width.
 */
package com.telladex.module_my_profit.pop

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.solrevex.lib_cloudbase.image.ImageLoader
import com.telladex.module_my_profit.R

class ShowUpdateDialog : Dialog {
    constructor(con: Context, apkurl: String, imgurl: String) : this(con, R.style.good_dialog2, apkurl, imgurl)
    constructor(con: Context, theme: Int, apkurl: String, imgurl: String) : super(con, theme) {
        super.setContentView(View.inflate(con, R.layout.update_dia, null))

        ImageLoader.loadImage(findViewById<ImageView>(R.id.img),imgurl)
        findViewById<ImageView>(R.id.img).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The VIEW action with the BROWSABLE category lets any app that handles links,
                // such as a browser, open apkurl. If no app handles it, startActivity throws
                // ActivityNotFoundException and dismiss is not reached.
                val intent = Intent().apply {
                    action = "android.intent.action.VIEW"
                    addCategory("android.intent.category.BROWSABLE")
                    data = Uri.parse(apkurl)
                }
                con.startActivity(intent)

                dismiss()
            }
        })

        findViewById<ImageView>(R.id.img_clo).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })

        // Once the dialog is shown, the setCanceledOnTouchOutside(true) in onCreate takes the
        // place of this value.
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置窗口大小
        val window = window
        if (null != window) {
            window.setGravity(Gravity.CENTER)
            val lp = window.attributes
            val d = window
                    .windowManager.defaultDisplay  //获取屏幕尺寸
            lp.width = d.width * 3 / 4   //宽度为屏幕的3/4
            window.attributes = lp
        }
        //设置点击Dialog外部任意区域关闭Dialog
        setCanceledOnTouchOutside(true)
    }
}
