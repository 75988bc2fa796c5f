/*
 * Binds each RecordM transfer record to a record_succ_m row, showing time and machine count,
 * status, source and target member, an optional note and the transfer method. BaseQuickAdapter
 * calls convert for every row it binds, so each view is set again on every bind. That matters for
 * the status color and the note visibility, because a recycled row would otherwise keep the values
 * from its last item.
 */
package com.telladex.module_my_profit.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.RecordM

class SuccRecordAdapter(list: List<RecordM.ListBean>) :
    BaseQuickAdapter<RecordM.ListBean, BaseViewHolder>(
        R.layout.record_succ_m,
        list
    ) {
    override fun convert(helper: BaseViewHolder, b: RecordM.ListBean) {
        val itemView = helper.itemView
        itemView.findViewById<TextView>(R.id.txt_timeandnum)
            .setText(b.dbtime + " | " + ("总共" + b.msum + "台"))
        itemView.findViewById<TextView>(R.id.txt_status).setText(b.cnstatus)
        // Only the exact string "1" gets the first color; any other status value, including an
        // empty one, gets the second.
        if (b.status == "1") {
            itemView.findViewById<TextView>(R.id.txt_status).setTextColor(Color.parseColor("#5FAF2F"))
        } else {
            itemView.findViewById<TextView>(R.id.txt_status).setTextColor(Color.parseColor("#DA5F28"))
        }
        itemView.findViewById<TextView>(R.id.txt_out_user).setText("调出会员: " + b.comeuser)
        itemView.findViewById<TextView>(R.id.txt_in_user).setText("目标会员: " + b.touser)
        // The note line is only shown when a note exists
        itemView.findViewById<TextView>(R.id.txt_note).visibility = if (TextUtils.isEmpty(b.note)) View.GONE else View.VISIBLE
        // The note text is filled even when the view is GONE, so it is always current once the
        // view shows again.
        itemView.findViewById<TextView>(R.id.txt_note).setText("处理意见: " + b.note)
        itemView.findViewById<TextView>(R.id.txt_type).setText("调拨方式: " + b.cndbtype)
    }
}
