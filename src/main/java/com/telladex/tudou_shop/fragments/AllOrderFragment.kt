/*
 * Lists mall orders page by page, filtered by the "type" argument and an optional keyword. The
 * first page loads when data is initialised, and load-more asks for the page after the last
 * accepted one. search and refreshData both restart at page 1. A caller sets the keyword with
 * setKeyword before calling search, because load reads the field only when a request is made.
 */
package com.telladex.tudou_shop.fragments

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.solrevex.lib_cloudbase.base.UIFragment
import com.solrevex.lib_cloudbase.event.Event
import com.telladex.lib_net.net.interceptor.CloudCallBack2
import com.telladex.module_my_profit.R
import com.telladex.tudou_shop.adapter.AllOrderAdapter
import com.telladex.tudou_shop.bean.OrderListBean
import com.telladex.tudou_shop.net.ApiTudou
import com.telladex.module_my_profit.showPage

/**
 * Mall orders of one kind (argument "type"), or those matching the keyword; page by page.
 */
class AllOrderFragment : UIFragment() {
    private val adapter = AllOrderAdapter(ArrayList())
    private var keyword = ""
    private var page = 1

    override fun getLayoutId() = R.layout.all_order_frag

    override fun getTitleBarId() = 0

    override fun isRegisterEventBus() = false

    override fun receiveEvent(event: Event<*>?) {}

    override fun receiveStickyEvent(event: Event<*>?) {}

    override fun onViewClick(v: View?) {}

    override fun initView() {
        findViewById<RecyclerView>(R.id.recycle_order).layoutManager = LinearLayoutManager(requireContext())
        findViewById<RecyclerView>(R.id.recycle_order).adapter = adapter
    }

    override fun initData() = load(1)

    override fun initListener() {
        findViewById<TwinklingRefreshLayout>(R.id.refresh_order).setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) = load(page + 1)
        })
    }

    fun setKeyword(key: String) {
        keyword = key
    }

    fun search() = load(1)

    fun refreshData() = load(1)

    private fun load(p: Int) {
        // A missing "type" argument is sent as an empty string.
        ApiTudou.getOrderList(p.toString(), keyword, arguments?.getString("type") ?: "", "", "", "", HashMap(), object : CloudCallBack2<OrderListBean>() {
            override fun onSuccess(t: OrderListBean?) {
                // An answer that arrives after the fragment's view is gone is dropped before any
                // view is touched. page moves to p only when showPage returns true, so a rejected
                // page is asked for again on the next load-more.
                if (view != null && showPage(adapter, p, t?.orders, findViewById(R.id.refresh_order), findViewById(R.id.txt_order_none))) page = p
            }
        })
    }
}
