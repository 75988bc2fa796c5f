/*
 * Binds each TheMonth.DataBean to a month_item card: six text fields are copied as given, and a
 * background image is decoded from R.mipmap.ic_mon_bg and given rounded corners of 15 dp before it
 * is set on img_bg.
 */
package com.telladex.module_my_profit.adapter

import android.graphics.BitmapFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.TheMonth
import com.telladex.module_my_profit.dp2px2
import com.telladex.module_my_profit.toRoundedCorners
import kotlinx.android.synthetic.main.month_item.view.*

class MonthMAdapter (
    list: List<TheMonth.DataBean>
) :
    BaseQuickAdapter<TheMonth.DataBean, BaseViewHolder>(
        R.layout.month_item,
        list
    ) {
    override fun convert(helper: BaseViewHolder, item: TheMonth.DataBean) {
        helper.itemView.txt_device_count.text = item.count_mno
        helper.itemView.txt_day.text = item.total_sy_today
        helper.itemView.txt_month.text = item.total_sy
        helper.itemView.txt_all.text = item.total_jy
        helper.itemView.txt_name.text = item.catename
        helper.itemView.txt_type.text = item.catetype



        helper.itemView.let {
            // The resource is decoded again on every bind; nothing caches the bitmap between rows.
            val bg = BitmapFactory.decodeResource(it.context.resources, R.mipmap.ic_mon_bg)
            val radius = dp2px2(it.context, 15).toFloat()
            val bitmap = bg.toRoundedCorners(
                0f, 0f,
                radius,
                radius
            )
            // When toRoundedCorners returns null, img_bg is left untouched, so a recycled row
            // keeps whatever image it showed before.
            if (bitmap != null) {

                it.img_bg.setImageBitmap(bitmap)
            }
        }
    }

}
