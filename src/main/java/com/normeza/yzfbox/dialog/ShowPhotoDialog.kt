/*
 * Bottom sheet offering take-photo, pick-from-album and cancel. Each photo option sets its
 * MyApplication flag, records the choice in posi and choose, and then dismisses. Cancel or an
 * outside tap leaves posi at -1 and choose at 0. onCreate places the window at the bottom at full
 * display width.
 */
package com.normeza.yzfbox.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.normeza.yzfbox.MyApplication
import com.normeza.yzfbox.R

class ShowPhotoDialog : Dialog {
    /** 0 camera, 1 album, -1 neither; read on dismiss. */
    var posi = -1
    /** 2 camera, 1 album, 0 neither; read on dismiss. */
    var choose = 0

    constructor(con: Context, theme: Int, type: String) : super(con, theme) {
        val view = View.inflate(con, R.layout.show_photo, null)
        super.setContentView(view)
        val txt_a = findViewById<View>(R.id.txt_takephoto) as TextView
        txt_a.setOnClickListener {
            MyApplication.takephoto = true
            // posi and choose record the same choice in two numbering schemes. Here a caller
            // reading them after dismiss sees 0 and 2. The album option sets both to 1.
            posi = 0
            choose = 2
            dismiss()
        }
        val txt_b = findViewById<View>(R.id.txt_pick) as TextView
        txt_b.setOnClickListener {
            MyApplication.choosephoto = true
            posi = 1
            choose = 1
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
