/*
 * Shows a notice popup whose body is the given text under a fixed notice heading, closed from its
 * txt_nok button. The constructor fills the earn_dia layout. onCreate runs on first show, centers
 * the window and sets it to three quarters of the screen width.
 */
package com.telladex.module_my_profit.pop

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.telladex.module_my_profit.R

class TipDialog : Dialog {
    constructor(con: Context, list: String) : this(con, R.style.good_dialog2, list)
    constructor(con: Context, theme: Int, list: String) : super(con, theme) {
        super.setContentView(View.inflate(con, R.layout.earn_dia, null))

        findViewById<TextView>(R.id.txt_nok).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dismiss()
            }
        })

        // list is a single String and is shown as is, with no splitting.
        findViewById<TextView>(R.id.txt_info).text = list
        // The heading is constant and does not depend on the caller's text.
        findViewById<TextView>(R.id.addd).text = "官方通知"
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
