/*
 * Dialog showing a carousel of ad images from a DoData list; tapping a slide passes that item to
 * gotoChoosePage2. The first item's image is loaded as a bitmap into a BannerBitmapTarget, which
 * sizes the banner to it before starting it. So the list must not be empty, and that one image's
 * proportions set the height for all slides. onCreate centres the window at three quarters of the
 * screen width.
 */
package com.telladex.module_my_profit.pop

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.solrevex.lib_cloudbase.gotoChoosePage2
import com.telladex.lib_net.DoData
import com.telladex.module_my_profit.R
import com.youth.banner.Banner

class ShowAdDialog : Dialog {

    constructor(con: Context, list: ArrayList<DoData>) : this(
        con,
        R.style.good_dialog2,
        list
    )

    constructor(
        con: Context,
        theme: Int,
        list: ArrayList<DoData>
    ) : super(con, theme) {
        val view = View.inflate(con, R.layout.dia_home_ad, null)
        super.setContentView(view)
        //关闭
        view.findViewById<ImageView>(R.id.img_clo).setOnClickListener { dismiss() }


        // Looked up through the dialog, which works because the content view was set just above.
        val banner = findViewById<Banner>(R.id.ad_banner)
        banner.setImageLoader(RoundedImageLoader()) // 使用圆角图片加载器
        banner.setOnBannerListener { position ->
            val do_data = list[position]
            gotoChoosePage2(con,do_data)
        }

        Glide.with(banner.context)
            .asBitmap()
            .load(list[0].imgsrc)
            .into(BannerBitmapTarget(banner,this,list,con))
        setCanceledOnTouchOutside(false)// 外部点击取消
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = this.window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            val wl = window.attributes
            val m = window.windowManager
            val d = m.defaultDisplay // 获取屏幕宽度
            wl.width = d.width * 3 / 4
            window.attributes = wl
        }
        setCanceledOnTouchOutside(true)// 外部点击取消
    }
}
