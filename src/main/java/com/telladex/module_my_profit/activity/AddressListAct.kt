/*
 * Lists the user's delivery addresses and reloads them from the server each time the screen
 * resumes, so changes made in AddressDetailAct show on return. A long press on a row asks the
 * server to make that address the default, then reloads the list.
 */
package com.telladex.module_my_profit.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.telladex.lib_datas.bean.OrderAddressBean
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.adapter.AddressAdapter
import com.telladex.module_my_profit.bean.BaseData
import com.telladex.module_my_profit.net.UserApi
import com.telladex.module_my_profit.toa

/**
 * The user's delivery addresses: add or edit one, hold a row to make it the default. Opened with a
 * "choose" extra (the order screen), a tapped row is handed back to the opener.
 */
class AddressListAct : UIActivity() {
    /**
     * Lazy because the intent, whose choose extra the adapter needs, can only be read once the
     * activity exists.
     */
    private val adapter by lazy { AddressAdapter(ArrayList(), intent.hasExtra("choose")) }

    override fun getLayoutResId() = R.layout.address_list_act

    override fun getTitleBarId() = R.id.title_address

    override fun isTitleBarBgWhite() = true

    override fun isRegisterEventBus() = false

    override fun receiveEvent(event: Event<*>?) {}

    override fun receiveStickyEvent(event: Event<*>?) {}

    override fun onViewClick(v: View?) {}

    override fun initView(savedInstanceState: Bundle?) {
        val list = findViewById<RecyclerView>(R.id.recycle_address)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // The long-press listener is set on each row as it attaches, so a recycled row looks up
        // its current position when pressed.
        list.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                view.setOnLongClickListener {
                    // A row with no adapter position yields no item, and the press does nothing;
                    // returning true consumes the long press.
                    adapter.getItem(list.getChildAdapterPosition(view))?.let { setDefault(it.address_id) }
                    true
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {}

    override fun setListener() {
        findViewById<View>(R.id.txt_add_address).setOnClickListener {
            startActivity(Intent(this, AddressDetailAct::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        load()
    }

    private fun load() {
        UserApi.getAddressList(object : CloudCallBack<OrderAddressBean>() {
            override fun onSuccess(t: OrderAddressBean?) {
                // A null reply clears the list.
                adapter.replaceData(t?.list ?: emptyList())
                // The empty-state text shows only when no addresses remain.
                findViewById<View>(R.id.txt_address_empty).visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
            }
        })
    }

    private fun setDefault(id: String) {
        UserApi.setDefaultAddress(id, object : CloudCallBack<BaseData>() {
            override fun onSuccess(t: BaseData?) {
                // The server's message, if any, is toasted before the list is reloaded to show the
                // new default.
                t?.msg?.let { toa(it) }
                load()
            }
        })
    }
}
