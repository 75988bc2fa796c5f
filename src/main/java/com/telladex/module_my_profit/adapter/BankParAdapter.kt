/*
 * Binds each category row of a single-choice list whose selected key is held on the hosting
 * activity, not in the adapter. Each row compares its catekey with that activity's MYCHOOSE to
 * choose its text colour and check icon. A tap writes the row's key back to MYCHOOSE and rebinds
 * every row.
 */
package com.telladex.module_my_profit.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.activity.BankSettingAct
import com.telladex.module_my_profit.activity.MachineFeiluAct
import com.telladex.module_my_profit.activity.MachineLookAct
import com.telladex.module_my_profit.bean.BanParData
import kotlinx.android.synthetic.main.item_bank_chi.view.*

class BankParAdapter (list: List<BanParData.Par>) :
BaseQuickAdapter<BanParData.Par, BaseViewHolder>(R.layout.item_bank_chi, list) {

// The branch is picked by the runtime class of the item view's context. If the context is none of
// the three activity types, only the name is set and no click listener is attached.
override fun convert(helper: BaseViewHolder, item: BanParData.Par) {

    val view=helper.itemView

    view.txt_a.text=item.catename

    if(view.context is BankSettingAct){
        // This is an exact string match. With MYCHOOSE "b", only the row whose catekey is "b" gets
        // dark text and the checked icon; every other row gets grey text and the unchecked icon.
        if((view.context as BankSettingAct).MYCHOOSE==item.catekey ){
            //选中
            view.txt_a.setTextColor(Color.parseColor("#333333"));
            view.img.setImageResource(R.mipmap.ic_dai_check)
        }else{
            //没选中
            view.txt_a.setTextColor(Color.parseColor("#999999"));
            view.img.setImageResource(R.mipmap.ic_dai_un)
        }

        view.setOnClickListener {
            val act=view.context as BankSettingAct
            act.MYCHOOSE=item.catekey
            // The whole list is rebound because the row that was checked before must also be
            // redrawn as unchecked. Updating only this row would leave two rows checked.
            notifyDataSetChanged()

        }
    }else if(view.context is MachineLookAct){
        if((view.context as MachineLookAct).MYCHOOSE==item.catekey ){
            //选中
            view.txt_a.setTextColor(Color.parseColor("#333333"));
            view.img.setImageResource(R.mipmap.ic_dai_check)
        }else{
            //没选中
            view.txt_a.setTextColor(Color.parseColor("#999999"));
            view.img.setImageResource(R.mipmap.ic_dai_un)
        }

        view.setOnClickListener {
            val act=view.context as MachineLookAct
            act.MYCHOOSE=item.catekey
            // This is the same selection step as above, and showuserdata() then runs once MYCHOOSE
            // holds the new key.
            notifyDataSetChanged()
            (view.context as MachineLookAct).showuserdata()
        }
    }else if(view.context is MachineFeiluAct){
        if((view.context as MachineFeiluAct).MYCHOOSE==item.catekey ){
            //选中
            view.txt_a.setTextColor(Color.parseColor("#333333"));
            view.img.setImageResource(R.mipmap.ic_dai_check)
        }else{
            //没选中
            view.txt_a.setTextColor(Color.parseColor("#999999"));
            view.img.setImageResource(R.mipmap.ic_dai_un)
        }

        view.setOnClickListener {
            val act=view.context as MachineFeiluAct
            // In this branch, feilv() runs after MYCHOOSE is updated but before the list is
            // rebound, which is the reverse of the MachineLookAct order.
            act.MYCHOOSE=item.catekey
            (view.context as MachineFeiluAct).feilv()
            notifyDataSetChanged()
        }
    }

}

}
