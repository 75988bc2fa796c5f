/*
 * Shows MyAg entries as selectable agent rows with a name, a phone and a circle-cropped Glide
 * avatar, picking the selected row by cid. The matching row gets blue text, the checked icon and
 * bg_tycircle2. Other rows get grey text, the unchecked icon and bg_tycircle. Setting curr changes
 * nothing on screen until the rows are bound again.
 */
package com.telladex.module_my_profit.adapter

import android.graphics.Color
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.MyAg
import kotlinx.android.synthetic.main.item_circle_daili.view.*

class AgentNewAdapter(list: List<MyAg>) : BaseQuickAdapter<MyAg, BaseViewHolder>(R.layout.item_circle_daili, list) {

    override fun convert(helper: BaseViewHolder, item: MyAg) {
        helper.itemView.run {
            txt_name.text = item.name
            txt_phone.text = item.phone
            Glide.with(this.context)
                .load(item.head)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(img_head)

            if ( curr == item.cid) {
                txt_name.setTextColor(Color.parseColor("#4C92FF"))
                txt_phone.setTextColor(Color.parseColor("#4C92FF"))
                img.setImageResource(R.mipmap.ic_dai_check)
                rel_bggg.setBackgroundResource(R.drawable.bg_tycircle2)
            } else {
                txt_name.setTextColor(Color.parseColor("#999999"))
                txt_phone.setTextColor(Color.parseColor("#999999"))
                img.setImageResource(R.mipmap.ic_dai_un)
                rel_bggg.setBackgroundResource(R.drawable.bg_tycircle)
            }
        }
    }

    // Holds the cid of the selected agent.
    var curr = ""
}
