/*
 * Pages through UserApi.invatelistdata for the value of the intent extra num, or "1" when it is
 * absent: initData asks for page 1 and each pull up for the next. The shared showPage helper draws
 * each reply, and page moves only when it accepts one.
 */
package com.telladex.tudou_shop.act

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.adapter.MyInvateAdapter
import com.telladex.module_my_profit.net.UserApi
import com.telladex.tudou_shop.bean.InvateData
import com.telladex.module_my_profit.showPage

/**
 * The people invited in the period "num", 20 a page; a row shows the details.
 */
class MyInvateListAct : UIActivity() {
    private val adapter = MyInvateAdapter(ArrayList())
    /**
     * Last accepted page, so a pull up after page 2 asks for 3.
     */
    private var page = 1

    override fun getLayoutResId() = R.layout.my_invate_list_act

    override fun getTitleBarId() = R.id.title_invate_list

    override fun isTitleBarBgWhite() = true

    override fun isRegisterEventBus() = false

    override fun receiveEvent(event: Event<*>?) {}

    override fun receiveStickyEvent(event: Event<*>?) {}

    override fun onViewClick(v: View?) {}

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<RecyclerView>(R.id.recycle_invate).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycle_invate).adapter = adapter
    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) = load(1)

    override fun setListener() {
        findViewById<TwinklingRefreshLayout>(R.id.refresh_invate).setOnRefreshListener(object : RefreshListenerAdapter() {
            // Only pull up is wired, so page 1 loads once, from initData.
            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) = load(page + 1)
        })
    }

    private fun load(p: Int) {
        // The extra is read again on every request, so all pages use the same num unless the
        // activity's intent changes.
        UserApi.invatelistdata(p.toString(), intent.getStringExtra("num") ?: "1", object : CloudCallBack<InvateData>() {
            override fun onSuccess(t: InvateData?) {
                // If showPage rejects the reply, page keeps its value and the next pull up repeats
                // the same request.
                if (showPage(adapter, p, t?.list, findViewById(R.id.refresh_invate), findViewById(R.id.txt_invate_none))) page = p
            }
        })
    }
}
