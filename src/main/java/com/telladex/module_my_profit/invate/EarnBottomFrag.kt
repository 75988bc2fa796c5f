/*
 * Loads the filter groups for the product type, then pages through Order/Lists, sending the type,
 * the page number and every pair held in map. Filter controls are built at run time: one label per
 * group, each opening a popup whose adapter, from the overridable filterAdapter, gets this
 * fragment and map. A search started from txt_earn_search returns a merchant name, which is stored
 * in map before page 1 is loaded again. page is raised before a pull-up request and lowered again
 * if that page brings nothing, so it stays on the last page shown.
 */
package com.telladex.module_my_profit.invate

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.telladex.lib_net.EasyNet
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.activity.EarnSearchAct
import com.telladex.module_my_profit.adapter.EarnAdapter
import com.telladex.module_my_profit.adapter.FilterAdapter
import com.telladex.module_my_profit.bean.EarnDatas
import com.telladex.module_my_profit.bean.EarnTop
import com.telladex.module_my_profit.bean.MonePar
import com.telladex.module_my_profit.bean.ParamOne
import com.telladex.module_my_profit.net.UserApi
import kotlinx.android.synthetic.main.earn_bottom_frag.*

/**
 * The transactions of one product with their totals, page by page, narrowed by the product's filters.
 * The product is kept in the arguments, so a list that the system restores still has it.
 */
open class EarnBottomFrag() : BaseFragmentKo() {

    constructor(top: EarnTop) : this() {
        arguments = Bundle().apply { putSerializable("top", top) }
    }

    // Read back from the arguments on each access; it throws if the fragment was made without
    // them, as by the no-argument constructor alone.
    val top: EarnTop get() = requireArguments().getSerializable("top") as EarnTop
    private var page = 1
    // Extra request parameters, such as mername from the search; the map is also handed to the
    // filter adapters, and every pair in it is sent with each page request.
    val map = HashMap<String, String>()
    private val adapter = EarnAdapter(ArrayList())

    override fun getContentViewId() = R.layout.earn_bottom_frag

    override fun init() {
        recycle_earn.layoutManager = LinearLayoutManager(requireContext())
        recycle_earn.adapter = adapter
        UserApi.searchparam(top.type, object : CloudCallBack<MonePar>() {
            override fun onSuccess(t: MonePar?) {
                // Groups are added only while the view exists, since the reply can arrive after it
                // is destroyed and addFilter writes into lin_filter.
                if (view != null) t?.list?.forEach { addFilter(it) }
            }
        })
        // Sent alongside the filter request, not after it.
        fanslist()
    }

    override fun widgetListener() {
        txt_earn_search.setOnClickListener {
            // Request code 1; onActivityResult checks only the result code, not this one.
            startActivityForResult(Intent(requireContext(), EarnSearchAct::class.java).putExtra("t", top.type).putExtra("t1", map["mername"]), 1)
        }
        refre_earn.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                page++
                fanslist()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val name = data?.getStringExtra("result")
        // Anything but result code 100 with a name is ignored, so backing out of the search keeps
        // the current filter.
        if (resultCode != 100 || name == null) return
        map["mername"] = name
        txt_earn_search.text = name
        // A new name restarts from page 1, and fanslist clears the rows when the page asked for is
        // 1.
        page = 1
        fanslist()
    }

    // Sets the page the next fanslist call asks for; with 1, that call replaces the rows instead
    // of appending.
    fun setPage(page: Int) {
        this.page = page
    }

    fun fanslist() {
        val request = EasyNet.post("Order/Lists").params("type", top.type).params("pagenum", page.toString())
        map.forEach { (k, v) -> request.params(k, v) }
        // The page this request is for, kept because page can change before the reply comes, e.g.
        // when a search resets it to 1.
        val asked = page
        request.execute(object : CloudCallBack<EarnDatas>() {
            override fun onSuccess(t: EarnDatas?) {
                if (view == null) return
                refre_earn.finishLoadmore()
                if (t == null) {
                    // A null reply for a later page undoes the pull up's page++, but only if
                    // nothing moved page in the meantime.
                    if (asked > 1 && page == asked) page--
                    return
                }
                // Page 1 replaces the rows; later pages append.
                if (asked == 1) adapter.data.clear()
                t.head?.let {
                    txt_earn_amount.text = "交易额 ${it.amount}"
                    txt_earn_income.text = "收益 ${it.inamount}"
                    txt_earn_total.text = "笔数 ${it.total}"
                    txt_earn_machines.text = "机具 ${it.machinesum}"
                }
                adapter.data.addAll(t.list)
                adapter.notifyDataSetChanged()
                // Pull up stays on while pages have rows; an empty page turns it off, and the next
                // non-empty reply turns it back on.
                refre_earn.setEnableLoadmore(t.list.isNotEmpty())
                txt_earn_empty.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
            }

            // A failed page stops the spinner and is asked for again by the next load more.
            override fun onCompleted(msg: String?) {
                super.onCompleted(msg)
                if (view == null) return
                refre_earn.finishLoadmore()
                if (asked > 1 && page == asked) page--
            }
        })
    }

    private fun addFilter(one: ParamOne) {
        val label = TextView(requireContext())
        label.text = one.name
        label.setPadding(16, 16, 16, 16)
        // Zero width with weight 1 shares the row equally, e.g. three groups get a third each.
        lin_filter.addView(label, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val pop = PopupWindow(requireContext())
        val options = RecyclerView(requireContext())
        options.layoutManager = LinearLayoutManager(requireContext())
        options.adapter = filterAdapter(one, pop)
        pop.contentView = options
        pop.width = ViewGroup.LayoutParams.MATCH_PARENT
        pop.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable, so the popup receives key events while it is shown.
        pop.isFocusable = true
        label.setOnClickListener { pop.showAsDropDown(label) }
    }

    // Open so a subclass can supply another options adapter; it gets this fragment, the group's
    // options, the popup, map, the group's arguments and its name.
    open fun filterAdapter(one: ParamOne, pop: PopupWindow): RecyclerView.Adapter<*> =
        FilterAdapter(this, one.list, pop, map, one.arguments, one.name)
}
