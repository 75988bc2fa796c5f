/*
 * Shows a searchable, paged list of merchants in a drop-down panel, lets the user pick one and
 * accept the terms, and then sends an account-opening request for that merchant. setListener wires
 * the list, search box, panel toggles, checkbox and submit button, and starts the first page load.
 * shoplist fetches one page for the current search text and pageShop: page 1 replaces the list and
 * later pages are appended. Tapping a row stores its value in uid. The submit handler needs that
 * uid and a ticked checkbox before it calls UserApi.kaihu.
 */
package com.telladex.module_my_profit.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.adapter.AgentDAdapter
import com.telladex.module_my_profit.bean.AgentDa
import com.telladex.module_my_profit.bean.BaseData
import com.telladex.module_my_profit.hideSoftKeyboard
import com.telladex.module_my_profit.net.UserApi
import com.telladex.module_my_profit.toa
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import kotlinx.android.synthetic.main.daili_kaihu_act.*

class DailiKaihuAct : UIActivity() {
    override fun getTitleBarId(): Int {
        return R.id.title_machine_bind
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun isTitleBarBgWhite(): Boolean {
        return false
    }

    // Events that arrive through the event bus registration are not handled here.
    override fun receiveEvent(event: Event<*>?) {
    }

    override fun receiveStickyEvent(event: Event<*>?) {
    }

    override fun getLayoutResId(): Int {
        return R.layout.daili_kaihu_act
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun setListener() {
        // Assigning the adapter here first creates shopAdapter lazily, with its row click handler,
        // before the first page is loaded below.
        recycle_shop.layoutManager = LinearLayoutManager(this)
        recycle_shop.adapter = shopAdapter
        refresh_shop.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                // The page number is advanced before the request is sent.
                pageShop++
                shoplist()
            }
        })
        // Enter key in the search box restarts the search from the first page
        edt_key2.setOnKeyListener { v, keyCode, event ->
            if (event != null) {
                // Only the key-down half of an Enter press starts a search, so one press sends one
                // request. Other keys return false and reach the text field as normal typing.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        pageShop = 1
                        shoplist()
                        return@setOnKeyListener true
                    }
                }
            }
            false
        }
        // First load: page 1, with whatever text the search box holds at this point.
        shoplist()
        lin_two.setOnClickListener {
            lin_choose_fff.visibility = View.VISIBLE
            hideSoftKeyboard(this)
        }
        lin_out.setOnClickListener {
            lin_choose_fff.visibility = View.GONE
        }
        img_check.setOnClickListener {
            // The selected state of img_check is the only record that the terms were accepted, and
            // the submit handler reads it.
            img_check.isSelected = !img_check.isSelected
            if (img_check.isSelected) {
                img_check.setImageResource(R.mipmap.ic_kai_check)
            } else {
                img_check.setImageResource(R.mipmap.ic_kai_un)
            }
        }
        txt_check.setOnClickListener {
            // uid stays empty until a row in the merchant list is tapped.
            if (uid == "") {
                toa(this, "请选择商户")
                return@setOnClickListener
            }
            if (img_check.isSelected == false) {
                toa(this, "请同意开户须知")
                return@setOnClickListener
            }

            UserApi.kaihu(uid, object : CloudCallBack<BaseData>() {
                override fun onSuccess(t: BaseData?) {
                    t?.apply {
                        // Code "00" means the account was opened. Any other code shows the server
                        // message as a toast, and a null body does nothing.
                        if (code == "00") {
                            daialert(msg)
                        } else {
                            toa(this@DailiKaihuAct, msg)
                        }
                    }
                }
            })
        }
    }

    override fun onViewClick(v: View?) {
    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {
    }

    // The dialog is not cancelable, so only its button can close it, and that button also finishes
    // the activity.
    fun daialert(msg: String) {
        AlertDialog.Builder(this)
            .setTitle("开户成功")
            .setMessage(msg)
            .setCancelable(false)
            .setPositiveButton(android.R.string.yes) { di, i ->
                di.dismiss()
                finish()
            }
            .show()
    }

    // uid holds the val of the chosen merchant and is empty when none is chosen. pageShop is the
    // last requested page and starts at 1. first stays true until the first successful list
    // response.
    var uid = ""
    var pageShop = 1
    var first = true

    // Built on first access. A row tap marks the row as current in the adapter and shows its name
    // and phone, joined without a space, in edt_two. It also stores the row's value as uid and
    // closes the picker panel. Rows that are not AgentDa.ListBean are ignored.
    val shopAdapter: AgentDAdapter by lazy {
        val agentAdapter = AgentDAdapter(ArrayList())
        agentAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(baseAdapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, i: Int) {
                val item = baseAdapter.getItem(i)
                if (item is AgentDa.ListBean) {
                    agentAdapter.curr = item.`val`
                    agentAdapter.notifyDataSetChanged()
                    edt_two.text = item.name + item.phone
                    uid = item.`val`
                    lin_choose_fff.visibility = View.GONE
                }
            }
        })
         agentAdapter
    }

    fun shoplist() {
        edt_key2.apply {
            // Sends the search box text and pageShop as they are when the call is made.
            UserApi.shoplist(text.toString(), pageShop.toString(), object : CloudCallBack<AgentDa>() {
                override fun onSuccess(dataBean: AgentDa?) {
                    refresh_shop.finishLoadmore()
                    dataBean?.apply {
                        // Page 1 replaces the list and turns load more back on, which undoes any
                        // stop left by an earlier empty page.
                        if (pageShop == 1) {
                            shopAdapter.data.clear()
                            refresh_shop.setEnableLoadmore(true)
                        }
                        shopAdapter.data.addAll(list)
                        shopAdapter.notifyDataSetChanged()

                        // The empty view depends on the whole list, not only on the page just
                        // received.
                        rel_empty_two.visibility = if (shopAdapter.data.size == 0) View.VISIBLE else View.GONE
                        // An empty page ends paging. For example, if page 3 returns no rows, load
                        // more stays off until a search resets to page 1.
                        if (list.size == 0) {
                            refresh_shop.setEnableLoadmore(false)
                        }
                        // Search bar visibility is decided once, from the first response. If that
                        // response has no rows the bar is hidden, and later searches never change
                        // it.
                        if (first) {
                            first = false
                            lin_search.visibility = if (shopAdapter.data.size == 0) View.GONE else View.VISIBLE
                        }
                    }
                }

                // A failed page stops the spinner and is asked for again by the next load more.
                override fun onCompleted(msg: String?) {
                    super.onCompleted(msg)
                    refresh_shop.finishLoadmore()
                    // Page 1 is never decremented, so the counter stays at 1 or above.
                    if (pageShop > 1) pageShop--
                }
            })
        }
    }


}
