/*
 * Shows a web page in a centered dialog that is three quarters of the screen wide. The list string
 * is loaded as a URL into the WebView during construction. The close icon dismisses the dialog,
 * and touches outside it are ignored.
 */
package com.telladex.tudou_shop.dia

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import com.telladex.module_my_profit.R

class InvatDia(con: Context, theme: Int, list: String) : Dialog(con, theme) {
    //利用辅助构造函数实现默认主构造函数的调用
    constructor(con: Context, list: String) : this(con, R.style.good_dialog2, list)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            val lp = window.attributes
            val m = window!!.windowManager
            val d = m.defaultDisplay
            lp.width = d.width * 3 / 4
            window!!.attributes = lp

        }
        setCanceledOnTouchOutside(false)
    }
    init {
        val dialog = View.inflate(con, R.layout.invate_dia, null)  //obtenemos el view
        setContentView(dialog)
        dialog.findViewById<ImageView>(R.id.img_clo).setOnClickListener {
            dismiss()
        }
        dialog.findViewById<WebView>(R.id.webview).apply {
            // Loading starts as soon as the dialog is built, before show is called.
            loadUrl(list)
        }

        setCanceledOnTouchOutside(false)
    }
}
