/*
 * Builds a product title whose first two characters are drawn as a shop-platform icon chosen from
 * shoptype.
 */
package com.telladex.tudou_shop.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan

import com.telladex.module_my_profit.R

//首页标题, 前缀
@Suppress("DEPRECATION")
fun Any.getProductTip(itemtitle: String, shoptype: String, co: Context): Spannable {
    val string = SpannableString("前缀 $itemtitle")
    // An unknown or empty shoptype falls back to the generic shop icon; "P" picks im_pdd_icon.
    val imTmallIcon = when (shoptype) {
        "T" -> R.mipmap.im_tmall_icon
        "J" -> R.mipmap.im_jd_icon
        "P" -> R.mipmap.im_pdd_icon
        "B" -> R.mipmap.im_tb_icon
        else -> R.mipmap.im_eshop_icon
    }

    // The range 0 to 2 covers exactly the two prefix characters, so the space between the icon and
    // the title stays visible.
    string.setSpan(ImageSpan(co, imTmallIcon, ImageSpan.ALIGN_BASELINE), 0, 2,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    return string
}
