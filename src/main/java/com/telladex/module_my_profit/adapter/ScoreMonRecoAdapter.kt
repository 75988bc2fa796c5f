/*
 * Shows exchange history records from JiHisData.ListBean in score_mo_item2 rows. Each row holds
 * the points used, the cash amount and a prefixed exchange time, with no click handling.
 */
package com.telladex.module_my_profit.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.JiHisData

class ScoreMonRecoAdapter(list: List<JiHisData.ListBean>) :
    BaseQuickAdapter<JiHisData.ListBean, BaseViewHolder>(
        R.layout.score_mo_item2,
        list
    ) {
    override fun convert(helper: BaseViewHolder, item: JiHisData.ListBean) {

        helper.itemView.apply {

            // The bean strings are shown unformatted.
            val txt_use = this.findViewById<TextView>(R.id.txt_use)
            txt_use.text = item.inter

            val txt_money = this.findViewById<TextView>(R.id.txt_money)
            txt_money.text = item.cash

            val txt_time = this.findViewById<TextView>(R.id.txt_time)
            txt_time.text = "兑换时间: ${item.addtime}"


        }

    }


}
