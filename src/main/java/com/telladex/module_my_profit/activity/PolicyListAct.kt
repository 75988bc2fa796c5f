/*
 * Loads the whole policy list once, during setup, with a single UserApi.policylist call and no
 * paging or refresh. The reply replaces whatever the adapter holds, and a text view takes the
 * list's place when the result is empty.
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
import com.telladex.module_my_profit.adapter.PolicyAdapter
import com.telladex.module_my_profit.bean.MyAgBe
import com.telladex.module_my_profit.net.UserApi

/**
 * The policies, each with its type and icon.
 */
class PolicyListAct : UIActivity() {
    /**
     * Starts empty; only initData's reply fills it.
     */
    private val adapter = PolicyAdapter(ArrayList())

    override fun getLayoutResId() = R.layout.policy_list_act

    override fun getTitleBarId() = R.id.title_policy_list

    override fun isTitleBarBgWhite() = true

    override fun isRegisterEventBus() = false

    override fun receiveEvent(event: Event<*>?) {}

    override fun receiveStickyEvent(event: Event<*>?) {}

    override fun onViewClick(v: View?) {}

    override fun setListener() {}

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<RecyclerView>(R.id.recycle_policy).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycle_policy).adapter = adapter
    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {
        UserApi.policylist(object : CloudCallBack<MyAgBe>() {
            override fun onSuccess(t: MyAgBe?) {
                // A null reply or null list becomes an empty list, so the screen then shows the
                // empty text instead of keeping stale rows.
                adapter.replaceData(t?.list ?: emptyList())
                findViewById<View>(R.id.txt_policy_empty).visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
            }
        })
    }
}
