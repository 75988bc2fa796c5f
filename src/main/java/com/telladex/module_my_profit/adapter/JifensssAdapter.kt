/*
 * Binds each CapitalFlowBean page-list record to an item_jifen_li row, writing its attr, time,
 * amount, balance and note into text views; unlike the JiUncomeData rows, these also show
 * e_balance.
 */
package com.telladex.module_my_profit.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telladex.lib_datas.bean.CapitalFlowBean
import com.telladex.module_my_profit.R
import kotlinx.android.synthetic.main.item_jifen_li.view.*

class JifensssAdapter(
    list: List<CapitalFlowBean.DataBean.PagelistBean>
) :
    BaseQuickAdapter<CapitalFlowBean.DataBean.PagelistBean, BaseViewHolder>(
        R.layout.item_jifen_li,
        list
    ) {
    override fun convert(helper: BaseViewHolder, item: CapitalFlowBean.DataBean.PagelistBean) {
        helper.itemView.txt_name.text = item.attr
        helper.itemView.txt_time.text = item.addtime
        // Concatenates entry and amount into one string.
        helper.itemView.txt_score.text = item.entry + item.amount
        helper.itemView.txt_money.text = "余额 " + item.e_balance
        helper.itemView.txt_note.text = "备注：" + item.note
    }

}
