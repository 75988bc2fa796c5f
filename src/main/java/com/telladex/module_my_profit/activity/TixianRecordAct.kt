/*
 * Shows two paged lists of withdrawal records, one for each tab of the screen, using data from
 * UserApi.getWithdrawlsRecordList2. initData attaches the two adapters and loads page 1 of each
 * list. After that, load-more gestures on each TwinklingRefreshLayout advance that list's own page
 * counter and call succlist or faillist again. Each response is appended to the matching adapter.
 * Tapping a record opens a TixiansDialog for it. The txt_a and txt_b click handlers switch which
 * list container is visible.
 */
package com.telladex.module_my_profit.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.telladex.lib_datas.bean.WithdrawlsRecordBean
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.adapter.TixianRecordAdapter
import com.telladex.module_my_profit.net.UserApi
import com.telladex.module_my_profit.utils.TixiansDialog
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import kotlinx.android.synthetic.main.tixian_re_act.*

class TixianRecordAct:UIActivity(){

    override fun getLayoutResId(): Int = R.layout.tixian_re_act
    // Holds the page number for the next succlist request. It starts at 1, setListener raises it
    // before each load-more request, and onCompleted lowers it again while it is above 1. pagefail
    // plays the same role for faillist.
    var pagesucc=1
    var pagefail=1
    // Built lazily, so the adapter is created when initData first reads it. The safe cast means a
    // tap opens the dialog only when the tapped item is a WithdrawlsRecordBean.DataBean. Any other
    // item is ignored.
    val succAdapter:TixianRecordAdapter by lazy {
        val adapter= TixianRecordAdapter(arrayListOf())
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                i: Int
            ) {
                val data=adapter.getItem(i) as? WithdrawlsRecordBean.DataBean
                if(data!=null){
                    TixiansDialog(this@TixianRecordAct, data).show()
                }
            }

        })
        return@lazy adapter
    }
    // A separate instance from succAdapter, so each tab keeps its own data list and paging state.
    val failAdapter:TixianRecordAdapter by lazy {
        val adapter= TixianRecordAdapter(arrayListOf())
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                i: Int
            ) {
                val data=adapter.getItem(i) as? WithdrawlsRecordBean.DataBean
                if(data!=null){
                    TixiansDialog(this@TixianRecordAct, data).show()
                }
            }

        })
        return@lazy adapter
    }
    override fun initView(savedInstanceState: Bundle?) {
    }

    // The layout managers and adapters are set before the first requests are made, so the appended
    // results have a RecyclerView to show in. Both tabs load page 1 at once.
    override fun initData(intent: Intent?,savedInstanceState: Bundle?) {
        recycle_succ.layoutManager=LinearLayoutManager(this)
        recycle_succ.adapter=succAdapter
        recycle_fail.layoutManager=LinearLayoutManager(this)
        recycle_fail.adapter=failAdapter
        succlist()
        faillist()

    }
    //申请成功
    fun succlist(){
        // Asks for list "1" at the current pagesucc.
        UserApi.getWithdrawlsRecordList2("1",pagesucc,object : CloudCallBack<WithdrawlsRecordBean>(){
            override fun onSuccess(dataBean: WithdrawlsRecordBean?) {
                refre_succ.finishLoadmore()
                if(dataBean!=null){
                    // Results are appended and never replace what is there. For example, a first
                    // page of 10 and a second page of 5 show 15 rows.
                    succAdapter.getData().addAll(dataBean.data)
                    succAdapter.notifyDataSetChanged()
                    // A page with no items turns off load-more, which ends paging for this list.
                    if(dataBean.data.size==0){
                        refre_succ.setEnableLoadmore(false)
                    }
                    // The empty view replaces the list only when the adapter holds no rows in
                    // total. An empty later page leaves the rows already loaded on screen.
                    if(succAdapter.getData().size==0){
                        refre_succ.visibility=View.GONE
                        rel_all_emp.visibility=View.VISIBLE
                    }

                }
            }

            // A failed page stops the spinner and is asked for again by the next load more.
            override fun onCompleted(msg: String?) {
                super.onCompleted(msg)
                refre_succ.finishLoadmore()
                // The guard keeps the counter at 1 or more. For example, page 3 becomes 2, but
                // page 1 stays 1.
                if (pagesucc > 1) pagesucc--
            }
        })
    }
    //申请失败
    fun faillist(){
        // Asks for list "2" at the current pagefail. Its handling mirrors succlist, but it uses
        // the refre_fail and rel_all_emp2 views.
        UserApi.getWithdrawlsRecordList2("2",pagefail,object : CloudCallBack<WithdrawlsRecordBean>(){
            override fun onSuccess(dataBean: WithdrawlsRecordBean?) {
                refre_fail.finishLoadmore()
                if(dataBean!=null){
                    failAdapter.getData().addAll(dataBean.data)
                    failAdapter.notifyDataSetChanged()
                    if(dataBean.data.size==0){
                        refre_fail.setEnableLoadmore(false)
                    }
                    if(failAdapter.getData().size==0){
                        refre_fail.visibility=View.GONE
                        rel_all_emp2.visibility=View.VISIBLE
                    }

                }
            }

            // A failed page stops the spinner and is asked for again by the next load more.
            override fun onCompleted(msg: String?) {
                super.onCompleted(msg)
                refre_fail.finishLoadmore()
                if (pagefail > 1) pagefail--
            }
        })
    }

    override fun setListener() {
        refre_succ.setOnRefreshListener(object : RefreshListenerAdapter(){

            // The counter is raised before the request, so the first load-more asks for page 2.
            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                pagesucc++
                succlist()
            }
        })
        refre_fail.setOnRefreshListener(object :RefreshListenerAdapter(){
            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                pagefail++
                faillist()
            }
        })
        // Selects the first tab. view_b becomes INVISIBLE, so it keeps its layout space, while
        // rel_b becomes GONE, so it takes up no space. txt_b does the reverse.
        txt_a.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                view_a.visibility=View.VISIBLE
                view_b.visibility=View.INVISIBLE
                rel_a.visibility=View.VISIBLE
                rel_b.visibility=View.GONE
            }
        })
        txt_b.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                view_a.visibility=View.INVISIBLE
                view_b.visibility=View.VISIBLE
                rel_a.visibility=View.GONE
                rel_b.visibility=View.VISIBLE
            }
        })

    }

    override fun onViewClick(v: View?) {

    }

    override fun receiveEvent(event: Event<*>?) {
    }

    override fun receiveStickyEvent(event: Event<*>?) {
    }

    override fun isTitleBarBgWhite(): Boolean = true

    override fun getTitleBarId(): Int =R.id.title_machine

    override fun isRegisterEventBus(): Boolean  = false

}
