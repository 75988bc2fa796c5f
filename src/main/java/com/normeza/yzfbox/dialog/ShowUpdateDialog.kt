/*
 * Shows an image that Glide loads from imgurl. Tapping the image opens apkurl through an
 * ACTION_VIEW intent in the browsable category and then dismisses. The close icon only dismisses.
 * onCreate centers the window at three quarters of the display width.
 */
package com.normeza.yzfbox.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.normeza.yzfbox.R

class ShowUpdateDialog : Dialog {
    constructor(con: Context, theme: Int, apkurl: String, imgurl: String) : super(con, theme) {
        val view = View.inflate(con, R.layout.update_dia, null)
        super.setContentView(view)
        Glide.with(view).load(imgurl).into(findViewById<ImageView>(R.id.img))
        val img = findViewById<View>(R.id.img) as ImageView
        img.setOnClickListener{
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // If no installed activity can handle this URI, startActivity throws
            // ActivityNotFoundException before dismiss runs.
            val content_url = Uri.parse(apkurl)
            intent.data = content_url
            con.startActivity(intent)
            dismiss()
        }
        val img_cl = findViewById<View>(R.id.img_clo) as ImageView
        img_cl.setOnClickListener {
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
            params.width = window.windowManager.defaultDisplay.width * 3 / 4
            window.attributes = params
        }
        // onCreate runs after the constructor's setting of false, so outside taps do dismiss this
        // dialog.
        setCanceledOnTouchOutside(true)
    }

    //自定义的dialog的构造方法,字符串对话框
    constructor(con: Context, apkurl: String,imgurl: String) : this(
        con,
        R.style.good_dialog2,
        apkurl,
        imgurl
    ) {
    }
}
