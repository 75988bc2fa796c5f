/*
 * Binds each JiUncomeData.ListBean to a score_mo_uncome row, copying the record's text fields
 * straight into the row's views and keeping no state beyond the given list.
 */
package com.telladex.module_my_profit.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.JiUncomeData
import kotlinx.android.synthetic.main.score_mo_uncome.view.*

class JifenUncomeAdap(list: List<JiUncomeData.ListBean>) :
    BaseQuickAdapter<JiUncomeData.ListBean, BaseViewHolder>(
        R.layout.score_mo_uncome,
        list
    ) {
    override fun convert(helper: BaseViewHolder, item: JiUncomeData.ListBean) {
        helper.itemView.txt_name.text = item.attr
        helper.itemView.txt_time.text = item.addtime
        // entry is joined in front of amount as text, so both values show side by side in one
        // view.
        helper.itemView.txt_score.text = item.entry + item.amount
        helper.itemView.txt_note.text = "备注：" + item.note
    }

}
