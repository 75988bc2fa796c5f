/*
 * Same option popup as the other filter adapters, but bound to JifenDetailAct. A tap marks the
 * row, writes its key into map under key, resets the activity's page property and reloads via
 * fanslist before dismissing the popup.
 */
package com.telladex.module_my_profit.adapter

import android.graphics.Color
import android.widget.PopupWindow
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.ParamOne
import com.telladex.tudou_shop.act.JifenDetailAct
import java.util.HashMap

public class FilterAdapter2(
    var f: JifenDetailAct,
    list: List<ParamOne.ListBean>,
    var pop: PopupWindow,
    var map: HashMap<String, String>,
    var key: String,
    var t: String
) : BaseQuickAdapter<ParamOne.ListBean, BaseViewHolder>(R.layout.item_filter, list) {

    /** 选中的位置，默认未0 */
    var selectedPos = 0


    override fun convert(helper: BaseViewHolder, data: ParamOne.ListBean) {

        val item = helper.itemView
        item.findViewById<TextView>(R.id.txt_aaa).setText(data.name)
        // The highlight follows selectedPos, so the first option appears chosen before any tap.
        if (selectedPos == helper.adapterPosition) {
            item.findViewById<TextView>(R.id.txt_aaa).setTextColor(Color.parseColor("#5B91FF"))
            item.findViewById<TextView>(R.id.txt_aaa).setBackgroundResource(R.drawable.book_bg4)
        } else {
            item.findViewById<TextView>(R.id.txt_aaa).setTextColor(Color.parseColor("#333333"))
            item.findViewById<TextView>(R.id.txt_aaa).setBackgroundResource(R.drawable.book_bg3)
        }
        item.setOnClickListener {

            // 重置、选择效果
            notifyItemChanged(selectedPos)
            selectedPos = helper.layoutPosition
            notifyItemChanged(selectedPos)

            // map is the caller's HashMap, so this put replaces any earlier choice stored under
            // the same key.
            map.put(key, data!!.key)


            // Set before fanslist so the request begins at page 1.
            f.page = 1
            f.fanslist()
            pop.dismiss()
        }


    }

}
