/*
 * Lists fee-rate options, highlights one chosen row and reports each tap to the hosting FeilvAct
 * activity. The chosen index lives in curr and starts at row 0. Every tap rebinds all rows so the
 * old highlight clears.
 */
package com.normeza.yzfbox.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.normeza.yzfbox.R
import com.normeza.yzfbox.activity.openstep.FeilvAct
import com.normeza.yzfbox.bean.FeilvBe.FeeBean

class FeilvsAdapter(var list: ArrayList<FeeBean>) : BaseQuickAdapter<FeeBean, BaseViewHolder>(R.layout.item_feilvs, list) {
    /**
     * Index of the highlighted row; it is compared with adapterPosition while binding and set from
     * layoutPosition on tap.
     */
    var curr=0
    override fun convert(helper: BaseViewHolder, item: FeeBean) {
        val itemView = helper.itemView
        if (curr==helper.adapterPosition){
            itemView.findViewById<ImageView>(R.id.img_left).setImageResource(R.mipmap.ic_top_le2)
            (itemView.findViewById<View>(R.id.rel_bg) as RelativeLayout).setBackgroundResource(R.drawable.bg_pro_white4333)
            (itemView.findViewById<View>(R.id.txt_old) as TextView).setTextColor(Color.parseColor("#77C9F2"))
        }else{
            itemView.findViewById<ImageView>(R.id.img_left).setImageResource(R.mipmap.ic_top_le)
            (itemView.findViewById<View>(R.id.rel_bg) as RelativeLayout).setBackgroundResource(R.drawable.bg_pro_white43)
            (itemView.findViewById<View>(R.id.txt_old) as TextView).setTextColor(Color.parseColor("#999999"))
        }
        // The edit icon shows only on rows that are not chosen.
        itemView.findViewById<ImageView>(R.id.img_edit).visibility=if (curr==helper.adapterPosition)View.GONE else View.VISIBLE
        // Picks the payment icon from four payway codes.
        if (item.payway=="WXZF")
            itemView.findViewById<ImageView>(R.id.img_ttt).setImageResource(R.mipmap.ic_ff_wx)
        else if (item.payway=="ZFBZF")
            itemView.findViewById<ImageView>(R.id.img_ttt).setImageResource(R.mipmap.ic_ff_zfb)
        else if (item.payway=="YLZF")
            itemView.findViewById<ImageView>(R.id.img_ttt).setImageResource(R.mipmap.ic_ff_ysf)
        else if (item.payway=="POS")
            itemView.findViewById<ImageView>(R.id.img_ttt).setImageResource(R.mipmap.ic_pos_pays)
        itemView.findViewById<TextView>(R.id.txt_a).text=item.name
        // nfee and fee are shown as given, so an nfee of 0.38 reads 0.38%, and the old fee follows
        // its label.
        itemView.findViewById<TextView>(R.id.txt_frils).text=item.nfee+"%"
        (itemView.findViewById<View>(R.id.txt_old) as TextView).text="原费率："+item.fee


        // The activity is told of the new item before the rows redraw. The adapter must sit inside
        // FeilvAct or the context cast fails.
        itemView.setOnClickListener {
            curr=helper.layoutPosition
            (itemView.context as FeilvAct).update(item)
            notifyDataSetChanged()
        }
    }
}
