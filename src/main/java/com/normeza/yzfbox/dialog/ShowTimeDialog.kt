/*
 * Bottom sheet with two hour options and cancel. Each option passes its own label string to
 * timeset on the hosting OpenBoxTwoct and then dismisses. Cancel and outside taps only dismiss.
 * onCreate places the window at the bottom at full display width.
 */
package com.normeza.yzfbox.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.normeza.yzfbox.R
import com.normeza.yzfbox.activity.openstep.OpenBoxTwoct

class ShowTimeDialog : Dialog {
    constructor(con: Context, theme: Int, type: String) : super(con, theme) {
        val view = View.inflate(con, R.layout.show_time, null)
        super.setContentView(view)
        val txt_a = findViewById<View>(R.id.txt_takephoto) as TextView
        txt_a.setOnClickListener {
            (con as OpenBoxTwoct).timeset("24小时营业")
            dismiss()
        }
        val txt_b = findViewById<View>(R.id.txt_pick) as TextView
        txt_b.setOnClickListener {
            (con as OpenBoxTwoct).timeset("自定义")
            dismiss()
        }
        val txt_c = findViewById<View>(R.id.txt_cancel) as TextView
        txt_c.setOnClickListener { dismiss() }
        setCanceledOnTouchOutside(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = this.window
        if (null != window) {
            window.setGravity(Gravity.BOTTOM)
            val params = window.attributes
            params.width = window.windowManager.defaultDisplay.width
            window.attributes = params
        }
    }

    //自定义的dialog的构造方法,字符串对话框
    constructor(con: Context, type: String) : this(
        con,
        R.style.good_dialog2,
        type
    ) {
    }
}
