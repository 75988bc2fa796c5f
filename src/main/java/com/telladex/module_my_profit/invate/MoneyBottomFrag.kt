/*
 * Pages through Profit/Moneylist for account 1 or 2, sending the page number and every pair in
 * map. page points at the next page to ask for and moves on only after a reply with a list is
 * shown. refreshdata swaps in a new filter, empties the rows and bumps generation, so a reply to a
 * request made before the swap is dropped instead of being appended to the new list.
 */
package com.telladex.module_my_profit.invate

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.telladex.lib_net.EasyNet
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.adapter.MoneyBottAdapter
import com.telladex.module_my_profit.bean.MoneyDataLis
import kotlinx.android.synthetic.main.money_bottom_frag.*

/**
 * The entries of account 1 (first) or account 2, page by page, narrowed by the card's filter.
 * `first` is kept in the arguments, so a list that the system restores still has it.
 */
class MoneyBottomFrag() : BaseFragmentKo() {

    constructor(first: Boolean) : this() {
        arguments = Bundle().apply { putBoolean("first", first) }
    }

    // Throws if the fragment was made without arguments; a missing key reads as false, which
    // selects account 2.
    val first: Boolean get() = requireArguments().getBoolean("first")
    // Next page to request; it is raised after any reply that carries a list, empty or not.
    private var page = 1
    // Counts filter changes; a reply whose request saw an older value is ignored.
    private var generation = 0
    private var map = HashMap<String, String>()
    private val adapter = MoneyBottAdapter(ArrayList())

    override fun getContentViewId() = R.layout.money_bottom_frag

    override fun init() {
        recycle_money.layoutManager = LinearLayoutManager(requireContext())
        recycle_money.adapter = adapter
        load()
    }

    override fun widgetListener() {
        refre_money.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                load()
            }
        })
    }

    fun refreshdata(filter: HashMap<String, String>) {
        // A copy, so later changes to the caller's map don't reach the following requests.
        map = HashMap(filter)
        page = 1
        generation++
        adapter.data.clear()
        // Without a view only the state is reset; init loads with the new filter once the view
        // exists.
        if (view == null) return
        refre_money.setEnableLoadmore(true)
        load()
    }

    private fun load() {
        val request = EasyNet.post("Profit/Moneylist").params("acc", if (first) "1" else "2").params("pagenum", page.toString())
        map.forEach { (k, v) -> request.params(k, v) }
        val requestGeneration = generation
        request.execute(object : CloudCallBack<MoneyDataLis>() {
            override fun onSuccess(t: MoneyDataLis?) {
                if (view == null) return
                // Example: page 2 is in flight when refreshdata runs; generation goes from 0 to 1,
                // so the page-2 reply, which captured 0, is dropped.
                if (requestGeneration != generation) return
                refre_money.finishLoadmore()
                // A null reply or null list ends here with page unchanged, so the next pull up
                // asks for the same page.
                val rows = t?.list ?: return
                adapter.data.addAll(rows)
                page++
                adapter.notifyDataSetChanged()
                // An empty page turns off pull up; refreshdata turns it back on.
                if (rows.isEmpty()) refre_money.setEnableLoadmore(false)
                txt_money_empty.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
            }
        })
    }
}
