/*
 * Binds one order row of a RecyclerView: it sets product image, title, tip, payment, estimated
 * earnings, order number, source, status and paid time, and wires a button that copies the order
 * number. The status code is compared as a string. "13" hides the payment and earnings views and
 * greys the status text. "3" turns the status green, and any other code turns it red. Rows are
 * recycled, so each visibility is set in both directions on every bind.
 */
package com.telladex.tudou_shop.adapter

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.solrevex.lib_cloudbase.image.ImageLoader
import com.telladex.lib_base.utils.ToastUtil
import com.telladex.module_my_profit.R
import com.telladex.tudou_shop.bean.OrderListBean
import com.telladex.tudou_shop.net.TelladexRecyAdapter

class AllOrderAdapter(list: List<OrderListBean.OrdersBean>) : TelladexRecyAdapter<OrderListBean.OrdersBean, BaseViewHolder>(R.layout.item_order_list, list) {
    override fun convert(helper: BaseViewHolder, item: OrderListBean.OrdersBean) {
        var img = helper.getView<ImageView>(R.id.product_iv)
        ImageLoader.loadImage(img,item.item_img)

        helper.getView<TextView>(R.id.product_name_tv).text = item.item_title

        helper.getView<TextView>(R.id.product_tip).text = item.tip

        var arrive_time_tv = helper.getView<TextView>(R.id.arrive_time_tv)

        // TextUtils.isEmpty is true for both null and "". INVISIBLE keeps the note's space in the
        // layout, unlike the GONE used for the other optional fields.
        if (TextUtils.isEmpty(item.mnote)){
            arrive_time_tv.visibility = View.INVISIBLE
        }else{
            arrive_time_tv.visibility = View.VISIBLE

        }

        // A null note becomes "" so a recycled row does not keep the previous order's note.
        arrive_time_tv.text = item.mnote?:""

        helper.getView<TextView>(R.id.price_tv).visibility = if (item.status == "13") View.GONE else View.VISIBLE

        helper.getView<TextView>(R.id.price_tv).text = "付款: ¥"+item.total_price

        helper.getView<TextView>(R.id.estimate_price_tv).text = item.tkmoney

        helper.getView<TextView>(R.id.label_estimate_price_tv).text=item.zuancn

        helper.getView<View>(R.id.lin_dddd).visibility = if (item.status == "13") View.GONE else View.VISIBLE

        helper.getView<TextView>(R.id.order_num_tv).text = "订单号 "+item.orderid

        helper.getView<TextView>(R.id.source_tv).text = item.shoptype

        var status_tv = helper.getView<TextView>(R.id.status_tv)
        status_tv.text = item.cnstatus
        // Both the status colour and the visibility of price_tv and lin_dddd hang on the same "13"
        // check. A new status value must be handled in all three places.
        if (item.status == "13"){
            status_tv.setTextColor(Color.parseColor("#CBCBCB"))
        }else if (item.status == "3"){
            status_tv.setTextColor(Color.parseColor("#64A146"))
        }else{
            status_tv.setTextColor(Color.parseColor("#DF1221"))
        }

        var create_time_tv = helper.getView<TextView>(R.id.create_time_tv)

        create_time_tv.text =  "付款日 "+item.paid_time

        // The text is set even when paid_time is empty. Only the visibility decides whether "付款日 "
        // shows.
        create_time_tv.visibility = if (!TextUtils.isEmpty(item.paid_time)) View.VISIBLE else View.GONE

        helper.getView<TextView>(R.id.settlement_time_tv)

        helper.getView<TextView>(R.id.deal_time_tv)

        // A null cause counts as length 0, so the view is GONE for both null and "".
        helper.getView<TextView>(R.id.fail_reason_tv).visibility = if ((item.cause?:"").length>0) View.VISIBLE else View.GONE

        helper.getView<TextView>(R.id.fail_reason_tv).setText(item.cause)

        var copy_tv = helper.getView<TextView>(R.id.copy_tv)

        // The listener is replaced on each bind and captures the item being bound. A recycled row
        // therefore copies its current order id.
        copy_tv.setOnClickListener( object :View.OnClickListener{
            override fun onClick(view: View) {
                var clipboard = copy_tv.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setText(item.orderid)
                ToastUtil.showToast("复制订单号成功")
            }
        })


    }
}
