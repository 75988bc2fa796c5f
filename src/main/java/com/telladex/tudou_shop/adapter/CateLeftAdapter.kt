/*
 * Shows one left-hand category per row with its catename, and mirrors item.isChecked into the
 * view's selected state.
 */
package com.telladex.tudou_shop.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.telladex.module_my_profit.R
import com.telladex.tudou_shop.bean.HomeCateBean
import com.telladex.tudou_shop.net.TelladexRecyAdapter

class CateLeftAdapter(list: List<HomeCateBean.CatesBean>)
    : TelladexRecyAdapter<HomeCateBean.CatesBean, BaseViewHolder>(R.layout.item_home_type_left_layout, list) {


    override fun convert(helper: BaseViewHolder, item: HomeCateBean.CatesBean) {

        val haomtype_left_tv = helper.getView<TextView>(R.id.item_type_left_content_tv)
         haomtype_left_tv.text = item.catename
         // A change to isChecked appears only after this row is bound again.
         haomtype_left_tv.isSelected = item.isChecked

    }

}
