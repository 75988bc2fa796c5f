/*
 * Lists the current month's figures. setListener sets up a vertical list and requests the figures
 * through UserApi.currentmonth. On a reply whose body and list are both non-null, it attaches a
 * MonthMAdapter over that list.
 */
package com.telladex.module_my_profit.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.adapter.MonthMAdapter
import com.telladex.module_my_profit.bean.TheMonth
import com.telladex.module_my_profit.net.UserApi

class TheMonthAct : UIActivity() {
    override fun getLayoutResId(): Int {
        return R.layout.the_month
    }

    override fun setListener() {
        findViewById<RecyclerView>(R.id.recycle_month).layoutManager = LinearLayoutManager(this)
        // The request starts as soon as listeners are set; until a reply arrives the list has a
        // layout manager but no adapter, so it shows nothing.
        UserApi.currentmonth(object : CloudCallBack<TheMonth?>() {
            override fun onSuccess(data: TheMonth?) {
                if (data != null) {
                    val list = data.data
                    if (list != null) {
                        // Each usable reply attaches a new adapter, and a null body or list leaves
                        // the screen as it was.
                        findViewById<RecyclerView>(R.id.recycle_month).adapter = MonthMAdapter(list)
                    }
                }
            }
        })
    }

    override fun receiveStickyEvent(event: Event<*>?) {

    }

    override fun receiveEvent(event: Event<*>?) {

    }

    override fun isRegisterEventBus(): Boolean {
        return false
    }

    override fun onViewClick(v: View?) {

    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun getTitleBarId(): Int {
        return R.id.title_the_month
    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {

    }

    override fun isTitleBarBgWhite(): Boolean {
        return false
    }

}
