/*
 * Pages through the user's sub-agents, using the search box's text as the filter. Pressing Enter
 * in the box reloads the list and hides the keyboard. setListener also triggers the first load. A
 * tapped row opens AgentDetailAct with the whole MyAg as extra "id".
 */
package com.telladex.module_my_profit.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.adapter.AgentAdapter
import com.telladex.module_my_profit.bean.MyAg
import com.telladex.module_my_profit.bean.MyAgBe
import com.telladex.module_my_profit.hideSoftKeyboard
import com.telladex.module_my_profit.net.UserApi
import kotlinx.android.synthetic.main.agent_list_act.*

/** My sub-agents, searchable by name or phone; a row opens that agent's detail. */
class AgentListAct : UIActivity() {

    // Lazy so it is built after the layout is set. The loader reads edt_key at each request, so a
    // reload uses whatever is typed at that moment.
    val list: PagedList<MyAg> by lazy {
        PagedList(findViewById<View>(android.R.id.content), AgentAdapter(ArrayList())) { page ->
            UserApi.agentpagelist(edt_key.text.toString(), page, object : CloudCallBack<MyAgBe>() {
                override fun onSuccess(t: MyAgBe?) {
                    list.show(t?.list)
                }
            })
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.agent_list_act
    }

    override fun getTitleBarId(): Int {
        return R.id.title_agent_list
    }

    override fun setListener() {
        list.adapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as? MyAg ?: return@setOnItemClickListener
            startActivity(Intent(this, AgentDetailAct::class.java).putExtra("id", item))
        }
        edt_key.setOnKeyListener { _, keyCode, event ->
            if (event != null && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                list.reload()
                hideSoftKeyboard(this)
                true
            } else false
        }
        // The first page is requested here, after the listeners are in place.
        list.reload()
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {
    }

    override fun onViewClick(v: View?) {
    }

    override fun isTitleBarBgWhite(): Boolean {
        return false
    }

    override fun isRegisterEventBus(): Boolean {
        return false
    }

    override fun receiveEvent(event: Event<*>?) {
    }

    override fun receiveStickyEvent(event: Event<*>?) {
    }
}
