/*
 * Fills one rental-order row with the order number, the income, the rental start time, the income
 * source and the usage time, each behind a fixed label. It then sets an icon and a label for the
 * payer type from user_type.
 */
package com.telladex.module_my_profit.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.ChartOrderBean
import kotlinx.android.synthetic.main.charting_items.view.*

class ChartingAdapter (list: List<ChartOrderBean.ListBean>) :
BaseQuickAdapter<ChartOrderBean.ListBean, BaseViewHolder>(R.layout.charting_items, list) {
override fun convert(helper: BaseViewHolder,  data: ChartOrderBean.ListBean) {

    val v=helper.itemView
    v.txt_char_orderno.text = "订单编号： " + data.out_order_no
    // income is shown exactly as received, with no number formatting, and a currency unit is
    // appended.
    v.txt_paydd.text ="收益： " + data.income+"元"
    v.txt_starttime.text ="租借时间： " + data.time_start_time
    v.txt_where_money.text = "收益来源： "+data.byname
    v.txt_use_time.text ="使用时间： "+ data.use

    //1微信 2支付宝 其他未知
    if(data.user_type == "1"){
        v.img_type.setImageResource(R.mipmap.ic_wxwxx)
        v.txt_type.text = "微信"
    }else if(data.user_type == "2"){
        v.img_type.setImageResource(R.mipmap.ic_zfbzfb)
        v.txt_type.text = "支付宝"
    }else{
        // Any user_type other than "1" or "2", null included, falls through to here and shows the
        // unknown icon and label.
        v.img_type.setImageResource(R.mipmap.ic_other_othe)
        v.txt_type.text = "未知"
    }

}

}
