/*
 * Shows two paged record lists fetched from UserApi.diaobohistory, one requested with type "1" and
 * one with type "2", each inside its own TwinklingRefreshLayout. initData binds both adapters and
 * asks for page 1 of each list. After that, each layout's load-more listener advances that list's
 * page counter and requests again, and the result is appended to the rows already shown. The two
 * lists keep separate counters and separate empty views, so they page independently. Tapping txt_a
 * or txt_b switches which of rel_a and rel_b is visible.
 */
package com.telladex.module_my_profit.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.adapter.SuccRecordAdapter
import com.telladex.module_my_profit.bean.RecordM
import com.telladex.module_my_profit.net.UserApi
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import kotlinx.android.synthetic.main.record_machine_act.*

class RecordMachineAct : UIActivity() {
    // Page number of the type "1" list. It starts at 1 and is sent to the server as text.
    var pagesucc = 1
    // Page number of the type "2" list, kept apart from pagesucc so each list pages on its own.
    var pagefail = 1

    override fun getLayoutResId(): Int {
        return R.layout.record_machine_act
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    // The adapters are lazy, so reading them here is what creates them. The two requests are
    // started together and do not wait for each other.
    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {
        recycle_succ.layoutManager = LinearLayoutManager(this)
        recycle_succ.adapter = succAdapter
        recycle_fail.layoutManager = LinearLayoutManager(this)
        recycle_fail.adapter = failAdapter
        succlist()
        faillist()
    }

    fun succlist() {
        // The first argument picks the list type, and the second is the current page number as a
        // string, for example "1" on first load.
        UserApi.diaobohistory("1",pagesucc.toString(),object:CloudCallBack<RecordM>(){
            override fun onSuccess(dataBean: RecordM?) {
                refre_succ.finishLoadmore()
                if(dataBean!=null){
                    // Rows are appended rather than replaced, so every loaded page stays in the
                    // list.
                    succAdapter.data.addAll(dataBean!!.list)
                    succAdapter.notifyDataSetChanged()
                    // A page with no rows is taken as the end of the data. For example, if page 3
                    // returns 0 rows, load more is switched off and pagesucc stays at 3.
                    if(dataBean.list.size==0){
                        refre_succ.setEnableLoadmore(false)
                    }
                    // This is true only when nothing has been loaded at all, such as an empty
                    // first page. The refresh layout is then hidden and rel_all_emp is shown.
                    if(succAdapter.data.size==0){
                        refre_succ.visibility=View.GONE
                        rel_all_emp.visibility=View.VISIBLE
                    }
                }
            }

            // A failed page stops the spinner and is asked for again by the next load more.
            override fun onCompleted(msg: String?) {
                super.onCompleted(msg)
                refre_succ.finishLoadmore()
                if (pagesucc > 1) pagesucc--
            }
        })
    }
    fun faillist() {
        // Mirrors succlist, but uses type "2" and the fail views, with rel_all_emp2 as its empty
        // view.
        UserApi.diaobohistory("2",pagefail.toString(),object:CloudCallBack<RecordM>(){
            override fun onSuccess(dataBean: RecordM?) {
                refre_fail.finishLoadmore()
                if(dataBean!=null){
                    failAdapter.data.addAll(dataBean!!.list)
                    failAdapter.notifyDataSetChanged()
                    if(dataBean.list.size==0){
                        refre_fail.setEnableLoadmore(false)
                    }
                    if(failAdapter.data.size==0){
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
        refre_succ.setOnRefreshListener(object:RefreshListenerAdapter(){
            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                // The counter is incremented before the request; a failed request steps it back.
                pagesucc++
                succlist()
            }


        })

        refre_fail.setOnRefreshListener(object:RefreshListenerAdapter(){
            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                // As with the type "1" list, the counter is incremented before the request is
                // made.
                pagefail++
                faillist()
            }


        })

        // Selecting tab a darkens its text, greys tab b, and shows rel_a in place of rel_b.
        txt_a.setOnClickListener {
            txt_a.setTextColor( Color.parseColor("#333333"))
            txt_b.setTextColor( Color.parseColor("#AAAAAA"))
            rel_a.visibility = View.VISIBLE
            rel_b.visibility = View.GONE
        }
        txt_b.setOnClickListener {
            txt_a.setTextColor( Color.parseColor("#AAAAAA"))
            txt_b.setTextColor( Color.parseColor("#333333"))
            rel_a.visibility = View.GONE
            rel_b.visibility = View.VISIBLE
        }
    }

    override fun onViewClick(v: View?) {

    }

    override fun receiveStickyEvent(event: Event<*>?) {

    }

    override fun receiveEvent(event: Event<*>?) {
    }

    override fun isRegisterEventBus(): Boolean {
        return false
    }

    override fun getTitleBarId(): Int {
        return R.id.title_machine
    }

    override fun isTitleBarBgWhite(): Boolean {
        return true
    }

    // Both lists use SuccRecordAdapter, and each starts from its own empty list that the requests
    // fill.
    val failAdapter by lazy {
        var failAdapter = SuccRecordAdapter(ArrayList())
        failAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any?, BaseViewHolder?>,
                view: View?,
                position: Int
            ) {
                // The as? cast yields null instead of throwing when the item is not a
                // RecordM.ListBean.
                var bean = adapter.getItem(position) as? RecordM.ListBean
            }
        })

        failAdapter
    }

    // Built on first use in initData, the same way as failAdapter.
    val succAdapter by lazy {
        var succAdapter = SuccRecordAdapter(ArrayList())
        succAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any?, BaseViewHolder?>,
                view: View?,
                position: Int
            ) {
                var bean = adapter.getItem(position) as? RecordM.ListBean
            }
        })

        succAdapter
    }

}
