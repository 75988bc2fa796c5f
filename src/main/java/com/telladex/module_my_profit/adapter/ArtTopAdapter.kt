/*
 * Shows one image per DoData item. Tapping the row hands that same item to gotoChoosePage2 for
 * navigation.
 */
package com.telladex.module_my_profit.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solrevex.lib_cloudbase.gotoChoosePage2
import com.telladex.lib_net.DoData
import com.telladex.module_my_profit.R

class ArtTopAdapter(var list:List<DoData>) :
    BaseQuickAdapter<DoData, BaseViewHolder>(R.layout.art_top,list) {
    override fun convert(helper: BaseViewHolder, item: DoData) {
        // Glide loads imgsrc into img_xxxx on every bind, using the image view's context.
        Glide.with(helper.itemView.findViewById<ImageView>(R.id.img_xxxx).context).load(item.imgsrc).into(
            helper.itemView.findViewById(
                R.id.img_xxxx
            )
        )

        // The whole row is clickable, not only the image, and the item is passed unchanged.
        helper.itemView.setOnClickListener {
            gotoChoosePage2(helper.itemView.findViewById<ImageView>(R.id.img_xxxx).context,item)
        }
    }
}
