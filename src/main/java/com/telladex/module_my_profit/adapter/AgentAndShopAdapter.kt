/*
 * Renders MyAg rows in item_circle_daili with the name, phone and a circular head image, and
 * highlights the row matching curr. The constructor flag shop picks the key each row is compared
 * by, val or cid, so one layout serves two kinds of list. The owner sets curr and rebinds the rows
 * to move the selection.
 */
package com.telladex.module_my_profit.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.MyAg

/**
 * shop is a public var read on every bind, so flipping it changes which key later binds compare
 * against.
 */
class AgentAndShopAdapter(list: List<MyAg>, var shop : Boolean): BaseQuickAdapter<MyAg, BaseViewHolder>(
    R.layout.item_circle_daili
,list){
    /**
     * Selection key, matched against either val or cid depending on shop.
     */
    var curr : String=""
    override fun convert(helper: BaseViewHolder, item: MyAg) {
        val itemView = helper.itemView
        itemView.findViewById<TextView>(R.id.txt_name).setText(item.name)
        itemView.findViewById<TextView>(R.id.txt_phone).setText(item.phone)
        Glide.with(itemView.context)
            .load(item.head)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into( itemView.findViewById<ImageView>(R.id.img_head))
        // Shops are matched by val, agents by cid
        var ss = if (shop)item.`val` else item.cid
        // A null key never equals curr, so that row is drawn unselected.
        if (curr.equals(ss)){
            itemView.findViewById<TextView>(R.id.txt_name).setTextColor(Color.parseColor("#4C92FF"))
            itemView.findViewById<TextView>(R.id.txt_phone).setTextColor(Color.parseColor("#4C92FF"))

            itemView.findViewById<ImageView>(R.id.img).setImageResource(R.mipmap.ic_dai_check)
            // Selected style: blue text, the checked icon and the highlighted circle; the else
            // branch resets all three so recycled views do not carry them over.
            itemView.findViewById<RelativeLayout>(R.id.rel_bggg).setBackgroundResource(R.drawable.bg_tycircle2)
        }else{
            itemView.findViewById<TextView>(R.id.txt_name).setTextColor(Color.parseColor("#999999"))
            itemView.findViewById<TextView>(R.id.txt_phone).setTextColor(Color.parseColor("#999999"))

            itemView.findViewById<ImageView>(R.id.img).setImageResource(R.mipmap.ic_dai_un)
            itemView.findViewById<RelativeLayout>(R.id.rel_bggg).setBackgroundResource(R.drawable.bg_tycircle)
        }


    }
}
