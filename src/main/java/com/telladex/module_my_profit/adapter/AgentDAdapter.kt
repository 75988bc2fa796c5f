/*
 * Shows AgentDa.ListBean entries as selectable agent rows with a name, a phone and a
 * circle-cropped Glide avatar. The row whose val equals curr gets blue text, the checked icon and
 * the bg_tycircle2 background. All other rows get grey text, the unchecked icon and bg_tycircle.
 * The caller sets curr and binds the rows again to move the selection.
 */
package com.telladex.module_my_profit.adapter

import android.graphics.Color
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.AgentDa
import kotlinx.android.synthetic.main.item_daili.view.*

class AgentDAdapter(list: List<AgentDa.ListBean>) : BaseQuickAdapter<AgentDa.ListBean, BaseViewHolder>(R.layout.item_daili, list) {

    override fun convert(helper: BaseViewHolder, item: AgentDa.ListBean) {
        helper.itemView.run {
            txt_name.text = item.name
            txt_phone.text = item.phone
            Glide.with(this.context)
                .load(item.head)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(img_head)

            if (curr == item.`val`) {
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

    // Holds the val of the selected row, compared by plain string equality.
    var curr = ""
}
