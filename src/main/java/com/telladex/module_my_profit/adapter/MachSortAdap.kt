/*
 * Shows a ranked list of agents, each row with name, activation count, activation share and a
 * circular avatar loaded through Glide. Rank badges for the top three rows appear only when the
 * whole list has at least five entries, so convert checks the adapter's full data size, not just
 * the bound item.
 */
package com.telladex.module_my_profit.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solrevex.lib_cloudbase.image.ImageLoader
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.MachineSortData
import kotlinx.android.synthetic.main.item_ma_sort.view.*

class MachSortAdap(
    list: List<MachineSortData.ListBean>
) :
    BaseQuickAdapter<MachineSortData.ListBean, BaseViewHolder>(
        R.layout.item_ma_sort,
        list
    ) {
    override fun convert(helper: BaseViewHolder, item: MachineSortData.ListBean) {
        helper.itemView.txt_name.text = "代理名称：" + item.name
        helper.itemView.txt_jihuo_num.text = "激活数量：" + item.total
        helper.itemView.txt_jihuo_precent.text = "激活占比：" + item.precent
        // Glide crops the head image to a circle before placing it in img_head.
        Glide.with(helper.itemView.context)
            .load(item.head)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(helper.itemView.img_head)
        //列表不少于5条时，前三名显示排名图标
        if (data.size >= 5) {
            // Every branch sets img_top's visibility, so a recycled row never keeps a badge from
            // its previous position.
            if (helper.adapterPosition == 0) {
                helper.itemView.img_top.visibility = View.VISIBLE
                ImageLoader.loadImage(helper.itemView.img_top, R.mipmap.ic_stop1)
            } else if (helper.adapterPosition == 1) {
                helper.itemView.img_top.visibility = View.VISIBLE
                ImageLoader.loadImage(helper.itemView.img_top, R.mipmap.ic_stop2)
            } else if (helper.adapterPosition == 2) {
                helper.itemView.img_top.visibility = View.VISIBLE
                ImageLoader.loadImage(helper.itemView.img_top, R.mipmap.ic_stop3)
            } else {
                // Positions past the third stay INVISIBLE, keeping the badge's space reserved;
                // with six rows, position 3 gets no badge.
                helper.itemView.img_top.visibility = View.INVISIBLE
            }
        } else {
            // With fewer than five rows, for example four, every badge is GONE and takes no space.
            helper.itemView.img_top.visibility = View.GONE
        }
    }

}
