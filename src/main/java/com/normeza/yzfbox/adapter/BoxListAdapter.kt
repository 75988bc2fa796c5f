/*
 * Binds box entries into box_item_a rows, using one of two looks chosen by the adapter-wide err
 * flag. Normal rows show the name and a settings area; error rows show the verification message,
 * the apply time and the remark. Buttons in each row start activities that receive either the
 * whole item or only its number.
 */
package com.normeza.yzfbox.adapter

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.normeza.yzfbox.R
import com.normeza.yzfbox.activity.openstep.EditBoxMoneyOneAct
import com.normeza.yzfbox.activity.openstep.LookBoxCodeAct
import com.normeza.yzfbox.bean.BoxListData
import java.util.ArrayList

class BoxListAdapter(var list: java.util.ArrayList<BoxListData>) :
    BaseQuickAdapter<BoxListData, BaseViewHolder>(R.layout.box_item_a, list) {
    /**
     * The flag is read during convert, so a change shows only on rows bound afterwards, for
     * example after notifyDataSetChanged.
     */
    var err = false//true：显示错误信息


    override fun convert(helper: BaseViewHolder, item: BoxListData) {
        val myView = helper.itemView


        Glide.with(myView).load(item.icon).into(myView.findViewById<ImageView>(R.id.img_chk))
        myView.findViewById<TextView>(R.id.txt_a).text = "名称:" + item.merchant
        myView.findViewById<TextView>(R.id.txt_b).text = "编号:" + item.number
        myView.findViewById<TextView>(R.id.txt_c).text = "门店:" + item.shop
        // In error mode this line shows vifmsg instead of the name.
        myView.findViewById<TextView>(R.id.txt_bankname).text = if (err)item.vifmsg else item.name

        myView.findViewById<LinearLayout>(R.id.lin_sett).visibility =
            if (err) View.GONE else View.VISIBLE

        myView.findViewById<TextView>(R.id.txt_error).visibility =  if (err) View.VISIBLE else View.GONE
        myView.findViewById<View>(R.id.v_one).visibility =
            if (err) View.VISIBLE else View.GONE
        myView.findViewById<TextView>(R.id.txt_error2).visibility =
            if (err) View.VISIBLE else View.GONE
        // The text is set on every row, but the view is visible only when err is true.
        myView.findViewById<TextView>(R.id.txt_error).text = "申请时间:" + item.addtime
        myView.findViewById<TextView>(R.id.txt_error2).text = item.remark

        myView.findViewById<TextView>(R.id.txt_setting).setOnClickListener {
            // The whole item is passed as a Serializable extra under "bean".
            var b = Bundle()
            b.putSerializable("bean", item)
            it.context.startActivity(
                Intent(it.context, EditBoxMoneyOneAct::class.java).putExtras(
                    b
                )
            )
        }

            myView.findViewById<TextView>(R.id.txt_look).setOnClickListener {
                // Only the box number is passed, under "num".
                it.context.startActivity(
                    Intent(it.context, LookBoxCodeAct::class.java)
                        .putExtra("num",item.number)
                )
            }


    }

}
