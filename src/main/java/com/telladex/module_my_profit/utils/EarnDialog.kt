/*
 * Shows a centred dialog with a given text and a button that closes it, sized in onCreate to three
 * quarters of the screen width.
 */
package com.telladex.module_my_profit.utils

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.telladex.module_my_profit.R

class EarnDialog : Dialog {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            val wl = window.attributes
            // Integer math multiplies first, so a 1080 px display gives 1080 * 3 / 4 = 810 px.
            wl.width = window.windowManager.defaultDisplay.width * 3 / 4
            window.attributes = wl
        }
        setCanceledOnTouchOutside(true)
    }
    constructor(con: Context, list: String) : this(con, R.style.good_dialog2, list)
    constructor(con: Context, theme: Int, list: String) : super(con, theme) {
        val view = View.inflate(con, R.layout.earn_dia, null)
        setContentView(view)
        findViewById<TextView>(R.id.txt_nok).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.txt_info).text = list
       // onCreate runs later, when the dialog is first shown, so the true set there replaces this
       // false.
       setCanceledOnTouchOutside(false)
    }
}
