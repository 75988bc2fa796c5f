/*
 * Asks whether to save a list of picture URLs to the gallery. On confirm it closes itself,
 * downloads each picture as a Bitmap with Glide and saves it through ImgUtils. done counts every
 * finished download, saved or failed, while saved counts only successful saves. When done reaches
 * the number of pictures, one toast reports how many were saved out of the total.
 */
package com.telladex.tudou_shop.dia

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telladex.lib_base.utils.ToastUtil
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.utils.ImgUtils

/**
 * Offers to save all of an article's pictures to the gallery, then reports how many were saved.
 */
class ShareMyDialog(con: Context, private val pics: ArrayList<String>) : Dialog(con, R.style.good_dialog2) {
    private var done = 0
    private var saved = 0

    init {
        val view = View.inflate(con, R.layout.share_my_dia, null)
        setContentView(view)
        view.findViewById<TextView>(R.id.txt_count).text = "共${pics.size}张图片"
        view.findViewById<TextView>(R.id.txt_cancel).setOnClickListener { dismiss() }
        view.findViewById<TextView>(R.id.txt_save).setOnClickListener {
            dismiss()
            if (pics.isEmpty()) ToastUtil.showToast("没有可保存的图片")
            // Each file name joins the current time with the index, so pictures started in the
            // same millisecond still get distinct names, such as <millis>_0.jpg and
            // <millis>_1.jpg.
            pics.forEachIndexed { i, url -> save(url, "${System.currentTimeMillis()}_$i.jpg") }
        }
    }

    private fun save(url: String, name: String) {
        // Glide gets the application context because the dialog is already dismissed when the
        // downloads start.
        Glide.with(context.applicationContext).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                if (ImgUtils().saveBitmap(resource, name, context)) saved++
                finished()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                finished()
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    private fun finished() {
        // With 3 pictures where one download fails, the third call to finished makes done 3, and
        // the toast reads 已保存2/3张图片.
        if (++done == pics.size) ToastUtil.showToast("已保存${saved}/${pics.size}张图片")
    }
}
