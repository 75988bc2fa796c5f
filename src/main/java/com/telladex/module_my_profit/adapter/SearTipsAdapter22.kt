/*
 * Renders ParamOne.ListBean choices in item_sear_tipss rows showing only the name. Rows whose key
 * equals catekey get the highlight color and checked icon, and the others get the grey text and
 * unchecked icon.
 */
package com.telladex.module_my_profit.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.ParamOne

class SearTipsAdapter22(list: ArrayList<ParamOne.ListBean>) : BaseQuickAdapter<ParamOne.ListBean, BaseViewHolder>(
    R.layout.item_sear_tipss,
    list
) {
    var catekey = "";
    /**
     * Holds the same list object that was passed to the base constructor.
     */
    var list: ArrayList<ParamOne.ListBean> = list


    override fun convert(helper: BaseViewHolder, item: ParamOne.ListBean) {
        helper.itemView.let { itemView ->


            itemView.findViewById<TextView>(R.id.txt_name).text=item.name

            // Setting both the color and the icon in each branch keeps recycled rows from showing
            // an old selection, and a null key never matches catekey.
            if (catekey == item.key) {
                itemView.findViewById<TextView>(R.id.txt_name).setTextColor(Color.parseColor("#4C92FF"))
                itemView.findViewById<ImageView>(R.id.img).setImageResource(R.mipmap.ic_cho_check44)

            } else {
                itemView.findViewById<TextView>(R.id.txt_name).setTextColor(Color.parseColor("#999999"))
                itemView.findViewById<ImageView>(R.id.img).setImageResource(R.mipmap.ic_cho_un44)
            }

        }
    }

}
