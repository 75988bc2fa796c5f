/*
 * Shows each DoData entry as an item_m row with its title and a Glide-loaded image. Tapping the
 * row passes that entry to gotoChoosePage2.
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

class ProAdAdapter(list: List<DoData>) : BaseQuickAdapter<DoData, BaseViewHolder>(R.layout.item_m, list) {
    override fun convert(helper: BaseViewHolder, item: DoData) {

        helper.itemView.apply {


            val txt_a = this.findViewById<TextView>(R.id.txt_a)
            txt_a.text = item.title



            // Glide is keyed to the image view's context, so the load follows that context's
            // lifecycle.
            Glide.with(this.findViewById<ImageView>(R.id.img).context).load(item.imgsrc)
                .into(this.findViewById<ImageView>(R.id.img))




            // The listener sits on the whole row and is replaced on each bind, so it always
            // carries the current item.
            setOnClickListener {


                this.findViewById<ImageView>(R.id.img).context.gotoChoosePage2(item)
            }
        }

    }


}
