/*
 * Renders MyAg rows in item_agent_item22 with the name, phone, a circular head image and a
 * split-ratio label, and highlights any row whose val equals curr. The adapter only reads curr, so
 * the owner sets it and rebinds the rows to move the highlight. Both branches set every styled
 * property, so a recycled view never keeps the previous row's look.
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

class AgentAdapter22(list: List<MyAg>): BaseQuickAdapter<MyAg, BaseViewHolder>(
    R.layout.item_agent_item22
,list){
    /**
     * Selection key compared with each item's val on every bind.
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

        // persent is shown after a fixed label, as is.
        itemView.findViewById<TextView>(R.id.txt_bili).setText("分成比例: "+item.persent)
        // equals is called on the non-null curr, so a row whose val is null never matches and is
        // drawn unselected.
        if (curr.equals(item.`val`)){
            itemView.findViewById<TextView>(R.id.txt_name).setTextColor(Color.parseColor("#60D2A9"))
            itemView.findViewById<TextView>(R.id.txt_phone).setTextColor(Color.parseColor("#60D2A9"))
            itemView.findViewById<TextView>(R.id.txt_bili).setTextColor(Color.parseColor("#60D2A9"))
            // Selected style: green text, a highlighted label background, the checked icon and the
            // highlighted circle behind the row.
            itemView.findViewById<TextView>(R.id.txt_bili).setBackgroundResource(R.drawable.bg_fengc_ccc)

            itemView.findViewById<ImageView>(R.id.img).setImageResource(R.mipmap.ic_fen_checks)
            itemView.findViewById<RelativeLayout>(R.id.rel_bggg).setBackgroundResource(R.drawable.bg_tycircle3)
        }else{
            itemView.findViewById<TextView>(R.id.txt_name).setTextColor(Color.parseColor("#999999"))
            itemView.findViewById<TextView>(R.id.txt_phone).setTextColor(Color.parseColor("#999999"))
            itemView.findViewById<TextView>(R.id.txt_bili).setTextColor(Color.parseColor("#999999"))
            itemView.findViewById<TextView>(R.id.txt_bili).setBackgroundResource(R.drawable.bg_fengc_bbb)

            itemView.findViewById<ImageView>(R.id.img).setImageResource(R.mipmap.ic_dai_un)
            itemView.findViewById<RelativeLayout>(R.id.rel_bggg).setBackgroundResource(R.drawable.bg_tycircle)
        }


    }
}
