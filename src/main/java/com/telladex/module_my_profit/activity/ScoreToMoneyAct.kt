/*
 * Two lists share the screen: month rows from UserApi.myjifenlist, replaced as a whole, and an
 * exchange history from UserApi.myjifenhis that grows a page at a time through the shared showPage
 * helper. dailidata starts both requests, and it asks for history page 1 as well. The field page
 * holds the last history page that showPage accepted, and each pull up on the history asks for the
 * one after it.
 */
package com.telladex.module_my_profit.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.adapter.ScoreMonAdapter
import com.telladex.module_my_profit.adapter.ScoreMonRecoAdapter
import com.telladex.module_my_profit.bean.JiHisData
import com.telladex.module_my_profit.bean.ScorData
import com.telladex.module_my_profit.net.UserApi
import com.telladex.module_my_profit.showPage

/**
 * Points to cash by month: each month's row opens ScoreToDialog; below, the exchanges made, 20 a page.
 */
class ScoreToMoneyAct : UIActivity() {
    private val months = ScoreMonAdapter(ArrayList())
    private val records = ScoreMonRecoAdapter(ArrayList())
    /**
     * Set to a page number only when showPage returns true for its reply; otherwise the next pull
     * up asks for the same number again.
     */
    private var page = 1

    override fun getLayoutResId() = R.layout.score_to_money_act

    override fun getTitleBarId() = R.id.title_score_money

    override fun isTitleBarBgWhite() = true

    override fun isRegisterEventBus() = false

    override fun receiveEvent(event: Event<*>?) {}

    override fun receiveStickyEvent(event: Event<*>?) {}

    override fun onViewClick(v: View?) {}

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<RecyclerView>(R.id.recycle_month).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycle_month).adapter = months
        findViewById<RecyclerView>(R.id.recycle_his).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycle_his).adapter = records
    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) = dailidata()

    override fun setListener() {
        findViewById<TwinklingRefreshLayout>(R.id.refresh_his).setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) = history(page + 1)
        })
    }

    fun dailidata() {
        UserApi.myjifenlist(object : CloudCallBack<ScorData>() {
            override fun onSuccess(t: ScorData?) {
                // A null reply leaves the month rows, the url and the message text untouched.
                if (t == null) return
                // Set before replaceData so the adapter already has the url when the new rows are
                // drawn; a null url becomes an empty string.
                months.url = t.url ?: ""
                months.replaceData(t.list ?: emptyList())
                // Each message goes on its own line, e.g. a list of two strings shows as two
                // lines; a null list clears the text.
                findViewById<TextView>(R.id.txt_score_msg).text = t.msg?.joinToString("\n") ?: ""
            }
        })
        // Sent at once, not after the month reply; the two requests don't depend on each other.
        history(1)
    }

    private fun history(p: Int) {
        UserApi.myjifenhis(p.toString(), object : CloudCallBack<JiHisData>() {
            override fun onSuccess(t: JiHisData?) {
                if (showPage(records, p, t?.list, findViewById(R.id.refresh_his), findViewById(R.id.txt_his_empty))) page = p
            }
        })
    }
}
