/*
 * Renders one transaction row: description, time, merchant code, an icon for the payment way, the
 * traded amount to two decimals and the income with a plus sign. Tapping the row copies val and
 * type into a new DoData and passes it with the row's context to gotoChoosePage2.
 */
package com.telladex.module_my_profit.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solrevex.lib_cloudbase.gotoChoosePage2
import com.telladex.lib_net.DoData
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.EarnDatas
import kotlinx.android.synthetic.main.item_earn_a.view.*

class BoxPayAdapter (list: List<EarnDatas.ListBean>) :
BaseQuickAdapter<EarnDatas.ListBean, BaseViewHolder>(R.layout.item_earn_a, list) {
override fun convert(helper: BaseViewHolder, data: EarnDatas.ListBean) {

    val v=helper.itemView

    // transamount must be numeric text, because non-numeric text makes Double.valueOf throw. For
    // example, "12.5" parses to 12.5.
    val types=java.lang.Double.valueOf(data.transamount)

    v.typeval.text=data.info

    v.time.text=data.transtime

    // The arrow shows only when val is present, which is the value the click passes on. INVISIBLE
    // keeps the arrow's space, so the row layout does not shift.
    if(data.`val`.isNullOrEmpty()){
        v.img_rig.visibility=View.INVISIBLE
    }else{
        v.img_rig.visibility=View.VISIBLE
    }

    v.shanghu.text=data.qrcode



    // Each listed pay_way code sets its own icon. An unlisted code clears the image, so a recycled
    // view never keeps an earlier row's icon.
    when(data.pay_way){

        "YPAY"   ->{
            v.img1.setImageResource(R.mipmap.image_ysf)
        }
        "ZFBZF"   ->{
            v.img1.setImageResource(R.mipmap.image_zfb)
        }
        "WITHD"   ->{
            //提现的图
            v.img1.setImageResource(R.mipmap.ic_realtime_mon)
        }
        "WXZF"   ->{
            //微信
            v.img1.setImageResource(R.mipmap.image_wx)
        }
        "YLZF" ->{
            v.img1.setImageResource(R.mipmap.ic_ylzf)
        }
        else ->{
            v.img1.setImageDrawable(null)
        }
    }

    // %.2f rounds to two places, so 12.5 becomes "12.50" and 3.456 becomes "3.46".
    v.money.text="交易："+String.format("%.2f", types)
    v.profit.text ="+"+data.income


    // The click is attached even when val is empty; only the arrow's visibility differs.
    v.setOnClickListener {
        val doData= DoData()
        doData.`val` = data.`val`
        doData.type =  data.type

        gotoChoosePage2(v.context, doData)
    }


}
}
