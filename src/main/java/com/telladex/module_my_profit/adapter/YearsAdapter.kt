/*
 * Shows a strip of selectable text labels and highlights the one equal to curr. A tap stores that
 * label in curr and redraws every row, so only the matching label looks selected. It then passes
 * the tapped position to sw on the hosting activity, if that activity is one of the three known
 * types.
 */
package com.telladex.module_my_profit.adapter

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.activity.BankSettingAct
import com.telladex.module_my_profit.activity.MachineFeiluAct
import com.telladex.module_my_profit.activity.MachineLookAct

class YearsAdapter(list: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_years, list) {
    /**
     * Starts empty, so no label is highlighted until a tap or the host sets it. Selection compares
     * text, so duplicate labels would all highlight together.
     */
    var curr: String = ""
    override fun convert(helper: BaseViewHolder, item: String) {
        val itemView = helper.itemView
        itemView.findViewById<TextView>(R.id.txt_a).setText(item)
        if (curr == item) {
            itemView.findViewById<TextView>(R.id.txt_a).setTextColor(Color.parseColor("#ffffff"))
            itemView.findViewById<TextView>(R.id.txt_a).setBackgroundResource(R.drawable.bg_pro_blue)
        } else {
            itemView.findViewById<TextView>(R.id.txt_a).setTextColor(Color.parseColor("#999999"))
            itemView.findViewById<TextView>(R.id.txt_a).setBackgroundResource(R.drawable.bg_year_out)
        }
        itemView.setOnClickListener {
            curr = item
            // Rebinding every row is what removes the highlight from the previous choice.
            notifyDataSetChanged()

            // Tell the hosting activity which tab was picked
            val context = itemView.context
            // Each check is separate. In any other host, the highlight still changes but no
            // callback runs.
            if (context is BankSettingAct) {
                context.sw(helper.layoutPosition)
            }
            if (context is MachineLookAct) {
                context.sw(helper.layoutPosition)
            }
            if (context is MachineFeiluAct) {
                (context).sw(helper.layoutPosition)
            }

        }

    }
}
