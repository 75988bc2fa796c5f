/*
 * Binds each OrderAddressBean.ListBean into an item_address row showing the consignee, mobile, a
 * default badge and the full address text. The edit icon always opens AddressDetailAct with the
 * row's bean as the "bean" extra. A tap on the row itself does something only when goto is true:
 * it posts the bean under EventCode.ADDRESS and finishes the hosting Activity.
 */
package com.telladex.module_my_profit.adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telladex.lib_datas.bean.OrderAddressBean
import com.telladex.lib_net.public_api.AddrHelper
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.activity.AddressDetailAct
import com.solrevex.lib_cloudbase.event.BusEvent
import com.solrevex.lib_cloudbase.event.EventCode

/**
 * goto is a public var that the row click listener reads when the click happens, not when the row
 * is bound, so changing it takes effect on already bound rows.
 */
class AddressAdapter(list: List<OrderAddressBean.ListBean>, var goto: Boolean): BaseQuickAdapter<OrderAddressBean.ListBean, BaseViewHolder>(R.layout.item_address,list){
    override fun convert(helper: BaseViewHolder, item: OrderAddressBean.ListBean) {
        val itemView = helper.itemView
        itemView.findViewById<TextView>(R.id.txt_name).setText("收货人: "+ item.consignee)
        itemView.findViewById<TextView>(R.id.txt_phone).setText(item.mobile)
        // The badge shows only when isdefault equals the string "1"; any other value, null
        // included, hides it with GONE so it takes no space.
        itemView.findViewById<TextView>(R.id.txt_default).setVisibility(if (item.isdefault=="1") View.VISIBLE else View.GONE)
        // AddrHelper turns the province, city and district codes into text, and the street text in
        // address is appended directly with no separator.
        var addrStrByCode = AddrHelper.getAddrStrByCode(item.province, item.city, item.district)
        itemView.findViewById<TextView>(R.id.txt_address).setText(addrStrByCode+ item.address)
        itemView.findViewById<ImageView>(R.id.img_edit).setOnClickListener {
            itemView.context.startActivity(Intent(itemView.context, AddressDetailAct::class.java).putExtra("bean",item))
        }
        // In picking mode, hand the chosen address back and close the list
        itemView.setOnClickListener {
            if (goto){
                BusEvent.send(EventCode.ADDRESS,item)
                (itemView.context as Activity).finish()
            }
        }
    }
}
