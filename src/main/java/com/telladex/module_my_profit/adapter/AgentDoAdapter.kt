/*
 * Shows one DoData title per row, with a divider under every row except the last.
 */
package com.telladex.module_my_profit.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telladex.lib_net.DoData
import com.telladex.module_my_profit.R
import kotlinx.android.synthetic.main.item_aglist.view.*

class AgentDoAdapter(var list: List<DoData>) : BaseQuickAdapter<DoData, BaseViewHolder>(R.layout.item_aglist, list) {

    override fun convert(helper: BaseViewHolder, item: DoData) {
        helper.itemView.run {
            txt_name.text = item.title
            // hide the divider on the last row
            if(helper.adapterPosition==list.size-1){
                vvvv.visibility=View.GONE
            }else{
                vvvv.visibility=View.VISIBLE
            }
        }
    }
}
