/*
 * Shows one fans tab in a list that grows page by page on load-more. onViewCreated resets to page
 * 1 and requests it. Each load-more bumps page and requests the next one, and the callback appends
 * the rows to the adapter.
 */
package com.telladex.module_my_profit.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.adapter.FansAdapter
import com.telladex.module_my_profit.bean.FansListBean
import com.telladex.module_my_profit.net.UserApi
import kotlinx.android.synthetic.main.fans_frag.*

/**
 * One tab of the fans screen: all fans (type ""), direct ("1") or indirect ("2"), page by page.
 */
class FansFragmentKt : Fragment() {
    private var page = 1
    // The adapter lives as long as the fragment, beyond its view, so onViewCreated clears it
    // before reloading.
    private val adapter = FansAdapter(ArrayList())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fans_frag, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recycle_fans.layoutManager = LinearLayoutManager(requireContext())
        recycle_fans.adapter = adapter
        refre_fans.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                page++
                load()
            }
        })
        page = 1
        adapter.data.clear()
        load()
    }

    private fun load() {
        UserApi.getFansList(arguments?.getString("type") ?: "", page.toString(), object : CloudCallBack<FansListBean>() {
            override fun onSuccess(t: FansListBean?) {
                // A reply that arrives after the view is gone is dropped.
                if (view == null) return
                refre_fans.finishLoadmore()
                // A null reply still stops the load-more spinner above but adds nothing.
                val rows = t?.allys ?: return
                adapter.data.addAll(rows)
                adapter.notifyDataSetChanged()
                // An empty page means there are no more fans, so load-more is switched off.
                if (rows.isEmpty()) refre_fans.setEnableLoadmore(false)
                // The empty text shows only when no fans at all have been loaded.
                txt_fans_empty.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
            }
        })
    }
}
