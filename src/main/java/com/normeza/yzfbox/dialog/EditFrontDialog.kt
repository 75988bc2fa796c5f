/*
 * Lets the user edit two prefilled values, passed in as name and no. Submit writes them to
 * MyApplication.name and MyApplication.cardno, sets MyApplication.sure to true and dismisses. The
 * close icon only dismisses and leaves those shared fields unchanged. The short constructor
 * applies the good_dialog2 style, and onCreate centers the window at three quarters of the display
 * width.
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

class EditFrontDialog : Dialog {
    constructor(
        con: Context, theme: Int, name: String, no: String
    ) : super(con, theme) {
        val view = View.inflate(con, R.layout.edit_front, null)
        super.setContentView(view)
        val top =
            findViewById<View>(R.id.edt_name) as EditText
        top.setText(name)
        val end = findViewById<View>(R.id.edt_idcard_no) as EditText
        end.setText(no)
        val img_close = findViewById<View>(R.id.img_close) as ImageView
        img_close.setOnClickListener { dismiss() }
        val driver_btn_submit =
            findViewById<View>(R.id.txt_submit) as TextView
        driver_btn_submit.setOnClickListener {
            // Both texts are read when submit is tapped, so the stored values are the user's edits
            // rather than the values first passed in.
            val s_top = top.text.toString()
            val s_end = end.text.toString()
          MyApplication.name = s_top
          MyApplication.cardno = s_end
            MyApplication.sure = true
            dismiss()
        }
        // Outside taps never close this dialog because onCreate does not change this setting, so
        // only the two buttons close it.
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
    }

    //自定义的dialog的构造方法,字符串对话框
    constructor(
        con: Context, name: String,
        no: String
    ) : this(con, R.style.good_dialog2, name, no) {
    }
}
