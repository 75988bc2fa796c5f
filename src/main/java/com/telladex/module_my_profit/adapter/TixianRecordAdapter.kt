/*
 * Fills each item_tixian_2 row from a WithdrawlsRecordBean.DataBean: the amount as it is, then the
 * balance and the time, each after a fixed label. Nothing is parsed or formatted here, so the
 * values appear exactly as the bean holds them.
 */
package com.telladex.module_my_profit.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telladex.lib_datas.bean.WithdrawlsRecordBean
import com.telladex.module_my_profit.R

class TixianRecordAdapter(list: List<WithdrawlsRecordBean.DataBean>) :
    BaseQuickAdapter<WithdrawlsRecordBean.DataBean, BaseViewHolder>(
        R.layout.item_tixian_2,
        list
    ) {
    override fun convert(helper: BaseViewHolder, b: WithdrawlsRecordBean.DataBean) {
        val itemView = helper.itemView
        // The amount has no label, unlike the two lines below.
        itemView.findViewById<TextView>(R.id.tv_carshitem_amount)
            .setText(b.inamount)
        itemView.findViewById<TextView>(R.id.tv_carshitem_balance)
            .setText("余额: " + b.e_balance)
        itemView.findViewById<TextView>(R.id.tv_carshitem_time)
            .setText("时间: " + b.addtime)
    }
}
