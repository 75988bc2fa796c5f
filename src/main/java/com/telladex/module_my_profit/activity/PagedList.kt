package com.telladex.module_my_profit.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import kotlinx.android.synthetic.main.list_frag.view.*

/**
 * The list of a list_frag layout under root: page 1 first, then the next page on each pull up, each
 * page added below the last; an empty page ends the paging.
 */
class PagedList<T>(private val root: View, val adapter: BaseQuickAdapter<T, BaseViewHolder>, private val load: (page: String) -> Unit) {
    private var page = 1

    init {
        root.recycle_list.layoutManager = LinearLayoutManager(root.context)
        root.recycle_list.adapter = adapter
        root.refre_list.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                page++
                load(page.toString())
            }
        })
    }

    /** Starts again from page 1, e.g. for a new search. */
    fun reload() {
        page = 1
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        root.refre_list.setEnableLoadmore(true)
        load("1")
    }

    fun show(rows: List<T>?) {
        root.refre_list.finishLoadmore()
        if (rows == null) return
        adapter.data.addAll(rows)
        adapter.notifyDataSetChanged()
        if (rows.isEmpty()) root.refre_list.setEnableLoadmore(false)
        root.txt_list_empty.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
    }
}
