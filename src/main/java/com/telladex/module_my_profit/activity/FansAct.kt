/*
 * Shows follower counts from UserApi.fanCount above three lists, each held by a FansFragmentKt
 * built with a "type" argument of "", "1" or "2". setListener starts the count request, wires
 * three tab labels that restyle themselves so only the tapped one has the bg_pro55 background and
 * blue text, and finally creates and shows the first fragment. switchContent keeps one fragment
 * visible in the lin_main11 container at a time and records it in mContent. The second and third
 * fragments are created on their first tap and reused afterwards, so switching back keeps the same
 * instance.
 */
package com.telladex.module_my_profit.activity

import android.graphics.Color
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.telladex.lib_datas.utils.MetaDataUtil
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.CountFan
import com.telladex.module_my_profit.net.UserApi

class FansAct : UIActivity() {

    var f1: FansFragmentKt? = null
    var f2: FansFragmentKt? = null
    var f3: FansFragmentKt? = null
    /**
     * Placeholder until the first switch; afterwards it is always the fragment currently shown.
     */
    var mContent: Fragment = Fragment()

    override fun getLayoutResId(): Int {

        return R.layout.fans_act
    }

    override fun getTitleBarId(): Int {
        return R.id.title_fans
    }

    override fun isTitleBarBgWhite(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {

        // Swaps the header image only when the prefix read by MetaDataUtil equals this value;
        // otherwise the layout's own image stays.
        if(MetaDataUtil.readPerfix(this) == "xinzhongfu_"){
            findViewById<ImageView>(R.id.img_bg).setImageResource(R.mipmap.bg_fans2)
        }

    }

    override fun setListener() {
        // The request starts before any tab is wired; the five count views are filled only when
        // the response is non-null.
        UserApi.fanCount(object : CloudCallBack<CountFan>() {
            override fun onSuccess(t: CountFan?) {
                if (t != null) {
                    findViewById<TextView>(R.id.total).setText(t.total)
                    findViewById<TextView>(R.id.zt).setText(t.zt)
                    findViewById<TextView>(R.id.jj).setText(t.jj)
                    findViewById<TextView>(R.id.nowadd).setText(t.nowadd)
                    findViewById<TextView>(R.id.yesadd).setText(t.yesadd)
                }

            }

        })

        findViewById<TextView>(R.id.txt_fan_all).setOnClickListener {
            findViewById<TextView>(R.id.txt_fan_all).setBackgroundResource(R.drawable.bg_pro55)
            findViewById<TextView>(R.id.txt_fan_all).setTextColor(Color.parseColor("#5B92EB"))
            findViewById<TextView>(R.id.txt_fan_one).setBackgroundResource(0)
            findViewById<TextView>(R.id.txt_fan_one).setTextColor(Color.WHITE)
            findViewById<TextView>(R.id.txt_fan_two).setBackgroundResource(0)
            findViewById<TextView>(R.id.txt_fan_two).setTextColor(Color.WHITE)
            // f1 is assigned at the end of setListener, before the user can tap, so the non-null
            // assertion holds here.
            switchContent(mContent, f1!!)

        }
        findViewById<TextView>(R.id.txt_fan_one).setOnClickListener {
            findViewById<TextView>(R.id.txt_fan_all).setBackgroundResource(0)
            findViewById<TextView>(R.id.txt_fan_all).setTextColor(Color.WHITE)
            findViewById<TextView>(R.id.txt_fan_one).setTextColor(Color.parseColor("#5B92EB"))
            findViewById<TextView>(R.id.txt_fan_one).setBackgroundResource(R.drawable.bg_pro55)
            findViewById<TextView>(R.id.txt_fan_two).setBackgroundResource(0)
            findViewById<TextView>(R.id.txt_fan_two).setTextColor(Color.WHITE)
            // Created only on the first tap; later taps reuse this instance, so switchContent
            // shows it rather than adding it again.
            if (f2 == null) {
                f2 = FansFragmentKt()
                val bundle = Bundle()
                bundle.putString("type", "1")
                f2!!.arguments = bundle
            }
            switchContent(mContent, f2!!)
        }
        findViewById<TextView>(R.id.txt_fan_two).setOnClickListener {
            findViewById<TextView>(R.id.txt_fan_all).setBackgroundResource(0)
            findViewById<TextView>(R.id.txt_fan_all).setTextColor(Color.WHITE)
            findViewById<TextView>(R.id.txt_fan_one).setBackgroundResource(0)
            findViewById<TextView>(R.id.txt_fan_one).setTextColor(Color.WHITE)
            findViewById<TextView>(R.id.txt_fan_two).setBackgroundResource(R.drawable.bg_pro55)
            findViewById<TextView>(R.id.txt_fan_two).setTextColor(Color.parseColor("#5B92EB"))
            if (f3 == null) {
                f3 = FansFragmentKt()
                val bundle = Bundle()
                bundle.putString("type", "2")
                f3!!.arguments = bundle
            }
            switchContent(mContent, f3!!)

        }
        // Runs after all listeners are set; this first switchContent call adds f1 because mContent
        // still holds the placeholder Fragment.
        f1 = FansFragmentKt()
        val bundle = Bundle()
        bundle.putString("type", "")
        f1!!.arguments = bundle
        switchContent(mContent, f1!!)
    }

    // 隐藏当前 Fragment，显示目标 Fragment（未添加时先添加到容器）
    fun switchContent(from: Fragment, to: Fragment) {
        // The identity check makes tapping the already selected tab a no-op, so no transaction is
        // committed.
        if (mContent !== to) {
            mContent = to
            val transaction = supportFragmentManager.beginTransaction()
            // isAdded chooses between add and show, so a fragment is added to lin_main11 only on
            // its first display and merely shown on later ones.
            if (!to.isAdded) {

                transaction.hide(from).add(R.id.lin_main11, to).commit()
            } else {
                transaction.hide(from).show(to).commit()
            }
        }
    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {

    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun receiveEvent(event: Event<*>?) {


    }

    override fun receiveStickyEvent(event: Event<*>?) {

    }

    override fun onViewClick(v: View?) {

    }

}
