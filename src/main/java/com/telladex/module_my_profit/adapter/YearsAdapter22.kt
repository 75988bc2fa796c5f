/*
 * Shows a strip of text labels and highlights the one equal to curr, with "全部" selected at the
 * start. A tap on a label stores it, redraws every row, and reports the tapped position as a
 * string to the BankParFragment given at construction.
 */
package com.telladex.module_my_profit.adapter

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.activity.BankParFragment

class YearsAdapter22(list: MutableList<String>, var f: BankParFragment) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_years2, list) {
    /**
     * The label "全部" is highlighted only if the list contains it; otherwise nothing is highlighted
     * until a tap.
     */
    var curr: String = "全部"
    override fun convert(helper: BaseViewHolder, item: String) {
        val itemView = helper.itemView
        itemView.findViewById<TextView>(R.id.txt_a).setText(item)
        if (curr == item) {
            itemView.findViewById<TextView>(R.id.txt_a).setTextColor(Color.parseColor("#2872E4"))
            itemView.findViewById<TextView>(R.id.txt_a).setBackgroundResource(R.drawable.bg_pro_blue2)
        } else {
            itemView.findViewById<TextView>(R.id.txt_a).setTextColor(Color.parseColor("#999999"))
            itemView.findViewById<TextView>(R.id.txt_a).setBackgroundResource(R.drawable.bg_pro_blue3)
        }
        // The listener is on the label view, not on the whole row, so only taps on the label
        // change the selection.
        itemView.findViewById<TextView>(R.id.txt_a).setOnClickListener {
            curr = item
            notifyDataSetChanged()
            // The position is sent as text, so the third row sends "2".
            f.filss(helper.layoutPosition.toString())
        }
    }
}
