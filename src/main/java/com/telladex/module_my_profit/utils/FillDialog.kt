/*
 * Shows a centred dialog with a given text and a close image, three quarters of the screen wide;
 * the shorter constructor supplies the default dialog style.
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

class FillDialog : Dialog {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            val wl = window.attributes
            // A 720 px wide display yields 720 * 3 / 4 = 540 px; multiplying before dividing keeps
            // the integer result from losing more than a fraction.
            wl.width = window.windowManager.defaultDisplay.width * 3 / 4
            window.attributes = wl
        }
        setCanceledOnTouchOutside(true)
    }
    constructor(con: Context, list: String) : this(con, R.style.good_dialog2, list)
    constructor(con: Context, theme: Int, list: String) : super(con, theme) {
        val view = View.inflate(con, R.layout.add_dia2, null)
        setContentView(view)
        findViewById<ImageView>(R.id.img_clo).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.txt_info).text = list
       // Replaced by true once onCreate runs when the dialog is first shown.
       setCanceledOnTouchOutside(false)
    }
}
