/*
 * Fills one row of childshop_list_item for each ChildShopBean. The row shows the shop's number,
 * time and name, an icon for the merchant type, a favourite toggle and a status badge. The status
 * value also decides whether the rejection reason and the edit button appear. Favourite taps are
 * passed to the hosting ChildShopListAct. The other two buttons first store ids in shared fields
 * on MyApplication and then start a screen, which must read those ids from there.
 */
package com.normeza.yzfbox.adapter

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.normeza.yzfbox.MyApplication
import com.normeza.yzfbox.R
import com.normeza.yzfbox.activity.ChildShopListAct
import com.normeza.yzfbox.activity.openstep.AddShopAct
import com.normeza.yzfbox.activity.openstep.ShopManageAct
import com.normeza.yzfbox.bean.ChildShopBean
import kotlinx.android.synthetic.main.childshop_list_item.view.*

class ChildShopAdapter(var list: ArrayList<ChildShopBean>) :
    BaseQuickAdapter<ChildShopBean, BaseViewHolder>(
        R.layout.childshop_list_item, list
    ) {
    // Called for each row as it is bound. Every view is set in all branches because rows are
    // recycled, and a skipped view would keep the previous item's content.
    override fun convert(helper: BaseViewHolder, item: ChildShopBean) {
        with(helper.itemView) {
            txt_no.text = item.short_cid
            txt_time.text = item.addtime
            txt_shopname.text = item.shopname
            //判断是否显示理由
            val isshow = !item.note.isNullOrEmpty() && item.status == "2"

            // The reason shows only when status is "2" and note is non-empty. For example, status
            // "2" with an empty note hides both the divider and the text.
            v_one.visibility = if (isshow) View.VISIBLE else View.GONE
            txt_error2.visibility = if (isshow) View.VISIBLE else View.GONE
            txt_error2.text = "审核失败原因: " + item.note

            // Merchant values "1", "2" and "3" each pick an icon. Any other value sets resource 0,
            // which clears the image so a recycled row does not show an old icon.
            when(item.merchants){
                "1" ->{
                    img.setImageResource(R.mipmap.ic_shop_little)
                }
                "2" ->{
                    img.setImageResource(R.mipmap.ic_shop_person)
                }
                "3" ->{
                    img.setImageResource(R.mipmap.ic_shop_company)
                }
                else ->{
                    img.setImageResource(0)
                }
            }

            /**
             * 1 表示 已经收藏
             * 0 表示 未收藏
             */
            //isfavorite   是否收藏， 1是收藏。0是未收藏。
            if (item.isfavorite == "1"){
                img_coll.setImageResource(R.mipmap.ic_shop_colled)
                txt_ccc.setTextColor(Color.parseColor("#63BB38"))
                txt_ccc.text = "已收藏"
            }else{
                img_coll.setImageResource(R.mipmap.ic_shop_coll)
                txt_ccc.setTextColor(Color.parseColor("#C0C0C0"))
                txt_ccc.text = "收藏"
            }

            // Sends the opposite of the current flag, so "1" sends "0" and anything else sends
            // "1". item.isfavorite is not changed here, and the cast throws if the context is not
            // a ChildShopListAct.
            lin_coll.setOnClickListener {
                val act = context as ChildShopListAct
                act.collet(item.shopid ,if (item.isfavorite == "1") "0" else "1")
            }

            //分控
            txt_qrcode.visibility = if (item.bindqr == "1") View.VISIBLE else View.GONE

            //分控
            txt_qrcode.setOnClickListener {
                // The shop id reaches ShopManageAct through MyApplication rather than the Intent,
                // so it is set before the activity starts.
                MyApplication.currshopid = item.shopid
                context.startActivity(Intent(context, ShopManageAct::class.java))
            }

            txt_change.setOnClickListener{
                // AddShopAct receives cid and shopid the same way, through MyApplication fields
                // set just before launch.
                MyApplication.opencid = item.cid
                MyApplication.shopid = item.shopid
                context.startActivity(Intent(context, AddShopAct::class.java))
            }

            // Editing is offered only for status "0" and "2".
            txt_change.visibility =
                if (item.status == "0" || item.status == "2") View.VISIBLE else View.GONE

            // Statuses "0", "2" and "5" share one badge background, while "1" uses another. An
            // unknown status clears both the text and the background.
            when (item.status) {
                "0" -> {
                    txt_status.text = "待补充"
                    txt_status.setBackgroundResource(R.drawable.bg_pro_red2)
                }
                "1" -> {
                    txt_status.text = "审核通过"
                    txt_status.setBackgroundResource(R.drawable.bg_pro_red24)
                }
                "2" -> {
                    txt_status.text = "审核失败"
                    txt_status.setBackgroundResource(R.drawable.bg_pro_red2)
                }
                "5" -> {
                    txt_status.text = "等待审核"
                    txt_status.setBackgroundResource(R.drawable.bg_pro_red2)
                }
                else -> {
                    txt_status.text = ""
                    txt_status.setBackgroundResource(0)
                }
            }
        }

    }

}
