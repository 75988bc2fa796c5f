/*
 * Shows each MyAg as an item_agent_item row with the name, a labelled phone line and a labelled
 * account-opening time, plus the head image loaded by Glide.
 */
package com.telladex.module_my_profit.adapter

import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solrevex.lib_cloudbase.widget.RoundImageView
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.MyAg

class AgentAdapter(list: List<MyAg>): BaseQuickAdapter<MyAg, BaseViewHolder>(
    R.layout.item_agent_item
,list){
    override fun convert(helper: BaseViewHolder, item: MyAg) {
        val itemView = helper.itemView
        itemView.findViewById<TextView>(R.id.txt_name).setText(item.name)
        itemView.findViewById<TextView>(R.id.txt_phone).setText("手机号: "+item.phone)
        itemView.findViewById<TextView>(R.id.txt_time).setText("开户时间: "+item.create_time)
        // Glide loads head asynchronously and applies CircleCrop before placing the image into the
        // RoundImageView. The request is tied to the item view's context.
        Glide.with(itemView.context)
            .load(item.head)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into( itemView.findViewById<RoundImageView>(R.id.img_a))
    }
}
