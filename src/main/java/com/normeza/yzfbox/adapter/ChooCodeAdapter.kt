/*
 * Fills item_code_x rows from ChooBeans.ListDTO items, each with an icon, name, number and a
 * choose mark. issound switches between selection mode, where the choose mark shows and the unbind
 * button is hidden, and unbind mode, where the reverse holds. Taps do not change the item itself.
 * They call checkcode on the hosting EditBoxMoneyOneAct with a code string and the item number,
 * and the cast throws under any other host.
 */
package com.normeza.yzfbox.adapter

import android.app.AlertDialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.normeza.yzfbox.R
import com.normeza.yzfbox.activity.openstep.EditBoxMoneyOneAct
import com.normeza.yzfbox.bean.ChooBeans
import kotlinx.android.synthetic.main.item_code_x.view.*

class ChooCodeAdapter(var list: ArrayList<ChooBeans.ListDTO>, var issound: Boolean) :
    BaseQuickAdapter<ChooBeans.ListDTO, BaseViewHolder>(
        R.layout.item_code_x, list
    ) {

    override fun convert(helper: BaseViewHolder, item: ChooBeans.ListDTO) {
        with(helper.itemView) {
            Glide.with(this).load(item.icon).into(img_chk)
            txt_bankname.text = "名称:" + item.name
            txt_no.text = "编号:" + item.number
            // Only check values 0 and 1 set an image here.
            when (item.check) {
                0 -> {
                    img_choose.setImageResource(R.mipmap.ic_code_ced)
                }
                1 -> {
                    img_choose.setImageResource(R.mipmap.ic_code_chooed)
                }

            }
            //是否显示 选择框
            if (issound) {
                // In selection mode, check 9 hides the choose mark entirely.
                img_choose.visibility = if (item.check == 9) View.GONE else View.VISIBLE
            } else {
                img_choose.visibility = View.GONE
            }

            //显示/隐藏 解绑
            txt_cancel.visibility = if (issound) View.GONE else View.VISIBLE

            txt_cancel.setOnClickListener {
                AlertDialog.Builder(context).setMessage("确定解绑该音箱吗？")
                    .setPositiveButton("确定") { dialog, _ ->
                        dialog.dismiss()
                        val act = context as EditBoxMoneyOneAct
                        // Unbinding sends an empty code string with the item number.
                        act.checkcode("", item.number)
                    }
                    .setNegativeButton("取消") { dialog, _ ->
                        dialog.dismiss()
                    }.show()
            }

            //选择 取消选择
            img_choose.setOnClickListener {
                // Sends "1" when check is 0 and "2" otherwise. For example, check 1 sends "2".
                val newcheck = if (item.check == 0) 1 else 2
                val act = context as EditBoxMoneyOneAct
                act.checkcode("$newcheck", item.number)
            }
        }
    }
}
