/*
 * Binds each invite record to a list row showing phone, name and a yes/no validity label,
 * alternates row backgrounds by position, and opens an InvatDetailDia built for that record when
 * the row is tapped.
 */
package com.telladex.module_my_profit.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telladex.module_my_profit.R
import com.telladex.tudou_shop.bean.InvateData
import com.telladex.tudou_shop.dia.InvatDetailDia

class MyInvateAdapter(list: List<InvateData.ListBean>) : BaseQuickAdapter<InvateData.ListBean, BaseViewHolder>(
    R.layout.myinvate_item,list) {
    override fun convert(helper: BaseViewHolder, item: InvateData.ListBean) {
        //手机
        helper.itemView.findViewById<TextView>(R.id.txt_phone).setText(item.phone)
        //名字
        helper.itemView.findViewById<TextView>(R.id.txt_name).setText(item.cnname)
        //是否有效
        if (item.isvaild == "0"){
            helper.itemView.findViewById<TextView>(R.id.txt_is).setText("否")
        }else{
            helper.itemView.findViewById<TextView>(R.id.txt_is).setText("是")
        }
        // Even positions get bg_pro and odd ones bg_pro322, so rows 0, 2 and 4 share one
        // background.
        if (helper.adapterPosition% 2 == 0) {
            helper.itemView.findViewById<LinearLayout>(R.id.lin_itemm).setBackgroundResource(R.drawable.bg_pro)
        } else {
            helper.itemView.findViewById<LinearLayout>(R.id.lin_itemm).setBackgroundResource(R.drawable.bg_pro322)
        }
        // Set on every bind, which replaces the listener left by the row's previous item, so the
        // dialog always gets the item now shown.
        helper.itemView.findViewById<LinearLayout>(R.id.lin_itemm).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                InvatDetailDia(helper.itemView.context,item).show()
            }

        })
    }

}
