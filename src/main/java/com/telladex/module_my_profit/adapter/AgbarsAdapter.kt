/*
 * Fills agent_bar_item rows with a time and a total for each BarDatas.ListBean, painting both
 * cells with one shared background colour.
 */
package com.telladex.module_my_profit.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.BarDatas

class AgbarsAdapter(list: List<BarDatas.ListBean>): BaseQuickAdapter<BarDatas.ListBean, BaseViewHolder>(R.layout.agent_bar_item
,list){
    /**
     * Hex colour used for both cells. It is read on every bind, so a new value shows only on rows
     * bound afterwards. Color.parseColor throws on a malformed string.
     */
    var colorss : String="#3FB7FC"
    override fun convert(helper: BaseViewHolder, item: BarDatas.ListBean) {
        val itemView = helper.itemView
        itemView.findViewById<TextView>(R.id.txt_one).setBackgroundColor(Color.parseColor(colorss))
        itemView.findViewById<TextView>(R.id.txt_two).setBackgroundColor(Color.parseColor(colorss))
        itemView.findViewById<TextView>(R.id.txt_one).setText(item.time)
        itemView.findViewById<TextView>(R.id.txt_two).setText(item.total)
    }
}
