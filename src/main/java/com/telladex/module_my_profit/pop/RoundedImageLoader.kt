/*
 * Banner image loader that casts each path to a String URL and has Glide draw it into the
 * ImageView with its corners rounded by a 30-pixel radius.
 */
package com.telladex.module_my_profit.pop

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.youth.banner.loader.ImageLoader

class RoundedImageLoader :ImageLoader() {
    override fun displayImage(context: Context, path: Any, imageView: ImageView) {
        Glide.with(imageView.context)
            .load(path as String)
            .apply(RequestOptions().transform(RoundedCorners(30)))
            .into(imageView)
    }
}
