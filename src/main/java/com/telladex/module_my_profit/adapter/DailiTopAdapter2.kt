/*
 * Binds each DoData to an item_daili_tops2 row the same way DailiTopAdapter does: the title, a
 * Glide image from imgsrc, and a tap that hands the item to gotoChoosePage2.
 */
package com.telladex.module_my_profit.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solrevex.lib_cloudbase.gotoChoosePage2
import com.telladex.lib_net.DoData
import com.telladex.module_my_profit.R

class DailiTopAdapter2(list: List<DoData>) :
    BaseQuickAdapter<DoData, BaseViewHolder>(R.layout.item_daili_tops2,list) {
    override fun convert(helper: BaseViewHolder, item: DoData) {
        with(helper.itemView){
            findViewById<TextView>(R.id.txt_a).text=item.title
            // Glide fetches imgsrc asynchronously, so the image can appear after the row is
            // already on screen.
            Glide.with(findViewById<ImageView>(R.id.img).context).load(item.imgsrc).into(findViewById(R.id.img))

            setOnClickListener {
                gotoChoosePage2(findViewById<ImageView>(R.id.img).context,item)
            }
        }
    }
}
