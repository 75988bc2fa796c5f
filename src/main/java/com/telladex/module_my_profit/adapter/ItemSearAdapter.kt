/*
 * Lists text items. Tapping one returns it as the "result" extra with result code 100 and finishes
 * the hosting Activity.
 */
package com.telladex.module_my_profit.adapter

import android.app.Activity
import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telladex.module_my_profit.R
import kotlinx.android.synthetic.main.item_earch_a.view.*

public class ItemSearAdapter(list: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_earch_a, list) {

    override fun convert(helper: BaseViewHolder, item: String) {


        with(helper.itemView) {

            txt_name.text = item
            // The cast to Activity requires the row's context to be the Activity itself.
            setOnClickListener {
                var intent = Intent()
                intent.putExtra("result", item)
                (context as Activity).setResult(100, intent)
                (context as Activity).finish()
            }
        }
    }

}
