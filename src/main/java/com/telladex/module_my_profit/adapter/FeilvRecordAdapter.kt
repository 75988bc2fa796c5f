/*
 * Binds each FeilvData record to a record_feilv_item row with its time, status, number range, note
 * and batch. The status colour and whether txt_fail_note shows come from the adapter-wide st, not
 * from the record, so all rows of one list share them.
 */
package com.telladex.module_my_profit.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.FeilvData

/**
 * st is read on every bind; changing it affects rows bound afterwards, while rows already shown
 * keep their look until they are rebound.
 */
class FeilvRecordAdapter(list: List<FeilvData>,var st:String) :
    BaseQuickAdapter<FeilvData,BaseViewHolder>(R.layout.record_feilv_item,list) {
    override fun convert(helper: BaseViewHolder, b: FeilvData) {
        with(helper.itemView){
            findViewById<TextView>(R.id.txt_timeandnum).text=b.addtime
            findViewById<TextView>(R.id.txt_status).text=b.status
            if (st =="1") findViewById<TextView>(R.id.txt_status).setTextColor(Color.parseColor("#5FAF2F"))
            else if (st=="3") findViewById<TextView>(R.id.txt_status).setTextColor(Color.parseColor("#FC5412"))
            else findViewById<TextView>(R.id.txt_status).setTextColor(Color.parseColor("#2698F9"))
            findViewById<TextView>(R.id.txt_start_no).text="起止编号:${b.nums}"
            findViewById<TextView>(R.id.txt_note).visibility=
                if (TextUtils.isEmpty(b.msg)) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.txt_note).text="申请内容: "+b.msg
            findViewById<TextView>(R.id.txt_type).text="机具批次: "+b.catename

            findViewById<TextView>(R.id.txt_fail_note).visibility=
                if (st!="3"||TextUtils.isEmpty(b.note)) View.GONE else View.VISIBLE

            findViewById<TextView>(R.id.txt_fail_note).text="审核意见: "+b.note
        }
    }
}
