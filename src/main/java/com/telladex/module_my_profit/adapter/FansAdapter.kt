/*
 * Fills a fans_item row for each ally with the name, the labelled phone number and registration
 * time, two badge images toggled by string flags, and a VIP level icon picked from fourteen
 * mipmaps. Every field is written on each bind, so a recycled row never keeps another ally's
 * badges or level.
 */
package com.telladex.module_my_profit.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.FansListBean

class FansAdapter(list: List<FansListBean.AllysBean>) :
    BaseQuickAdapter<FansListBean.AllysBean, BaseViewHolder>(R.layout.fans_item, list) {

    override fun convert(helper: BaseViewHolder, item: FansListBean.AllysBean) {
        with(helper.itemView) {
            // A null allyname is rendered by the template as the text "null", and the same applies
            // to tel and regtime below.
            findViewById<TextView>(R.id.txt_fname).text = "${item.allyname}"
            findViewById<TextView>(R.id.txt_fphone).text = "手机号码：${item.tel}"
            findViewById<TextView>(R.id.txt_ftime).text = "注册时间：${item.regtime}"
            // Only the exact string "1" shows a badge; "0", "", null or any other value hides it
            // with GONE, so it takes no space.
            findViewById<ImageView>(R.id.img_b).visibility =
                if (item.isslt == "1") View.VISIBLE else View.GONE
            findViewById<ImageView>(R.id.img_a).visibility =
                if (item.isliv == "1") View.VISIBLE else View.GONE
            // Matching is exact and case-sensitive: "V3" gives vip_3, while "v3", "V15", "V0" or
            // null fall to setImageResource(0), which leaves the view without an image.
            when (item.level) {
                "V1" -> findViewById<ImageView>(R.id.ivVipLevel).setImageResource(R.mipmap.vip_1)
                "V2" -> findViewById<ImageView>(R.id.ivVipLevel).setImageResource(R.mipmap.vip_2)
                "V3" -> findViewById<ImageView>(R.id.ivVipLevel).setImageResource(R.mipmap.vip_3)
                "V4" -> findViewById<ImageView>(R.id.ivVipLevel).setImageResource(R.mipmap.vip_4)
                "V5" -> findViewById<ImageView>(R.id.ivVipLevel).setImageResource(R.mipmap.vip_5)
                "V6" -> findViewById<ImageView>(R.id.ivVipLevel).setImageResource(R.mipmap.vip_6)
                "V7" -> findViewById<ImageView>(R.id.ivVipLevel).setImageResource(R.mipmap.vip_7)
                "V8" -> findViewById<ImageView>(R.id.ivVipLevel).setImageResource(R.mipmap.vip_8)
                "V9" -> findViewById<ImageView>(R.id.ivVipLevel).setImageResource(R.mipmap.vip_9)
                "V10" -> findViewById<ImageView>(R.id.ivVipLevel).setImageResource(R.mipmap.vip_10)
                "V11" -> findViewById<ImageView>(R.id.ivVipLevel).setImageResource(R.mipmap.vip_11)
                "V12" -> findViewById<ImageView>(R.id.ivVipLevel).setImageResource(R.mipmap.vip_12)
                "V13" -> findViewById<ImageView>(R.id.ivVipLevel).setImageResource(R.mipmap.vip_13)
                "V14" -> findViewById<ImageView>(R.id.ivVipLevel).setImageResource(R.mipmap.vip_14)
                "V0" -> findViewById<ImageView>(R.id.ivVipLevel).setImageResource(0)
                else -> findViewById<ImageView>(R.id.ivVipLevel).setImageResource(0)
            }
        }
    }
}
