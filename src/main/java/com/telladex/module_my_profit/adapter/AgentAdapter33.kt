/*
 * Renders MyAg rows in item_agent_item33 with the name, phone, a circular head image and a
 * commission label, highlighting any row whose agent_id equals curr. The owner sets curr and
 * rebinds the rows for the highlight to change. Selection is shown by the text colour, the label
 * background and the check icon only, with no container background swap.
 */
package com.telladex.module_my_profit.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.MyAg

class AgentAdapter33(list: List<MyAg>): BaseQuickAdapter<MyAg, BaseViewHolder>(
     R.layout.item_agent_item33
,list){
    /**
     * Selection key compared with each item's agent_id; the adapter never writes it.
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

        // fandian gets a percent sign appended, so a value of 5 shows as "佣金比例: 5%".
        itemView.findViewById<TextView>(R.id.txt_bili).setText("佣金比例: "+ item.fandian +"%")
        // Both branches set all four styled properties, so a recycled row drops any earlier
        // highlight.
        if (curr.equals(item.agent_id)){
            itemView.findViewById<TextView>(R.id.txt_name).setTextColor(Color.parseColor("#F24A47"))
            itemView.findViewById<TextView>(R.id.txt_phone).setTextColor(Color.parseColor("#F24A47"))
            itemView.findViewById<TextView>(R.id.txt_bili).setTextColor(Color.parseColor("#F24A47"))
            itemView.findViewById<TextView>(R.id.txt_bili).setBackgroundResource(R.drawable.bg_fengc_bbb2)

            itemView.findViewById<ImageView>(R.id.img).setImageResource(R.mipmap.ic_fc_checks)
        }else{
            itemView.findViewById<TextView>(R.id.txt_name).setTextColor(Color.parseColor("#999999"))
            itemView.findViewById<TextView>(R.id.txt_phone).setTextColor(Color.parseColor("#999999"))
            itemView.findViewById<TextView>(R.id.txt_bili).setTextColor(Color.parseColor("#999999"))
            itemView.findViewById<TextView>(R.id.txt_bili).setBackgroundResource(R.drawable.bg_fengc_bbb)

            // ic_dai_un is the unchecked icon here too.
            itemView.findViewById<ImageView>(R.id.img).setImageResource(R.mipmap.ic_dai_un)
        }


    }
}
