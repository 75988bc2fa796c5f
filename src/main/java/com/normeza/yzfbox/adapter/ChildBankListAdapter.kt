/*
 * Lists branch banks as a single-choice list. Tapping a row stores its bankCode and lName in the
 * adapter and rebinds all rows, so only matching rows show the checked style.
 */
package com.normeza.yzfbox.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.normeza.yzfbox.R
import com.normeza.yzfbox.bean.ChildBankBean
import java.util.ArrayList

class ChildBankListAdapter(var list: java.util.ArrayList<ChildBankBean.ListBean>) :
    BaseQuickAdapter<ChildBankBean.ListBean, BaseViewHolder>(R.layout.child_bank_item, list) {
    /**
     * These hold the last tapped row's bankCode and lName; both start empty.
     */
    var checkcode = ""
    var name = ""


    override fun convert(helper: BaseViewHolder, item: ChildBankBean.ListBean) {
        val myView = helper.itemView

        myView.findViewById<TextView>(R.id.txt_bank_name).text = item.lName

        myView.setOnClickListener {
            checkcode = item.bankCode
            name = item.lName
            // Rebinding every row is what clears the old check mark, because each row's look is
            // decided only in convert.
            notifyDataSetChanged()
        }

        // All rows that share the selected bankCode are shown as checked.
        if (checkcode == item.bankCode) {
            myView.findViewById<TextView>(R.id.txt_bank_name)
                .setTextColor(Color.parseColor("#333333"))
            myView.findViewById<ImageView>(R.id.img_chk).setImageResource(R.mipmap.ic_ch_check)
        } else {
            myView.findViewById<TextView>(R.id.txt_bank_name)
                .setTextColor(Color.parseColor("#999999"))
            myView.findViewById<ImageView>(R.id.img_chk).setImageResource(R.mipmap.ic_ch_un)
        }
    }

}
