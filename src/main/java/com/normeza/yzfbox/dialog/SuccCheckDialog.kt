/*
 * Shows the start number, end number, check result and policy name from an MCheckData as four
 * labelled lines in the add_dia layout, with a close icon that dismisses. The window is centered
 * at three quarters of the display width.
 */
package com.normeza.yzfbox.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.normeza.yzfbox.R
import com.normeza.yzfbox.bean.MCheckData

class SuccCheckDialog : Dialog {
    constructor(con: Context, theme: Int, list: MCheckData) : super(con, theme) {
        val view = View.inflate(con, R.layout.add_dia, null)
        super.setContentView(view)
        val img_close =
            findViewById<View>(R.id.img_clo) as ImageView
        img_close.setOnClickListener { dismiss() }
        val txt_info =
            findViewById<View>(R.id.txt_info) as TextView
        // The values are joined by plain string concatenation, so any field that is null is shown
        // as the text null.
        txt_info.text = "开始编号：" + list.ms + "\n结束编号：" + list.me + "\n校验结果：" + list.tip + "\n政策名称：" + list.catename + "\n"
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = this.window
        if (null != window) {
            window.setGravity(Gravity.CENTER)
            val params = window.attributes
            params.width = window.windowManager.defaultDisplay.width * 3 / 4
            window.attributes = params
        }
        // This runs when the dialog is first shown, after the constructor set false, so outside
        // taps end up dismissing it.
        setCanceledOnTouchOutside(true)
    }

    //自定义的dialog的构造方法,字符串对话框
    constructor(con: Context, list: MCheckData) : this(
        con,
        R.style.good_dialog2,
        list
    ) {
    }
}
