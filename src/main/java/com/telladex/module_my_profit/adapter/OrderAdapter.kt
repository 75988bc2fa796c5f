/*
 * Binds each OrderBeans record to an order_items row, setting texts and view visibility from the
 * record's string flags and wiring the row's buttons. Platform "1" gets the regular-order label
 * and any other value gets the points-order label, while only platform "2" shows the count and
 * score rows. The pay button posts the record as a sticky bus event and then opens the pay screen.
 * The close button calls back into the hosting OrderHisAct with the order number.
 */
package com.telladex.module_my_profit.adapter

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solrevex.lib_cloudbase.event.BusEvent
import com.solrevex.lib_cloudbase.event.EventCode
import com.solrevex.lib_cloudbase.utils.WebViewUtil
import com.telladex.lib_base.utils.ActivityUtil
import com.telladex.lib_datas.bean.OrderBeans
import com.telladex.lib_datas.shared.JumpConstant
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.activity.OrderHisAct

class OrderAdapter(list: List<OrderBeans>) : BaseQuickAdapter<OrderBeans, BaseViewHolder>(R.layout.order_items, list) {

    /**
     * Runs for every bound row, recycled views included, so each visibility is set for both
     * outcomes and each click listener is replaced by one that captures the current b.
     */
    override fun convert(helper: BaseViewHolder, b: OrderBeans) {

        helper.itemView.let { itemView ->


            val txt_plat = itemView.findViewById<TextView>(R.id.txt_plat)
            // Only "1" picks the first label; any other value, null included, picks the second.
            txt_plat.text = if (b.platform == "1") "常规订单" else "积分订单"

            // The count row and the score row are both shown only for platform "2" and hidden
            // otherwise.
            val rel_count = itemView.findViewById<RelativeLayout>(R.id.rel_count)
            rel_count.visibility = if (b.platform == "2") View.VISIBLE else View.GONE

            val rel_scroce = itemView.findViewById<RelativeLayout>(R.id.rel_scroce)
            rel_scroce.visibility = if (b.platform == "2") View.VISIBLE else View.GONE

            val txt_order_status = itemView.findViewById<TextView>(R.id.txt_order_status)
            txt_order_status.text = b.tip

            val txt_allprice = itemView.findViewById<TextView>(R.id.txt_allprice)
            // The total and the paid amount both take order_amount, prefixed with a yen sign.
            txt_allprice.text = "￥${b.order_amount}"

            val txt_pay_money = itemView.findViewById<TextView>(R.id.txt_pay_money)
            txt_pay_money.text = "￥${b.order_amount}"

            val txt_pay_score = itemView.findViewById<TextView>(R.id.txt_pay_score)
            txt_pay_score.text = "${b.order_integral} 积分"

            val txt_addtime = itemView.findViewById<TextView>(R.id.txt_addtime)
            txt_addtime.text = b.add_time

            val txt_orderno = itemView.findViewById<TextView>(R.id.txt_orderno)
            txt_orderno.text = b.order_sn

            val txt_getname = itemView.findViewById<TextView>(R.id.txt_getname)
            txt_getname.text = "收货人: ${b.consignee}"

            val txt_order_detail = itemView.findViewById<TextView>(R.id.txt_order_detail)
            // Opens b.url in the web view screen; the visibility of this same view is set further
            // down from showdetail.
            txt_order_detail.setOnClickListener {
                WebViewUtil.startActivity(b.url)
            }

            val txt_payed = itemView.findViewById<TextView>(R.id.txt_payed)
            // Every action flag here is compared with "1"; any other value, null included, hides
            // the view.
            txt_payed.visibility = if (b.showispay == "1") View.VISIBLE else View.GONE



            val txt_paynow = itemView.findViewById<TextView>(R.id.txt_paynow)
            txt_paynow.visibility = if (b.showpay == "1") View.VISIBLE else View.GONE


            // The record is posted as a sticky event before the jump, so it is already waiting
            // when the pay screen starts.
            itemView.findViewById<TextView>(R.id.txt_paynow).setOnClickListener {
                BusEvent.sendSticky(EventCode.FROM_HISTROY, b)
                ActivityUtil.
                    startActivity(JumpConstant.GET_ACTIVITY_ORDER_Pay())
            }

            val txt_close_order = itemView.findViewById<TextView>(R.id.txt_close_order)
            txt_close_order.visibility = if (b.showclose == "1") View.VISIBLE else View.GONE



            // Looks up the same view as txt_order_detail, so only its visibility changes here and
            // the click listener set earlier stays.
            val txt_order_detail2 = itemView.findViewById<TextView>(R.id.txt_order_detail)
            txt_order_detail2.visibility = if (b.showdetail == "1") View.VISIBLE else View.GONE


            // The cast needs the row to be inflated under an OrderHisAct context; closeorder
            // receives the order number.
            itemView.findViewById<TextView>(R.id.txt_close_order).setOnClickListener {
                (itemView.context as OrderHisAct).closeorder(b.order_sn)


            }

        }

    }


}
