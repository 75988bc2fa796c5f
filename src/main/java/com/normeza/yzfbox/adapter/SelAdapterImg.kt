/*
 * Shows each payment entry as a single image. The drawable depends on two things: whether the
 * row's layout position equals sel, and whether the entry's key is "2" or some other value.
 */
package com.normeza.yzfbox.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.normeza.yzfbox.R
import com.normeza.yzfbox.bean.OpenPar

class SelAdapterImg(var list: ArrayList<OpenPar.PayemntBean>) : BaseQuickAdapter<OpenPar.PayemntBean, BaseViewHolder>(R.layout.sel_item_img,list) {
    var sel = 0
    var currid = ""
    override fun convert(helper: BaseViewHolder, item: OpenPar.PayemntBean) {
        val itemView = helper.itemView
        // Example: with sel = 0, row 0 gets a selected icon and every other row an unselected one.
        // sel has no setter, so changing it only affects rows bound afterwards.
        if (sel == helper.layoutPosition) {
            // Only the exact key "2" picks the company icons; any other value falls through to the
            // bank icons.
            if (item.key == "2") {
                itemView.findViewById<ImageView>(R.id.img).setImageResource(R.mipmap.ic_company_seled)
            } else {
                itemView.findViewById<ImageView>(R.id.img).setImageResource(R.mipmap.ic_banks_seled)
            }
        } else {
            if (item.key == "2") {
                itemView.findViewById<ImageView>(R.id.img).setImageResource(R.mipmap.ic_company_un)
            } else {
                itemView.findViewById<ImageView>(R.id.img).setImageResource(R.mipmap.ic_banks_un)
            }
        }
    }
}
