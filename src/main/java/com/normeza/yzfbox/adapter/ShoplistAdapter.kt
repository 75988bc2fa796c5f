/*
 * Binds shop rows by filling four text fields from the ShopBeans item and showing a collected or
 * uncollected state from isfavorite. It also attaches two click handlers that start other screens.
 * The add-shop handler passes the sid through MyApplication's static fields, not an Intent extra,
 * so the opened screen can only get it from that shared state.
 */
package com.normeza.yzfbox.adapter

import android.content.Intent
import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.normeza.yzfbox.MyApplication
import com.normeza.yzfbox.R
import com.normeza.yzfbox.activity.ChildShopListAct
import com.normeza.yzfbox.activity.openstep.OpenBoxTwoct
import com.normeza.yzfbox.bean.ShopBeans
import kotlinx.android.synthetic.main.shop_list_item.view.*

class ShoplistAdapter(
    var list: ArrayList<ShopBeans>
) : BaseQuickAdapter<ShopBeans, BaseViewHolder>(R.layout.shop_list_item, list) {
    override fun convert(helper: BaseViewHolder, item: ShopBeans) {
        val itemView = helper.itemView
        itemView.txt_no.setText(item.short_sid)
        itemView.txt_phone.setText(item.mobile)
        itemView.txt_name.setText(item.idcard_name)
        itemView.txt_time.setText(item.create_time)

        // Only the exact string "1" counts as collected; any other value shows the uncollected
        // icon, grey text and label.
        if (item.isfavorite == "1"){
            itemView.img_coll.setImageResource(R.mipmap.ic_shop_colled)
            itemView.txt_ccc.setTextColor(Color.parseColor("#63BB38"))
            itemView.txt_ccc.setText("已收藏")
        }else{
            itemView.img_coll.setImageResource(R.mipmap.ic_shop_coll)
            itemView.txt_ccc.setTextColor(Color.parseColor("#C0C0C0"))
            itemView.txt_ccc.setText("收藏")
        }
        // Listeners are set again on every bind and replace the previous one, so a recycled view
        // always acts on the item currently bound.
        itemView.txt_addshop.setOnClickListener {
            MyApplication.opencid = item.sid
            // Both globals are written before startActivity, so they are in place when the new
            // screen reads them; nothing here clears them afterwards.
            MyApplication.addshop = true
            itemView.context.startActivity(Intent(itemView.context,OpenBoxTwoct::class.java))
        }
        itemView.txt_child.setOnClickListener {
            // The child list gets the sid as the "id" extra instead of through shared state.
            itemView.context.startActivity(Intent(itemView.context,ChildShopListAct::class.java)
                .putExtra("id",item.sid))
        }
    }

}
