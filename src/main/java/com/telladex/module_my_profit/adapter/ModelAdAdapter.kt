/*
 * Shows DoData entries as image tiles whose width is fixed by the caller through w, and passes the
 * tapped entry to gotoChoosePage2.
 */
package com.telladex.module_my_profit.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solrevex.lib_cloudbase.gotoChoosePage2
import com.telladex.lib_net.DoData
import com.telladex.module_my_profit.R
import kotlinx.android.synthetic.main.item_tip_home.view.*

class ModelAdAdapter(list: List<DoData>, var w: Int) :
    BaseQuickAdapter<DoData, BaseViewHolder>(R.layout.item_tip_home, list) {
    override fun convert(helper: BaseViewHolder, item: DoData) {
        Glide.with(helper.itemView.img.context).load(item.imgsrc).into(helper.itemView.img)
        // The width is rewritten on every bind, so a change to w only affects rows bound after it.
        helper.itemView.img.layoutParams.width=w
        helper.itemView.setOnClickListener { gotoChoosePage2(helper.itemView.img.context, item) }
    }


}
