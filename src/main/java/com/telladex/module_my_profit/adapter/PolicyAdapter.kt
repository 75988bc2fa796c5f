/*
 * Binds each MyAg policy entry to an item_policy_item row. It fills two prefixed labels from
 * typename and catename and loads item.icon into img_a through ImageLoader; rows have no click
 * handling.
 */
package com.telladex.module_my_profit.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solrevex.lib_cloudbase.image.ImageLoader
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.MyAg

class PolicyAdapter(list: List<MyAg>) :
    BaseQuickAdapter<MyAg, BaseViewHolder>(
        R.layout.item_policy_item,
        list
    ) {
    override fun convert(helper: BaseViewHolder, item: MyAg) {
        // Every field is rewritten on each bind, so a recycled row never keeps an earlier item's
        // text or icon.
        helper.itemView.apply {

            val txt_type = this.findViewById<TextView>(R.id.txt_type)
            txt_type.text = "政策类型: ${item.typename}"

            val txt_namep = this.findViewById<TextView>(R.id.txt_namep)
            txt_namep.text = "政策名称: ${item.catename}"

            ImageLoader.loadImage(this.findViewById<ImageView>(R.id.img_a), item.icon)
        }
    }


}
