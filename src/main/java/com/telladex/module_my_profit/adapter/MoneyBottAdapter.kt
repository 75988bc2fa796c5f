/*
 * Lists money flow records from MoneyDataLis, looking up each row's views by id on every bind and
 * filling in type, time, balance, note, entry and amount. The note line also acts as a button that
 * opens ShowTipDia with the full note, and it is hidden when the note is empty.
 */
package com.telladex.module_my_profit.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.MoneyDataLis
import com.telladex.module_my_profit.pop.ShowTipDia

class MoneyBottAdapter(list: List<MoneyDataLis.ListBean>) :
    BaseQuickAdapter<MoneyDataLis.ListBean, BaseViewHolder>(
        R.layout.item_money_botto,
        list
    ) {
    /**
     * Holds the same list reference that is passed to the base adapter; convert does not read it.
     */
    var list: List<MoneyDataLis.ListBean> = list
    override fun convert(helper: BaseViewHolder, item: MoneyDataLis.ListBean) {
        val itemView = helper.itemView
        val typeTv = itemView.findViewById<TextView>(R.id.capital_type_tv)
        typeTv.setText(item.attr)
        val timeTv =
            itemView.findViewById<TextView>(R.id.user_time_tv)
        timeTv.setText("时间: " + item.addtime)
        val balenceTv =
            itemView.findViewById<TextView>(R.id.user_balencount_tv)
        balenceTv.setText("余额: " + item.e_balance)
        val memoTv =
            itemView.findViewById<TextView>(R.id.capital_memo_tv)
        memoTv.setText("备注: " + item.note)
        // The listener is replaced on each bind, so it always shows the note of the item now in
        // the row.
        itemView.findViewById<View>(R.id.capital_memo_tv).setOnClickListener {
            ShowTipDia(itemView.context, item.note).show() }
        // TextUtils.isEmpty counts null as empty, so a row without a note collapses the memo line.
        itemView.findViewById<View>(R.id.capital_memo_tv).setVisibility(
            if (!TextUtils.isEmpty(item.note)) View.VISIBLE else View.GONE)
        val countTv =
            itemView.findViewById<TextView>(R.id.capital_count_tv)
        countTv.setText(item.entry + item.amount)
    }
}
