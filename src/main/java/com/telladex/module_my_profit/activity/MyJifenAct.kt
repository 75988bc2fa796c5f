/*
 * Fetches a balance through UserApi.myjifen and shows its Ibalance string in txt_myscore, and
 * makes txt_jifen_detail open CapitalFlowActivity. Both are set up in setListener; the other
 * lifecycle hooks and event callbacks are empty.
 */
package com.telladex.module_my_profit.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.net.UserApi


class MyJifenAct : UIActivity() {

    override fun getLayoutResId(): Int {
        return R.layout.my_score
    }
    override fun isTitleBarBgWhite(): Boolean {
        return true
    }
    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {

    }

    override fun setListener() {
        // The request is sent each time setListener runs. A null result leaves the text view
        // unchanged.
        UserApi.myjifen(object : CloudCallBack<Sco>() {
            override fun onSuccess(t: Sco?) {
                if (t != null) {
                    val txt_myscore = findViewById<TextView>(R.id.txt_myscore)
                    // Ibalance is a String, so setText shows it as text rather than treating it as
                    // a resource id.
                    txt_myscore.setText(t.Ibalance)
                }
            }
        })
        //积分明细
        findViewById<TextView>(R.id.txt_jifen_detail).setOnClickListener {
            // The "cmd" extra is set to true; CapitalFlowActivity decides what it means.
            startActivity(
                Intent(
                    this,
                    CapitalFlowActivity::class.java
                ).putExtra("cmd", true)
            )
        }
    }

    override fun onViewClick(v: View?) {

    }

    override fun receiveEvent(event: Event<*>?) {
    }

    override fun receiveStickyEvent(event: Event<*>?) {
    }

    override fun getTitleBarId(): Int {
        return R.id.title_curr_score
    }

    override fun isRegisterEventBus(): Boolean {
        // Returns true even though both event callbacks ignore their events.
        return true
    }


    /** 积分接口返回数据 */
    inner class Sco {
        var Ibalance: String = ""
        var url: String = ""
    }

}
