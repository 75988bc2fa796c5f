/*
 * Fills one row per binding record: the name, the number and the time, each shown behind a fixed
 * label, plus an icon for the binding status.
 */
package com.telladex.module_my_profit.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.BindListBean
import kotlinx.android.synthetic.main.binds_item.view.*

class BindMAdapter(list: List<BindListBean.ListBean>) :
BaseQuickAdapter<BindListBean.ListBean, BaseViewHolder>(R.layout.binds_item, list) {
override fun convert(helper: BaseViewHolder,  item: BindListBean.ListBean) {

    val view = helper.itemView
    val May3 = item.cnname.toString()
    view.txt_fname.text = May3
    view.txt_fphone.text = "绑定编号：" + item.mno
    view.txt_ftime.text = "绑定时间：" + item.addtime

    // Only the exact string "1" shows the bound icon; any other value, null included, shows the
    // unbound one.
    if (item.status == "1") {
        view.img_a.setImageResource(R.mipmap.ic_bind_al)
    } else {
        view.img_a.setImageResource(R.mipmap.ic_bind_un)
    }
}

}
