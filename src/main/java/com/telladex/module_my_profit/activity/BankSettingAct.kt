/*
 * Lets the user pick an agent and a policy group, then opens a web page whose address is the
 * server-supplied link plus agentid and goodtype query parameters. setListener wires the views and
 * calls mybase, which fetches bank parameters, fills the year list with group names, builds one
 * BankParFragment per group and then loads the first agent page through shoplist. Picking an agent
 * stores its id in uid, which img_next checks together with MYCHOOSE before building the address.
 * An intent extra named p fixes the agent in advance and hides the agent picker. sw swaps the
 * visible group fragment.
 */
package com.telladex.module_my_profit.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.solrevex.lib_cloudbase.utils.WebViewUtil
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.adapter.AgentNewAdapter
import com.telladex.module_my_profit.adapter.YearsAdapter
import com.telladex.module_my_profit.bean.BanParData
import com.telladex.module_my_profit.bean.MyAg
import com.telladex.module_my_profit.bean.MyAgBe
import com.telladex.module_my_profit.net.UserApi
import com.telladex.module_my_profit.toa
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import kotlinx.android.synthetic.main.bank_setting_act.*

class BankSettingAct : UIActivity() {
    // Stays true until the first non-null agent page arrives; the search bar's visibility is
    // decided once from that page alone.
    var first = true
    var uid = ""
    // A click on an agent marks its cid as current, shows its name, stores agent_id in uid for the
    // web address and closes the chooser overlay; items that are not MyAg are ignored.
    val agentDAdapter by lazy {
        AgentNewAdapter(ArrayList()).also {
            it.setOnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position)
                if (item != null && item is MyAg) {
                    it.curr = item.cid
                    it.notifyDataSetChanged()
                    txt_dailiname.text = item.name
                    uid = item.agent_id
                    lin_choose_yyy.visibility = View.GONE
                }

            }
        }
    }
    val yearad by lazy { YearsAdapter(ArrayList()) }
    // One-based page index for agentpagelist: reset to 1 on a new search and incremented on
    // load-more.
    var pageShop = 1
    override fun getLayoutResId(): Int {
        return R.layout.bank_setting_act

    }

    // Fragment currently shown; it starts as a bare Fragment so the first switchContent has
    // something to hide.
    var mContent = Fragment()
    var listf = ArrayList<BankParFragment>()
    var MYCHOOSE = ""
    // Parameter lists per group, in the same order as the names in yearad and the fragments in
    // listf.
    var postss = ArrayList<ArrayList<BanParData.Par>>()
    var link = ""
    override fun setListener() {
        recycle_shop.layoutManager = LinearLayoutManager(this)
        recycle_shop.adapter = agentDAdapter
        refresh_shop.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                // The page is advanced before fetching, and shoplist appends rather than replaces
                // when the page is above 1.
                pageShop++
                shoplist()
            }

        })

        // Enter on key-down restarts the search at page 1 with the current text and consumes the
        // key; any other key or action is passed on.
        edt_key.setOnKeyListener { v, keyCode, event ->
            if (event != null) {
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    pageShop = 1
                    shoplist()
                    true
                } else
                    false
            } else {
                false
            }


        }

        mybase()
        rel_choose.setOnClickListener {
            lin_choose_yyy.visibility = View.VISIBLE

        }
        lin_outsize.setOnClickListener {
            lin_choose_yyy.visibility = View.GONE

        }
        recycle_year.layoutManager = LinearLayoutManager(this)
        recycle_year.adapter = yearad
        img_next.setOnClickListener {
            // The agent check comes first, so with neither chosen only the agent message appears.
            if (uid == "") {
                toa(this@BankSettingAct, "请选择代理")
            } else if (MYCHOOSE == "") {
                toa(this@BankSettingAct, "请选择政策")
            } else

            {
                // Example: link "L", uid "5" and MYCHOOSE "a" give "L?agentid=5&goodtype=a".
                WebViewUtil.startActivity(link + "?agentid=" + uid + "&goodtype=" + MYCHOOSE)
            }

        }
    }


    // position indexes listf; refresh runs on every call, even when that fragment is already
    // showing and switchContent does nothing.
    fun sw(position: Int) {

        switchContent(mContent, listf[position])
        listf[position].refresh()
    }

    fun shoplist() {
        UserApi.agentpagelist(edt_key.text.toString(), pageShop.toString(), object : CloudCallBack<MyAgBe>() {
            override fun onSuccess(dataBean: MyAgBe?) {
                // Stopping the load-more spinner comes first so it ends even when dataBean is
                // null.
                refresh_shop.finishLoadmore()
                if (dataBean != null) {
                    // Page 1 replaces the list and turns load-more back on, since an earlier empty
                    // page may have turned it off.
                    if (pageShop == 1) {
                        agentDAdapter.data.clear()
                        refresh_shop.setEnableLoadmore(true)
                    }
                    agentDAdapter.data.addAll(dataBean.list)
                    agentDAdapter.notifyDataSetChanged()
                    rel_empty_two.visibility = if (agentDAdapter.data.size == 0) View.VISIBLE else View.GONE
                    // An empty page is taken as the end of the data, so further load-more is
                    // disabled.
                    if (dataBean.list.size == 0) {
                        refresh_shop.setEnableLoadmore(false)
                    }
                    if (first) {
                        first = false
                        lin_search.visibility = if (agentDAdapter.data.size == 0) View.GONE else View.VISIBLE
                    }
                }
            }

        })
    }

    public fun switchContent(from: Fragment, to: Fragment) {
        // The same fragment causes no transaction; a fragment not yet added is added into
        // lin_daimain, otherwise it is shown, and the previous one is only hidden so it keeps its
        // state.
        if (mContent != to) {
            mContent = to
            val transaction = supportFragmentManager.beginTransaction()
            if (!to.isAdded) { // 先判断是否被add过
                transaction.hide(from).add(R.id.lin_daimain, to).commit() // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(from).show(to).commit() // 隐藏当前的fragment，显示下一个
            }
        }

    }


    override fun onViewClick(v: View?) {
    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {
    }

    override fun initView(savedInstanceState: Bundle?) {
    }


    override fun receiveEvent(event: Event<*>?) {
    }

    override fun receiveStickyEvent(event: Event<*>?) {
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun isTitleBarBgWhite(): Boolean {
        return false
    }

    override fun getTitleBarId(): Int {
        return R.id.title_bank_sett
    }

    var agentid = ""
    fun mybase() {
        // With extra p the agent is fixed, and setting uid lets img_next's agent check pass.
        if (intent.hasExtra("p")) {
            agentid = (intent.getStringExtra("p"))
            lin_agents.visibility = View.GONE
            uid = agentid
        }
        UserApi.bankparams(agentid, object : CloudCallBack<BanParData>() {
            override fun onSuccess(t: BanParData?) {
                if (t != null) {
                    link = t.link
                    rel_empty_two22.visibility = if (t.list.size == 0) View.VISIBLE else View.GONE
                    lin_no_empty.visibility = if (t.list.size == 0) View.GONE else View.VISIBLE

                    if (t.list.size != 0) {
                        val names = t.list.map { it.name }
                        // Each group's list becomes the serialized "bean" argument of its own
                        // fragment, in the same order as the names.
                        postss.addAll(t.list.map { it.list })
                        yearad.addData(names)
                        postss.forEach {
                            val planEditFragment = BankParFragment()
                            val bundle = Bundle()
                            bundle.putSerializable("bean", it)
                            planEditFragment.setArguments(bundle)
                            listf.add(planEditFragment)
                        }
                        // select the first entry once the list has been laid out
                        recycle_year.postDelayed(Runnable {
                            // If row 0 is not laid out after 100 ms, the Runnable returns and no
                            // group is selected.
                            val viewByPosition: View = recycle_year.layoutManager?.findViewByPosition(0) ?: return@Runnable
                            viewByPosition.performClick()
                        }, 100)

                    }

                }
                // Runs even when t is null, so the agent list loads whatever the parameters
                // returned.
                shoplist()
            }

        })
    }

}
