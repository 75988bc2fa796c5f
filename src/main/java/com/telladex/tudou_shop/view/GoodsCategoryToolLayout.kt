/*
 * Provides the sort bar for a goods category list: a list/grid style switch plus three sort
 * labels, price, sales and general. Each click updates the selected and activated state of the
 * views and reports the result through lambdas that the host sets with the two setter methods.
 * Sort clicks report a field name and a direction, and switch clicks report the switch's new
 * selected state.
 */
package com.telladex.tudou_shop.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.telladex.module_my_profit.R
import kotlinx.android.synthetic.main.view_goods_category_tool.view.*

class GoodsCategoryToolLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    // Defaults to a no-op, so clicks before a host registers a listener are harmless.
    var callBack: (String, String) -> Unit = { _, _ -> }
    var doubleBack: (Boolean) -> Unit = { _ -> }

    init {
        // Must run before `initListener`, because the synthetic view references resolve against
        // the children inflated here.
        inflate(context, R.layout.view_goods_category_tool, this)
        initListener()
        initPop()
    }

    private fun initListener() {
        // The switch starts selected. Each click flips it and passes the new value, so the first
        // click reports false.
        switch_iv.isSelected = true
        switch_iv.setOnClickListener {
            switch_iv.isSelected = !switch_iv.isSelected
            doubleBack(switch_iv.isSelected)
        }
        price_tv.setOnClickListener {
            price_tv.isSelected = true
            sales_tv.isSelected = false
            general_tv.isSelected = false
            // The activated flag records the price direction. From the initial false, the first
            // click sets it to true and reports "des", and the second reports "asc".
            price_tv.isActivated = !price_tv.isActivated
            callBack("price", if (!price_tv.isActivated) "asc" else "des")
        }
        sales_tv.setOnClickListener {
            sales_tv.isSelected = true
            price_tv.isSelected = false
            general_tv.isSelected = false
            sales_tv.isActivated = !sales_tv.isActivated
            // Same toggle as price, kept separately, so each label remembers its own last
            // direction.
            callBack("total_sales", if (!sales_tv.isActivated) "asc" else "des")
        }
        general_tv.isSelected = true
        general_tv.setOnClickListener {
            general_tv.isSelected = true
            price_tv.isSelected = false
            sales_tv.isSelected = false
            // Always asks for sales descending and leaves the sales label's activated flag
            // untouched. The next sales click therefore continues from its previous state.
            callBack("total_sales", "des")
        }
    }


    fun setOnSelectedLable(back: (String, String) -> Unit) {
        callBack = back
    }

    fun setOnDoubleLable(back: (Boolean) -> Unit) {
        doubleBack = back
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
    }


    private fun initPop() {

    }



}
