/*
 * A single-choice list of Single items in which the selected id is kept in curr. The row whose id
 * matches gets blue text and a visible check image; the others get dark grey text and no image.
 */
package com.telladex.module_my_profit.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.Single
import kotlinx.android.synthetic.main.item_d_check.view.*

class CheckStatAdapter (list: List<Single>)
    :BaseQuickAdapter<Single, BaseViewHolder>(R.layout.item_d_check, list) {
    // Nothing in this adapter assigns curr, so a caller must set it and then trigger a rebind for
    // the highlight to move.
    var curr  = ""

    override fun convert(helper: BaseViewHolder, item: Single) {
        val v=helper.itemView
        v.txt_a.text=item.name
        if(curr==item.id){
            v.txt_a.setTextColor(Color.parseColor("#4C92FF"))
            v.img.visibility=View.VISIBLE
        }else{
            v.txt_a.setTextColor(Color.parseColor("#333333"))
            // GONE, unlike INVISIBLE, also drops the image's space on unselected rows.
            v.img.visibility=View.GONE
        }
    }



}
