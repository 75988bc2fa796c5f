/*
 * Turns each earning entry into an item_earn_a row with payment info, time, merchant, the
 * transaction amount rounded to two decimals, the income with a plus sign, and an icon chosen by
 * payment code. A tap forwards a new DoData carrying only the entry's val and type to
 * gotoChoosePage2.
 */
package com.telladex.module_my_profit.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solrevex.lib_cloudbase.gotoChoosePage2
import com.solrevex.lib_cloudbase.widget.CommonButton
import com.telladex.lib_net.DoData
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.EarnDatas

class EarnAdapter(list: List<EarnDatas.ListBean>) :
    BaseQuickAdapter<EarnDatas.ListBean,BaseViewHolder>(R.layout.item_earn_a,list){
    override fun convert(helper: BaseViewHolder, data: EarnDatas.ListBean) {
        with(helper.itemView){
            // transamount is parsed as a double here, so it must be numeric text; "8" shows as
            // "交易：8.00" and "12.3" as "交易：12.30".
            val amount=java.lang.Double.valueOf(data.transamount)
            findViewById<CommonButton>(R.id.typeval).text=data.info
            findViewById<TextView>(R.id.time).text=data.transtime
            findViewById<TextView>(R.id.shanghu).text=data.mername
            findViewById<TextView>(R.id.money).text="交易："+String.format("%.2f",amount)
            // income is shown as given after a plus sign, with no parsing or rounding.
            findViewById<TextView>(R.id.profit).text="+"+data.income
            // Only these six exact icon codes set an image; any other code clears img1.
            when(data.icon){
                "SK"->findViewById<ImageView>(R.id.img1).setImageResource(R.mipmap.image_sk)
                "YLKJ"->findViewById<ImageView>(R.id.img1).setImageResource(R.mipmap.image_ylkj)
                "QQ"->findViewById<ImageView>(R.id.img1).setImageResource(R.mipmap.image_qq)
                "WX"->findViewById<ImageView>(R.id.img1).setImageResource(R.mipmap.image_wx)
                "ALI"->findViewById<ImageView>(R.id.img1).setImageResource(R.mipmap.image_zfb)
                "YPAY"->findViewById<ImageView>(R.id.img1).setImageResource(R.mipmap.image_ysf)
                else->findViewById<ImageView>(R.id.img1).setImageDrawable(null)
            }

            setOnClickListener {
                // Other DoData fields keep the values that DoData() gives them.
                var doData=DoData()
                doData.`val`=data.`val`
                doData.type=data.type
                gotoChoosePage2(context,doData)
            }

        }

    }

}
