/*
 * Fills each item_mach_monuth row with one month's data from MachineDatasss.MonthsBean: the month
 * label plus its act and par values, each set as text.
 */
package com.telladex.module_my_profit.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.MachineDatasss
import kotlinx.android.synthetic.main.item_mach_monuth.view.*

//设备界面，按月数据 的数据
class MachineMouAdapter(
    list: List<MachineDatasss.MonthsBean>
) :
    BaseQuickAdapter<MachineDatasss.MonthsBean, BaseViewHolder>(
        R.layout.item_mach_monuth,
        list
    ) {
    // No formatting is applied, so the views show the bean's values unchanged.
    override fun convert(helper: BaseViewHolder, item: MachineDatasss.MonthsBean) {
        helper.itemView.txt_time.text = item.month
        helper.itemView.txt_jihuo.text = item.act
        helper.itemView.txt_dabiao.text = item.par

    }

}
