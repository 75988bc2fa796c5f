/*
 * Shows the user's invitation summary. setListener reads the "p" extra into num, asks
 * UserApi.invatenum for that num, and on success fills the total, valid and award counters and an
 * image strip from the returned MInvaOne. The rule and detail links depend on that same state: the
 * rule dialog uses the url stored from the response, and the detail screen receives num.
 */
package com.telladex.tudou_shop.act

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.solrevex.lib_cloudbase.image.ImageLoader
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.net.UserApi
import com.telladex.module_my_profit.toa
import com.telladex.tudou_shop.bean.MInvaOne
import com.telladex.tudou_shop.dia.InvatDia

class MyInvateAct : UIActivity() {
    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun getLayoutResId(): Int {
        return R.layout.my_invate_act
    }

    /**
     * Address handed to InvatDia. It is only filled in from the response, inside onSuccess.
     */
    var url = ""
    /**
     * Sent to invatenum and forwarded to the list screen. It stays "1" when the launching intent
     * has no "p" extra.
     */
    var num = "1"
    override fun setListener() {
        if (intent.hasExtra("p")) {
            num=intent.getStringExtra("p")
        }
        // url is read when the tap happens, not when the listener is set, so a tap after the
        // response arrives uses the loaded address.
        findViewById<TextView>(R.id.txt_rule).setOnClickListener {
            InvatDia(this@MyInvateAct, url).show()
        }
        findViewById<TextView>(R.id.txt_detail).setOnClickListener {
            startActivity(Intent(this@MyInvateAct, MyInvateListAct::class.java))
        }
        findViewById<TextView>(R.id.txt_detail).setOnClickListener {
            // Forwards num under "num", so the list screen receives the same value this screen
            // queried with.
            startActivity(Intent(this@MyInvateAct, MyInvateListAct::class.java).putExtra("num",num))
        }
        UserApi.invatenum(num,object :
            CloudCallBack<MInvaOne>() {
            override fun onSuccess(t: MInvaOne?) {
                if (t != null) {
             // Both counts get a 位 suffix and the award amount gets 元. awardamount is concatenated
             // directly, so it shows whatever text the response carried.
             findViewById<TextView>(R.id.txt_alluser).text = t.totalsum.toString()+"位"
             findViewById<TextView>(R.id.txt_yoxiao).text = t.validsum.toString()+"位"
             findViewById<TextView>(R.id.txt_money).text = t.awardamount+"元"
                    url=t.url
                    // One ImageView is appended to lin_images for each returned image, in list
                    // order. adjustViewBounds lets each image keep its aspect ratio.
                    t.imgs.forEach {
                        val v = ImageView(this@MyInvateAct)
                        v.adjustViewBounds = true
                        ImageLoader.loadImage(v, it)
                        findViewById<LinearLayout>(R.id.lin_images).addView(v)
                    }
                }
            }

            override fun onCompleted(msg: String?) {
                super.onCompleted(msg)
                msg?.let { toa(this@MyInvateAct, msg) }
                finish()
            }
        })
    }

    override fun getTitleBarId(): Int {
        return R.id.title_my_invate
    }

    override fun onViewClick(v: View?) {
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun isTitleBarBgWhite(): Boolean {
        return true
    }

    override fun receiveStickyEvent(event: Event<*>?) {
    }

    override fun receiveEvent(event: Event<*>?) {
    }
}
