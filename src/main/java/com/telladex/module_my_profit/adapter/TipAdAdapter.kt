/*
 * Loads each DoData item's imgsrc into the row image with Glide, and opens a page through
 * gotoChoosePage2 for that item when the row is tapped. The click listener is set again on every
 * bind, so a recycled row always opens the page for the item it shows now.
 */
package com.telladex.module_my_profit.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solrevex.lib_cloudbase.gotoChoosePage2
import com.telladex.lib_net.DoData
import com.telladex.module_my_profit.R

class TipAdAdapter(list: List<DoData>) :
    BaseQuickAdapter<DoData, BaseViewHolder>(R.layout.item_tip_home, list) {
    override fun convert(helper: BaseViewHolder, item: DoData) {
        val itemView = helper.itemView
        Glide.with(itemView.findViewById<ImageView>(R.id.img).context).load(item.imgsrc)
            .into(itemView.findViewById<ImageView>(R.id.img))
        itemView.setOnClickListener { itemView.findViewById<ImageView>(R.id.img).context.gotoChoosePage2(item) }
    }
}
