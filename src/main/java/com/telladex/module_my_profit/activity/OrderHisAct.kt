/*
 * Keeps one list of orders for the RecyclerView, filled page by page from UserApi.getHistoryOrder.
 * Each return to the screen, each pull down and each closeorder ask for page 1 again, and that
 * page replaces the list. A pull up asks for the page after the last one shown and appends it. The
 * field page moves only when a reply is accepted, so an empty later page leaves the next pull up
 * asking for the same number again.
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
import com.telladex.lib_base.utils.ToastUtil
import com.telladex.lib_datas.bean.OrderBeans
import com.telladex.lib_datas.bean.StatusBean
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.adapter.OrderAdapter
import com.telladex.module_my_profit.bean.OrderData
import com.telladex.module_my_profit.net.UserApi

/**
 * The user's orders, 20 a page: pay an unpaid one, close it, or open its details.
 */
class OrderHisAct : UIActivity() {
    /**
     * Handed to the adapter when it is built; load changes this list only in place and then
     * notifies the adapter.
     */
    private val orders = ArrayList<OrderBeans>()
    private val adapter = OrderAdapter(orders)
    /**
     * Last page number whose reply was accepted; it starts at 1, so the first pull up asks for
     * page 2.
     */
    private var page = 1

    override fun getLayoutResId() = R.layout.order_his_act

    override fun getTitleBarId() = R.id.tb_order_his

    override fun isTitleBarBgWhite() = true

    override fun isRegisterEventBus() = false

    override fun receiveEvent(event: Event<*>?) {}

    override fun receiveStickyEvent(event: Event<*>?) {}

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<RecyclerView>(R.id.recycle_order).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycle_order).adapter = adapter
    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {}

    override fun setListener() {
        findViewById<TwinklingRefreshLayout>(R.id.refresh_order).setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout) = load(1)

            // Asks for the page after the last accepted one; page itself is set only in the reply.
            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) = load(page + 1)
        })
    }

    /**
     * Loading here rather than in initData reloads page 1 each time the screen comes back to the
     * foreground, not just once.
     */
    override fun onResume() {
        super.onResume()
        load(1)
    }

    override fun onViewClick(view: View?) {}

    private fun load(p: Int) {
        UserApi.getHistoryOrder(p.toString(), object : CloudCallBack<OrderData>() {
            override fun onSuccess(data: OrderData) {
                val refresh = findViewById<TwinklingRefreshLayout>(R.id.refresh_order)
                // Both spinners are stopped on every reply, since this one callback serves pull
                // down and pull up alike.
                refresh.finishRefreshing()
                refresh.finishLoadmore()
                // A later page that comes back null or empty ends here with a no-more-data toast;
                // the list and page stay as they were, e.g. with page 3 shown, an empty page 4
                // leaves page at 3.
                if (p > 1 && data.list.isNullOrEmpty()) {
                    ToastUtil.showToast("没有更多数据了")
                    return
                }
                page = p
                // Page 1 replaces instead of appending, so reloading after a close cannot
                // duplicate rows; an empty page 1 empties the list and shows the empty text.
                if (p == 1) orders.clear()
                orders.addAll(data.list ?: emptyList())
                adapter.notifyDataSetChanged()
                findViewById<View>(R.id.txt_order_empty).visibility = if (orders.isEmpty()) View.VISIBLE else View.GONE
            }
        })
    }

    /**
     * Deletes the order with this number on the server, shows the reply's message, then reloads
     * from page 1 so the rows match the server.
     */
    fun closeorder(orderSn: String) {
        UserApi.delorder(orderSn, object : CloudCallBack<StatusBean>() {
            override fun onSuccess(bean: StatusBean) {
                ToastUtil.showToast(bean.msg)
                load(1)
            }
        })
    }
}
