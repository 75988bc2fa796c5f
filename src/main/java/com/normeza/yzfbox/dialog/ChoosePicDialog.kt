/*
 * Shows a centred sample dialog whose title, and for type "1" also its image, depend on the type
 * string. The close button only dismisses the dialog, while the submit button first sets
 * MyApplication.tobaidu to true.
 */
package com.normeza.yzfbox.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View

import com.normeza.yzfbox.MyApplication
import com.normeza.yzfbox.R

import kotlinx.android.synthetic.main.choose_pic_dia.*

class ChoosePicDialog(con: Context, theme: Int, type: String) : Dialog(con, theme) {
    constructor(con: Context, type: String) : this(con, R.style.good_dialog2, type)
    init {
        setContentView(View.inflate(con, R.layout.choose_pic_dia, null))
        img_close.setOnClickListener {
            this.dismiss()
        }
        // Only "1", "2" and "3" change the title, and only "1" replaces the image; any other type
        // keeps the layout's own text and image.
        if (type=="1") {
            txt_title.text = "营业执照"
            img.setImageResource(R.mipmap.ic_jyxk)
        }else if (type == "2"){
            txt_title.text = "身份证人像面"
        }else if (type == "3"){
            txt_title.text = "身份证国徽面"
        }
        // The flag is set before dismissing, so code that runs when the dialog closes already sees
        // it as true.
        txt_submit.setOnClickListener {
            MyApplication.tobaidu = true
            this.dismiss()
        }
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            val attributes = window.attributes
            val display = window.windowManager.defaultDisplay
            //Dialog宽度为屏幕宽度的3/4
            attributes.width = display.width * 3 / 4
            //设置生效
            window.attributes = attributes
        }
    }
}
