/*
 * Displays a read-only message string in the add_dia2 layout, with a close icon that dismisses it;
 * the window is centered.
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

class FillDialog : Dialog {
    constructor(con: Context, theme: Int, list: String) : super(
        con,
        theme
    ) {
        val view = View.inflate(con, R.layout.add_dia2, null)
        super.setContentView(view)
        val img_close =
            findViewById<View>(R.id.img_clo) as ImageView
        img_close.setOnClickListener { dismiss() }
        val txt_info =
            findViewById<View>(R.id.txt_info) as TextView
        txt_info.text = list
        // onCreate runs later, when the dialog is first shown, and sets this back to true, so
        // outside taps do close this dialog.
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = this.window
        if (null != window) {
            window.setGravity(Gravity.CENTER)
            val params = window.attributes
            // For example, a 1080-pixel-wide display gives 810 pixels, with any remainder dropped
            // by integer division.
            params.width = window.windowManager.defaultDisplay.width * 3 / 4
            window.attributes = params
        }
        setCanceledOnTouchOutside(true)
    }

    //自定义的dialog的构造方法,字符串对话框
    constructor(con: Context, list: String) : this(
        con,
        R.style.good_dialog2,
        list
    ) {
    }
}
