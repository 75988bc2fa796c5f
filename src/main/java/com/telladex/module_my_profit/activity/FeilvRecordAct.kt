/*
 * Shows three paged record lists fetched through UserApi.feilvRecord, one per request type "1",
 * "3" and "2", each in its own RecyclerView and TwinklingRefreshLayout, with three tab headers
 * that show one list area at a time. initData binds each RecyclerView to its lazily built adapter
 * and requests page 1 of every list. setListener makes each load-more gesture raise that list's
 * page counter and call the matching fetch method. Each fetch callback appends the returned items,
 * turns off load-more once a page comes back empty, and swaps the list for its empty view when the
 * adapter holds nothing.
 */
package com.telladex.module_my_profit.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.adapter.FeilvRecordAdapter
import com.telladex.module_my_profit.bean.FeilvData
import com.telladex.module_my_profit.bean.FeilvRecordM
import com.telladex.module_my_profit.net.UserApi
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import kotlinx.android.synthetic.main.record_feilv_act.*

class FeilvRecordAct : UIActivity() {
        override fun receiveStickyEvent(event: Event<*>?) {}

        override fun getLayoutResId(): Int {
            return R.layout.record_feilv_act
        }

        override fun getTitleBarId(): Int {
            return R.id.title_machine
        }

        /** * 成功Adapter */
        val succAdapter: FeilvRecordAdapter by lazy {
            FeilvRecordAdapter(
                java.util.ArrayList<FeilvData>(),
                "1"
            )
        }
        /** * 失败Adapter */
        val failAdapter: FeilvRecordAdapter by lazy {
            FeilvRecordAdapter(
                java.util.ArrayList<FeilvData>(),
                "3"
            )
        }
    /** * 进行中Adapter */
    val ingAdapter: FeilvRecordAdapter by lazy {
        FeilvRecordAdapter(
            java.util.ArrayList<FeilvData>(),
            "2"
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    // Adapters are bound before the first fetch, so each callback appends to a list already shown
    // by its RecyclerView; the three requests run independently and may finish in any order.
    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {
        recycle_succ.layoutManager = LinearLayoutManager(this)
        recycle_succ.adapter = succAdapter

        recycle_fail.layoutManager = LinearLayoutManager(this)
        recycle_fail.adapter = failAdapter

        recycle_ing.layoutManager = LinearLayoutManager(this)
        recycle_ing.adapter = ingAdapter

        succlist()
        faillist()
        inglist()
    }
        override fun receiveEvent(event: Event<*>?) {}
        override fun isRegisterEventBus(): Boolean {
            return false
        }

        override fun onViewClick(view: View?) {}
        override fun isTitleBarBgWhite(): Boolean {
            return true
        }
    // Page number for the succ list; it starts at 1, only grows by one per load-more, and is sent
    // as a string.
    var pagesucc = 1
    fun succlist() {
        UserApi.feilvRecord("1", pagesucc.toString(), object : CloudCallBack<FeilvRecordM>() {
            override fun onSuccess(it: FeilvRecordM?) {
                // Stops the load-more indicator before the null check, so it also ends when the
                // body is null.
                refre_succ.finishLoadmore()
                if (it != null) {
                    // Pages are appended, never replaced, so the adapter holds every page fetched
                    // so far.
                    succAdapter.data.addAll(it.list)
                    succAdapter.notifyDataSetChanged()

                    // An empty page is read as the end of the data: with items on pages 1 and 2
                    // and none on page 3, load-more is turned off after page 3 and the list keeps
                    // its items.
                    if (it.list.size == 0) {
                        refre_succ.setEnableLoadmore(false)
                    }
                    // True only when nothing has been fetched at all, as when page 1 is empty; the
                    // list is then hidden and rel_all_emp shown instead.
                    if (succAdapter.data.size == 0) {
                        refre_succ.visibility = View.GONE
                        rel_all_emp!!.visibility = View.VISIBLE
                    }
                }
            }
        })
    }
    var pagefail = 1
    // Mirrors succlist for type "3", using pagefail, refre_fail, failAdapter and rel_all_emp2.
    fun faillist() {
        UserApi.feilvRecord("3", pagefail.toString(), object : CloudCallBack<FeilvRecordM>() {
            override fun onSuccess(it: FeilvRecordM?) {
                refre_fail.finishLoadmore()
                if (it != null) {
                    failAdapter.data.addAll(it.list)
                    failAdapter.notifyDataSetChanged()

                    if (it.list.size == 0) {
                        refre_fail.setEnableLoadmore(false)
                    }
                    if (failAdapter.data.size == 0) {
                        refre_fail.visibility = View.GONE
                        rel_all_emp2!!.visibility = View.VISIBLE
                    }
                }
            }
        })
    }
    var pageing = 1
    // Mirrors succlist for type "2", using pageing, refre_ing, ingAdapter and rel_all_emp3.
    fun inglist() {
        UserApi.feilvRecord("2", pageing.toString(), object : CloudCallBack<FeilvRecordM>() {
            override fun onSuccess(it: FeilvRecordM?) {
                refre_ing.finishLoadmore()
                if (it != null) {
                    ingAdapter.data.addAll(it.list)
                    ingAdapter.notifyDataSetChanged()

                    if (it.list.size == 0) {
                        refre_ing.setEnableLoadmore(false)
                    }
                    if (ingAdapter.data.size == 0) {
                        refre_ing.visibility = View.GONE
                        rel_all_emp3!!.visibility = View.VISIBLE
                    }
                }
            }
        })
    }
    // Only onLoadMore is overridden on each refresh layout.
    override fun setListener() {
        refre_succ.setOnRefreshListener(object:RefreshListenerAdapter(){
            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                // The counter is raised before the request, so the fetch asks for the next page;
                // it is not lowered when that page is empty.
                pagesucc++
                succlist()
            }
        })

        refre_fail.setOnRefreshListener(object:RefreshListenerAdapter(){
            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                pagefail++
                faillist()
            }
        })

        refre_ing.setOnRefreshListener(object:RefreshListenerAdapter(){
            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                pageing++
                inglist()
            }
        })

        // Each tab click gives its own header the selected colour and visible underline, dims the
        // other two, and shows only its own rel_ area, with GONE on the others so they take no
        // layout space.
        lin_one.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                txt_one.setTextColor(Color.parseColor("#333333"))
                view_one.visibility = View.VISIBLE

                txt_two.setTextColor(Color.parseColor("#999999"))
                view_two.visibility = View.INVISIBLE
                txt_three.setTextColor(Color.parseColor("#999999"))
                view_three.visibility = View.INVISIBLE

                rel_a.visibility = View.VISIBLE
                rel_b.visibility = View.GONE
                rel_c.visibility = View.GONE
            }
        })
        // Same pattern for tab two, showing rel_b.
        lin_two.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                txt_two.setTextColor(Color.parseColor("#333333"))
                view_two.visibility = View.VISIBLE

                txt_one.setTextColor(Color.parseColor("#999999"))
                view_one.visibility = View.INVISIBLE
                txt_three.setTextColor(Color.parseColor("#999999"))
                view_three.visibility = View.INVISIBLE

                rel_a.visibility = View.GONE
                rel_b.visibility = View.VISIBLE
                rel_c.visibility = View.GONE
            }
        })
        // Same pattern for tab three, showing rel_c.
        lin_three.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                txt_three.setTextColor(Color.parseColor("#333333"))
                view_three.visibility = View.VISIBLE

                txt_one.setTextColor(Color.parseColor("#999999"))
                view_one.visibility = View.INVISIBLE
                txt_two.setTextColor(Color.parseColor("#999999"))
                view_two.visibility = View.INVISIBLE

                rel_a.visibility = View.GONE
                rel_b.visibility = View.GONE
                rel_c.visibility = View.VISIBLE
            }
        })

    }
    }
