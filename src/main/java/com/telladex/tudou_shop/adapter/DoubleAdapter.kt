/*
 * Binds a product card for a two-column list. It sets a square image, a title built with
 * getProductTip, an optional shop row, a coupon badge, the current and struck-through original
 * prices, the sales count and a tip. A coupon above 0 controls both the badge and the original
 * price.
 */
package com.telladex.tudou_shop.adapter

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.solrevex.lib_cloudbase.image.ImageLoader
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.formattwo
import com.telladex.tudou_shop.bean.SelectionProductBean
import com.telladex.tudou_shop.net.TelladexRecyAdapter

class DoubleAdapter(list: List<SelectionProductBean>) : TelladexRecyAdapter<SelectionProductBean, BaseViewHolder>(R.layout.item_recommend_for_you, list) {
    override fun convert(helper: BaseViewHolder, item: SelectionProductBean) {
        // The width and height are half the screen width minus 20 pixels. On a 1080 px screen this
        // gives 540 − 20 = 520 px square.
        var lp = RelativeLayout.LayoutParams(mContext.resources.displayMetrics.widthPixels / 2 - 20, mContext.resources.displayMetrics.widthPixels / 2 - 20)
        var img = helper.getView<ImageView>(R.id.product_img)
        img.layoutParams = lp
        ImageLoader.loadImage(img,item.itempic)

        val text_title = helper.getView<TextView>(R.id.txt_good_name)
        text_title.text = text_title.getProductTip(item.itemtitle, item.shoptype,text_title.context)



        helper.itemView.findViewById<TextView>(R.id.txt_shop).text = item.shopname


        // The elvis operator binds tighter than !=, so a null shopname is compared as "".
        // INVISIBLE keeps the shop row's space.
        if (item.shopname?:"" != "") {
            helper.itemView.findViewById<LinearLayout>(R.id.lin_shop).visibility = View.VISIBLE
        } else {
            helper.itemView.findViewById<LinearLayout>(R.id.lin_shop).visibility = View.INVISIBLE
        }





        var coupo = helper.getView<TextView>(R.id.product_discount)

        coupo.text ="券┊${item.couponmoney}元"

        // couponmoney is converted to a float. Only values above 0 show the badge.
        coupo.visibility = if (item.couponmoney.toFloat() > 0) View.VISIBLE else View.GONE
        helper.getView<TextView>(R.id.product_price_now).text = "¥${formattwo(item.itemendprice)}"
        var product_price_old = helper.getView<TextView>(R.id.product_price_old)
        product_price_old.text = "原价¥${formattwo(item.itemprice)}"
        // Strike-through is added to the existing paint flags.
        product_price_old.paint.flags = product_price_old.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        // The original price is shown only under the same coupon test, so cards without a coupon
        // show just the current price.
        product_price_old.visibility = if (item.couponmoney.toFloat() > 0) View.VISIBLE else View.GONE

        helper.getView<TextView>(R.id.product_sale_count).text="已售 " + item.itemsale

        helper.getView<TextView>(R.id.txt_score).text=item.tip


    }

}
