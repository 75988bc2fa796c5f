/*
 * Shows the outcome of a check as four labelled lines built from an MCheckData, in a centred
 * dialog three quarters of the screen wide that the close image dismisses.
 */
package com.telladex.module_my_profit.utils

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.MCheckData

class SuccCheckDialog : Dialog {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            val wl = window.attributes
            wl.width = window.windowManager.defaultDisplay.width * 3 / 4
            window.attributes = wl
        }
        setCanceledOnTouchOutside(true)
    }
    constructor(con: Context, list: MCheckData) : this(con, R.style.good_dialog2, list)
    constructor(con: Context, theme: Int, list: MCheckData) : super(con, theme) {
        val view = View.inflate(con, R.layout.add_dia, null)
        setContentView(view)
        findViewById<ImageView>(R.id.img_clo).setOnClickListener { dismiss() }
        // Each value is joined with its label and a newline, so the text ends with a trailing
        // newline; a null field would appear as the text null through Kotlin string concatenation.
        findViewById<TextView>(R.id.txt_info).text ="开始编号："+list.ms+"\n"+"结束编号："+list.me+"\n"+"校验结果："+list.tip+"\n"+"政策名称："+list.catename+"\n"
       setCanceledOnTouchOutside(false)
    }
}
