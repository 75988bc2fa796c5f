/*
 * Shows a fixed explanation dialog, centred and three quarters of the screen wide, that its submit
 * button closes.
 */
package com.normeza.yzfbox.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.normeza.yzfbox.R

/** How a bound payment code and its speakers are used. */
class CodeIntroDialog(con: Context) : Dialog(con, R.style.good_dialog2) {
    init {
        setContentView(View.inflate(con, R.layout.code_intro_dia, null))
        findViewById<TextView>(R.id.txt_submit).setOnClickListener { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.run {
            setGravity(Gravity.CENTER)
            // Integer division: a 1080-pixel-wide display gives 810, and 1081 also gives 810.
            attributes = attributes.apply { width = windowManager.defaultDisplay.width * 3 / 4 }
        }
    }
}
