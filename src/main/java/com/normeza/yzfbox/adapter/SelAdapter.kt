/*
 * Single-choice list of payment entries where a tap moves the gold highlight and records the
 * entry's key in currid. sel starts at 0, so the first row shows as selected before any tap while
 * currid stays empty.
 */
package com.normeza.yzfbox.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.normeza.yzfbox.R
import com.normeza.yzfbox.bean.OpenPar.PayemntBean

class SelAdapter(var list: ArrayList<PayemntBean>) : BaseQuickAdapter<PayemntBean, BaseViewHolder>(R.layout.sel_item, list) {
    var sel=0
    var currid=""
    override fun convert(helper: BaseViewHolder, item: PayemntBean) {
        val itemView = helper.itemView
        itemView.findViewById<TextView>(R.id.txt_aaaa).text=item.name
        // Both branches set the text color, background and icon, so a recycled row always shows
        // the state of its own position.
        if (sel==helper.layoutPosition){
            itemView.findViewById<TextView>(R.id.txt_aaaa).setTextColor(Color.parseColor("#D0A257"))
            itemView.findViewById<LinearLayout>(R.id.lin_xx).setBackgroundResource(R.drawable.bg_pro_line33)
            itemView.findViewById<ImageView>(R.id.img).setImageResource(R.mipmap.ic_sel_sed)
        }else{
            itemView.findViewById<TextView>(R.id.txt_aaaa).setTextColor(Color.parseColor("#DFDFDF"))
            itemView.findViewById<LinearLayout>(R.id.lin_xx).setBackgroundResource(R.drawable.bg_pro_line34)
            itemView.findViewById<ImageView>(R.id.img).setImageResource(R.mipmap.ic_sel_sed2)
        }

        itemView.setOnClickListener {
            sel=helper.layoutPosition
            currid=item.key
            // Rebinds every row so the previous highlight is cleared.
            notifyDataSetChanged()
        }

    }
}
