/*
 * Shows two editable fields prefilled with the start and end strings. Submit copies both texts
 * into MyApplication.startday and MyApplication.endday, sets MyApplication.sure to true and
 * dismisses. The close icon only dismisses, so those shared fields keep their earlier values. The
 * three-argument constructor applies the good_dialog2 style, and onCreate centers the window at
 * three quarters of the display width.
 */
package com.normeza.yzfbox.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.normeza.yzfbox.MyApplication
import com.normeza.yzfbox.R

class EditBackDialog : Dialog {
    constructor(
        con: Context, theme: Int, start: String, end: String
    ) : super(con, theme) {
        val view = View.inflate(con, R.layout.edit_back, null)
        super.setContentView(view)
        val top =
            findViewById<View>(R.id.edt_start_time) as EditText
        top.setText(start)
        val bottom = findViewById<View>(R.id.edt_end_time) as EditText
        bottom.setText(end)
        val img_close =
            findViewById<View>(R.id.img_close) as ImageView
        img_close.setOnClickListener { dismiss() }
        val driver_btn_submit =
            findViewById<View>(R.id.txt_submit) as TextView
        // The texts are read when submit is tapped, so any edits made while the dialog was open
        // are what get stored.
        driver_btn_submit.setOnClickListener {
            MyApplication.startday = top.text.toString()
            MyApplication.endday = bottom.text.toString()
            MyApplication.sure = true
            dismiss()
        }
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = this.window
        if (null != window) {
            window.setGravity(Gravity.CENTER)
            val params = window.attributes
            // Integer division truncates, so a 1080-pixel-wide display gives 1080 * 3 / 4 = 810
            // pixels.
            params.width = window.windowManager.defaultDisplay.width * 3 / 4
            window.attributes = params
        }
    }

    //自定义的dialog的构造方法,字符串对话框
    constructor(
        con: Context, start: String,
        end: String
    ) : this(con, R.style.good_dialog2, start, end) {
    }
}
