/*
 * Lays out a photo grid of square cells sized from the phone width, in three or four columns, and
 * loads each string item into its image view.
 */
package com.telladex.module_my_profit.adapter

import android.view.View
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.dp2px2
import com.telladex.tudou_shop.net.GlideUtls
import com.telladex.tudou_shop.net.TelladexRecyAdapter
import kotlinx.android.synthetic.main.img_items.view.*

/**
 * 照片墙
 */
public class ImgsAdapter(
    list: ArrayList<String>, var three: Boolean, var showmore: Boolean,var phonewidth:Int
) :
    TelladexRecyAdapter<String, BaseViewHolder>(R.layout.img_items, list) {


    override fun convert(helper: BaseViewHolder, item: String) {


        with(helper.itemView) {//图片为正方形

            // aaa is space taken off the width. With phonewidth 1080 and aaa 100, three columns
            // give (1080-100-16)/3 = 321 and four give (1080-100-12)/4 = 242, using integer
            // division.
            var aaa = img_it.context.dp2px2(20) + 40

            if (three) {
                img_it.layoutParams = RelativeLayout.LayoutParams(
                    (phonewidth - aaa-16) / 3,
                    (phonewidth - aaa-16) / 3
                )
            } else {

                img_it.layoutParams = RelativeLayout.LayoutParams(
                    (phonewidth - aaa-12) / 4,
                    (phonewidth - aaa-12) / 4
                )
                // Only the fourth cell (position 3) shows txt_more, and only when showmore is set.
                if (helper.layoutPosition == 3 && showmore) {
                    txt_more.visibility = View.VISIBLE
                } else {
                    txt_more.visibility = View.INVISIBLE
                }


            }





            GlideUtls. imageLoadCircleyzf(img_it, item,8)

        }

    }


}
