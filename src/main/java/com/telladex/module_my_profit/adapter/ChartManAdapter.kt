/*
 * Shows one image per DoData item, passing the item view's img22 and imgsrc to
 * GlideUtls.loadImage. A tap opens gotoChoosePage2 with that item.
 */
package com.telladex.module_my_profit.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solrevex.lib_cloudbase.gotoChoosePage2
import com.telladex.lib_net.DoData
import com.telladex.module_my_profit.R
import com.telladex.tudou_shop.net.GlideUtls
import kotlinx.android.synthetic.main.item_chart_man.view.*

class ChartManAdapter (list: List<DoData>) :
BaseQuickAdapter<DoData, BaseViewHolder>(R.layout.item_chart_man, list) {

override fun convert(helper: BaseViewHolder, item: DoData) {

    val view=helper.itemView

    val fextv=view.img22
    GlideUtls.loadImage(fextv,item.imgsrc)
    view.setOnClickListener {
        // The item is passed as it is. BoxPayAdapter instead builds a fresh DoData from val and
        // type.
        gotoChoosePage2(view.context,item)
    }
}

}
