/*
 * Receives the first ad image as a bitmap, sets the dialog's banner height to fit it, and only
 * then starts the banner with the image URLs of every list item.
 */
package com.telladex.module_my_profit.pop

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.telladex.lib_net.DoData
import com.telladex.module_my_profit.R
import com.youth.banner.Banner

class BannerBitmapTarget(private val banner: Banner, private val dialog: ShowAdDialog, private val list: ArrayList<DoData>,private val con:Context) :
    SimpleTarget<Bitmap>() {
    override fun onResourceReady(mybit: Bitmap, transition: Transition<in Bitmap>?) {
        val widthPixels = con.resources.displayMetrics.widthPixels//屏幕宽
        // Keeps the image's aspect ratio at three quarters of the screen width, in integer math:
        // on a 1080-pixel screen a 600x300 bitmap gives 810 wide and 405 high.
        val newWidth = widthPixels*3/4
        val height = newWidth*mybit.height/mybit.width
        val layoutParams = dialog.findViewById<Banner>(R.id.ad_banner).layoutParams
        layoutParams.height=height
        dialog.findViewById<Banner>(R.id.ad_banner).layoutParams = layoutParams
        banner.setImages(list.map {
            it.imgsrc
        }).start()
    }
}
