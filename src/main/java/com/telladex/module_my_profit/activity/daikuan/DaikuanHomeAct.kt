/*
 * Asks UserApi.canDaikuan for a ScoreInfo while data is set up and keeps it only when
 * to_assessment is "N". The txt_look button later sends the user to MyScoreAct with that bean, or
 * to NoDaiAct when none was kept. The request is asynchronous, so a tap before onSuccess arrives
 * also goes to NoDaiAct.
 */
package com.telladex.module_my_profit.activity.daikuan

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.ScoreInfo
import com.telladex.module_my_profit.net.UserApi

class DaikuanHomeAct : UIActivity() {


    /**
     * Stays null when the result is null or does not qualify. That null is what routes clicks to
     * NoDaiAct.
     */
    var bean: ScoreInfo? = null
    override fun getLayoutResId(): Int {
        return R.layout.daik_fragment
    }

    override fun isRegisterEventBus(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData(intent: Intent, savedInstanceState: Bundle?) {
        UserApi.canDaikuan(object : CloudCallBack<ScoreInfo>() {
            override fun onSuccess(t: ScoreInfo?) {
                if (t != null) {
                    // Only an exact "N" is stored. For example, "Y" or a missing to_assessment
                    // leaves bean null.
                    if (t.to_assessment != null && t.to_assessment == "N")
                        bean = t
                }
            }
        })
    }

    override fun setListener() {
        findViewById<TextView>(R.id.txt_look).setOnClickListener {
            if (bean == null) {
                startActivity(Intent(this, NoDaiAct::class.java))
            } else {
                // The kept ScoreInfo travels to MyScoreAct under the "bean" key.
                startActivity(Intent(this, MyScoreAct::class.java).putExtra("bean", bean))
            }
        }
    }

    override fun receiveEvent(event: Event<out Any>) {
    }

    override fun receiveStickyEvent(event: Event<out Any>) {
    }

    override fun getTitleBarId(): Int {
        return R.id.tb_daiku
    }

    override fun isTitleBarBgWhite(): Boolean {
        return false
    }

    override fun onViewClick(v: View) {
    }

}
