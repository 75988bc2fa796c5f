/*
 * Binds each advance record to an item_dai_list row: the labelled amount, a time, and a status
 * text tinted by the record's own colour string.
 */
package com.telladex.module_my_profit.adapter

import android.graphics.Color
import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.DaikuaiData

class DaiListAdapter(list: List<DaikuaiData>) :
    BaseQuickAdapter<DaikuaiData,BaseViewHolder>(R.layout.item_dai_list,list)  {
    override fun convert(helper: BaseViewHolder, item: DaikuaiData) {
        with(helper.itemView){
            findViewById<TextView>(R.id.txt_a_money).text="预支金额 ${item.expectAmount}"
            findViewById<TextView>(R.id.txt_a_time).text=
                if (TextUtils.isEmpty(item.vtime)) item.addtime else item.vtime
            findViewById<TextView>(R.id.txt_a_status).text=item.cn
            // item.color must parse with Color.parseColor, such as "#RRGGBB"; otherwise binding
            // throws.
            findViewById<TextView>(R.id.txt_a_status).setTextColor(Color.parseColor(item.color))
        }
    }
}
