/*
 * Same payment-entry list as SelAdapter but with no click handler, so the highlighted row changes
 * only when outside code sets sel and refreshes the adapter. currid is never written here and
 * stays empty unless set from outside.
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

class SelAdapter2(var list: ArrayList<PayemntBean>) : BaseQuickAdapter<PayemntBean, BaseViewHolder>(R.layout.sel_item, list) {
    var sel=0
    var currid=""
    override fun convert(helper: BaseViewHolder, item: PayemntBean) {
        val itemView = helper.itemView
        itemView.findViewById<TextView>(R.id.txt_aaaa).text=item.name
        // The row matching sel gets the gold text, selected background and icon; all others get
        // the grey set.
        if (sel==helper.layoutPosition){
            itemView.findViewById<TextView>(R.id.txt_aaaa).setTextColor(Color.parseColor("#D0A257"))
            itemView.findViewById<LinearLayout>(R.id.lin_xx).setBackgroundResource(R.drawable.bg_pro_line33)
            itemView.findViewById<ImageView>(R.id.img).setImageResource(R.mipmap.ic_sel_sed)
        }else{
            itemView.findViewById<TextView>(R.id.txt_aaaa).setTextColor(Color.parseColor("#DFDFDF"))
            itemView.findViewById<LinearLayout>(R.id.lin_xx).setBackgroundResource(R.drawable.bg_pro_line34)
            itemView.findViewById<ImageView>(R.id.img).setImageResource(R.mipmap.ic_sel_sed2)
        }

    }
}
