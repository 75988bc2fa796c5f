/*
 * Binds one SelectionProductBean into a product card: image, title with a platform icon from
 * getProductTip, shop name, coupon label, struck-out original price, final price, sales count and
 * tip. Every view's content and visibility is set again on each bind, so recycled rows do not keep
 * another item's values.
 */
package com.telladex.tudou_shop.adapter

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.formattwo
import com.telladex.tudou_shop.bean.SelectionProductBean
import com.telladex.tudou_shop.net.GlideUtls
import com.telladex.tudou_shop.net.TelladexRecyAdapter

class SingleAdapter(list: List<SelectionProductBean>) : TelladexRecyAdapter<SelectionProductBean, BaseViewHolder>(R.layout.view_home_selection_active2, list) {
    override fun convert(helper: BaseViewHolder, item: SelectionProductBean) = with(helper.itemView) {
        GlideUtls.imageLoadCircle2(findViewById<ImageView>(R.id.recommend_avatar), item.itempic, 15)
        val good_title = findViewById<TextView>(R.id.txt_good_name)
        // getProductTip ignores its receiver and uses the TextView's context to load the icon
        // drawable.
        good_title.text = good_title.getProductTip(item.itemtitle, item.shoptype, good_title.context)

        val shopName = findViewById<TextView>(R.id.txt_shop)
        shopName.text = item.shopname ?: ""
        // The elvis operator binds tighter than !=, so a null or empty shop name hides the shop
        // row. INVISIBLE keeps the row's space, so the card's height does not change.
        if (item.shopname ?: "" != "") {
            findViewById<LinearLayout>(R.id.lin_shop).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.lin_shop).visibility = View.INVISIBLE
        }


        val price_one = findViewById<TextView>(R.id.item_recommend_discount)
        price_one.text = "券┊" + item.couponmoney + "元"
        // A coupon of 0 or less hides this label and also the old price below it; a coupon of 5
        // shows "券┊5元".
        price_one.visibility = if (item.couponmoney.toFloat() > 0) View.VISIBLE else View.GONE

        val price_Old = findViewById<TextView>(R.id.product_price_old)
        price_Old.text = "¥" + formattwo(item.itemprice)
        // Strike-through is added to the existing paint flags.
        price_Old.paint.flags = price_Old.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        price_Old.visibility = if (item.couponmoney.toFloat() > 0) View.VISIBLE else View.GONE

        val price_new = findViewById<TextView>(R.id.product_price_now)
        price_new.text = "¥" + formattwo(item.itemendprice)

        val num = findViewById<TextView>(R.id.product_sale_count)
        num.text = "已售 " + item.itemsale

        val xsbl = findViewById<TextView>(R.id.txt_score)
        xsbl.text = item.tip
    }
}
