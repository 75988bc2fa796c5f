/*
 * Shows MyAg entries as agent rows, each with a name, a phone and a circle-cropped Glide avatar.
 * The caller sets curr to the chosen agent's key and c to its color. convert then paints the
 * matching row's texts and img background in c, and every other row in fixed greys. Both fields
 * are read only at bind time, so rows must be bound again to show a new choice.
 */
package com.telladex.module_my_profit.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.MyAg
import kotlinx.android.synthetic.main.item_daili_charti.view.*

class AgentChartAdapter(list: List<MyAg>, var type: String) : BaseQuickAdapter<MyAg, BaseViewHolder>(R.layout.item_daili_charti, list) {

    override fun convert(helper: BaseViewHolder, item: MyAg) {
        helper.itemView.run {
            txt_name.text = item.name
            txt_phone.text = item.phone
            Glide.with(this.context)
                .load(item.head)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(img_head)

            // types "3" and "4" match on val instead of cid
            var cid = item.cid
            if (type == "3" || type == "4") {
                cid = item.`val`
            }


            if (curr == cid) {
                txt_name.setTextColor(Color.parseColor(c))
                txt_phone.setTextColor(Color.parseColor(c))
                // mutate gives this view its own drawable state, so recoloring does not change
                // other views that share the resource. With no background, run gets null, no
                // branch matches and nothing is painted.
                img.background?.mutate().run {
                    when (this) {
                        is GradientDrawable -> setColor(Color.parseColor(c))
                        is ShapeDrawable -> paint.color = Color.parseColor(c)
                        is ColorDrawable -> setColor(Color.parseColor(c))
                        else -> {
                        }
                    }
                }

            } else {
                // Every color is set in both branches so a recycled row never keeps the highlight
                // of an earlier item.
                txt_name.setTextColor(Color.parseColor("#999999"))
                txt_phone.setTextColor(Color.parseColor("#999999"))
                img.background?.mutate().run {
                    when (this) {
                        is GradientDrawable -> setColor(Color.parseColor("#F0F0F0"))
                        is ShapeDrawable -> paint.color = Color.parseColor("#F0F0F0")
                        is ColorDrawable -> setColor(Color.parseColor("#F0F0F0"))
                        else -> {
                        }
                    }
                }


            }
        }
    }
    var curr=""
    // Must be a string Color.parseColor accepts, or each bind of the selected row throws
    // IllegalArgumentException.
    var c="#999999"
}
