/*
 * One list is filled page by page from UserApi.jifenuncome: initData asks for page 1, and each
 * pull up asks for the page after the last one accepted. The shared showPage helper draws the
 * rows, stops the spinner and sets the empty view, and it decides whether the reply counts; only
 * then does page move.
 */
package com.telladex.module_my_profit.activity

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
import com.telladex.module_my_profit.adapter.JifenUncomeAdap
import com.telladex.module_my_profit.bean.JiUncomeData
import com.telladex.module_my_profit.net.UserApi
import com.telladex.module_my_profit.showPage

/**
 * Points not yet credited, 20 a page.
 */
class ScoreToMoneyUnComeAct : UIActivity() {
    private val adapter = JifenUncomeAdap(ArrayList())
    /**
     * Last accepted page; it starts at 1, so the first pull up asks for 2.
     */
    private var page = 1

    override fun getLayoutResId() = R.layout.score_uncome_act

    override fun getTitleBarId() = R.id.title_uncome

    override fun isTitleBarBgWhite() = true

    override fun isRegisterEventBus() = false

    override fun receiveEvent(event: Event<*>?) {}

    override fun receiveStickyEvent(event: Event<*>?) {}

    override fun onViewClick(v: View?) {}

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<RecyclerView>(R.id.recycle_uncome).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycle_uncome).adapter = adapter
    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) = load(1)

    override fun setListener() {
        findViewById<TwinklingRefreshLayout>(R.id.refresh_uncome).setOnRefreshListener(object : RefreshListenerAdapter() {
            // Only pull up is handled, so page 1 is loaded just once per screen, from initData.
            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) = load(page + 1)
        })
    }

    private fun load(p: Int) {
        UserApi.jifenuncome(p.toString(), object : CloudCallBack<JiUncomeData>() {
            override fun onSuccess(t: JiUncomeData?) {
                // Example: with page 2 shown, a pull up asks for 3; if showPage rejects that
                // reply, page stays 2 and the next pull up asks for 3 again.
                if (showPage(adapter, p, t?.list, findViewById(R.id.refresh_uncome), findViewById(R.id.txt_uncome_empty))) page = p
            }
        })
    }
}
