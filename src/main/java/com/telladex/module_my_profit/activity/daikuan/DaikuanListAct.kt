/*
 * Shows a paged list of records that can be narrowed by two dropdown filters. setListener wires
 * everything: the list adapter, pull-up loading, and two CheckStatAdapter dropdowns whose
 * selections are stored in vstatus and status. dailidata sends both filters and pageDaili to
 * UserApi.daikuanlist, then merges the response into agentDAdapter. Picking any filter entry
 * resets pageDaili to 1 and re-enables load-more, so the next response replaces the list instead
 * of being appended to it.
 */
package com.telladex.module_my_profit.activity.daikuan

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.adapter.CheckStatAdapter
import com.telladex.module_my_profit.adapter.DaiListAdapter
import com.telladex.module_my_profit.bean.DaiKuanBean
import com.telladex.module_my_profit.bean.DaikuaiData
import com.telladex.module_my_profit.bean.Single
import com.telladex.module_my_profit.net.UserApi
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import kotlinx.android.synthetic.main.list_to_daikuan.*

class DaikuanListAct : UIActivity() {
    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun getTitleBarId() = R.id.title_the_dai_list
    override fun isTitleBarBgWhite() = true
    override fun setListener() {

        recycle_dailist.layoutManager = LinearLayoutManager(this)
        recycle_dailist.adapter = agentDAdapter
        // Initial request runs with pageDaili at 1 and both filters at their initial values, so
        // the first response fills the list from scratch.
        dailidata()
        refresh_dlist.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                // The page advances before the request; dailidata reads pageDaili both when
                // building the call and again in onSuccess, where only page 1 clears the rows
                // already shown.
                pageDaili++
                dailidata()
            }
        })


        recycle_time.layoutManager = LinearLayoutManager(this)
        // Entries for the recycle_time dropdown; the id of the chosen Single is what gets sent as
        // vstatus, and the first entry's id equals the initial vstatus.
        val list1 = ArrayList<Single>()
        list1.add(Single("全部", ""))
        list1.add(Single("已结清", "1"))
        list1.add(Single("未结清", "0"))
        val adapter1 = CheckStatAdapter(list1)

        adapter1.setOnItemClickListener { adapter, view, position ->
            val get = adapter.getItem(position)
            if (get is Single) {
                // curr marks the chosen row inside the adapter, and notifyDataSetChanged redraws
                // every row so the previous highlight goes away.
                adapter1.curr = get.id
                vstatus = get.id
                adapter1.notifyDataSetChanged()
                recycle_time.visibility = View.GONE
                txt_all_time.setTextColor(Color.parseColor("#333333"))
                img_a.setImageResource(R.mipmap.ic_down_un)
                // Back to page 1 with load-more switched on again, because an empty page under the
                // previous filter may have turned it off.
                pageDaili=1
                refresh_dlist.setEnableLoadmore(true)
                dailidata()
            }
        }
        recycle_time.adapter = adapter1

        rel_tiem.setOnClickListener {
            // Toggles this dropdown; isShown is read after the change, so the label colour and
            // arrow icon follow the new state.
            recycle_time.visibility =
                if (!recycle_time.isShown) View.VISIBLE else View.GONE
            if (recycle_time.isShown) {
                txt_all_time.setTextColor(Color.parseColor("#4C92FF"))
                img_a.setImageResource(R.mipmap.ic_down_sel)
            } else {
                txt_all_time.setTextColor(Color.parseColor("#333333"))
                img_a.setImageResource(R.mipmap.ic_down_un)
            }
            // Only one dropdown stays open: opening or closing this one always closes the status
            // dropdown and resets its label and arrow.
            recycle_status.visibility = View.GONE
            txt_all_status.setTextColor(Color.parseColor("#333333"))
            img_b.setImageResource(R.mipmap.ic_down_un)
        }


        recycle_status.layoutManager = LinearLayoutManager(this)
        // Ids here go into status; the selection flow matches the recycle_time dropdown above.
        val list = ArrayList<Single>()
        list.add(Single("全部", ""))
        list.add(Single("审核中", "0"))
        list.add(Single("审核通过", "1"))
        list.add(Single("审核失败", "2"))
        val adapter = CheckStatAdapter(list)

        adapter.setOnItemClickListener { quickAdapter, view, position ->
            val get = quickAdapter.getItem(position)
            if (get is Single) {
                adapter.curr = get.id
                status = get.id
                adapter.notifyDataSetChanged()
                recycle_status.visibility = View.GONE
                txt_all_status.setTextColor(Color.parseColor("#333333"))
                img_b.setImageResource(R.mipmap.ic_down_un)
                pageDaili=1
                refresh_dlist.setEnableLoadmore(true)
                dailidata()
            }
        }
        recycle_status.adapter = adapter

        rel_stat.setOnClickListener {
            recycle_status.visibility =
                if (!recycle_status.isShown) View.VISIBLE else View.GONE
            if (recycle_status.isShown) {
                txt_all_status.setTextColor(Color.parseColor("#4C92FF"))
                img_b.setImageResource(R.mipmap.ic_down_sel)
            } else {
                txt_all_status.setTextColor(Color.parseColor("#333333"))
                img_b.setImageResource(R.mipmap.ic_down_un)
            }
            recycle_time.visibility = View.GONE
            txt_all_time.setTextColor(Color.parseColor("#333333"))
            img_a.setImageResource(R.mipmap.ic_down_un)
        }
    }

    // Built on first access in setListener; tapping a row whose item is a DaikuaiData opens
    // DaikuanDetailAct with that item under the "bean" extra, and any other item is ignored.
    val agentDAdapter by lazy {
        DaiListAdapter(ArrayList()).apply {
            setOnItemClickListener { adapter, view, i ->
                val item = adapter.getItem(i) as? DaikuaiData ?: return@setOnItemClickListener
                startActivity(
                    Intent(
                        this@DaikuanListAct, DaikuanDetailAct::class.java
                    ).putExtra("bean", item)
                )
            }
        }
    }


    override fun receiveEvent(event: Event<*>?) {
    }

    override fun receiveStickyEvent(event: Event<*>?) {
    }

    override fun isRegisterEventBus() = false

    override fun onViewClick(v: View?) {
    }

    override fun getLayoutResId() = R.layout.list_to_daikuan

    // 1-based page index sent with each request; either filter resets it to 1.
    var pageDaili = 1

    var vstatus = ""
    var status = ""
    // Requests the current page with both filters; only the success callback is overridden here.
    fun dailidata() {
        UserApi.daikuanlist(
            status,
            vstatus,
            pageDaili.toString(),
            object : CloudCallBack<DaiKuanBean>() {
                override fun onSuccess(dataBean: DaiKuanBean?) {
                    // The load-more spinner is stopped first, so it ends even when the body is
                    // null.
                    refresh_dlist.finishLoadmore()
                    dataBean?.apply {
                        if (pageDaili == 1) {
                            agentDAdapter.data.clear()
                        }
                        agentDAdapter.data.addAll(dataBean.list)
                        agentDAdapter.notifyDataSetChanged()
                        // An empty page ends paging: if page 1 returns 10 rows and page 2 returns
                        // 0, the list keeps its 10 rows, load-more turns off and the empty view
                        // stays hidden.
                        if (dataBean.list.size == 0) refresh_dlist.setEnableLoadmore(false)
                        // The empty view depends on the total rows held, not on the size of this
                        // page.
                        rel_all_emp.visibility =
                            if (agentDAdapter.data.size == 0) View.VISIBLE else View.GONE
                    }
                }

            })
    }


}
