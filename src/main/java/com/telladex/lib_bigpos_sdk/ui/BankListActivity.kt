/*
 * Shows a vertical list of BankListBean entries in a RecyclerView and, when one is tapped, posts
 * that bean on the event bus under EventCode.BANK_LIST and closes the screen. The screen sending
 * the event is what hands the chosen bank back to the screen that opened this one. It never
 * subscribes to the bus, so its receive hooks stay empty.
 */
package com.telladex.lib_bigpos_sdk.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solrevex.lib_cloudbase.base.TelladexBaseRecycleAdapter
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.BusEvent
import com.solrevex.lib_cloudbase.event.EventCode
import com.solrevex.lib_cloudbase.event.Event
import com.solrevex.lib_cloudbase.utils.RecycleViewUtil
import com.telladex.lib_bigpos_sdk.R
import com.telladex.lib_bigpos_sdk.ui.adapter.BankListAdapter
import com.telladex.lib_datas.bean.BankListBean

/**
 * 银行列表
 */
class BankListActivity : UIActivity(), TelladexBaseRecycleAdapter.ItemClickListener {

    /**
     * Assigned in initView and read in setListener, so initView must run first or this lateinit
     * access throws.
     */
    protected lateinit var recycleViewUtil: RecycleViewUtil
    /**
     * The same list instance is handed to BankListAdapter, so the adapter shows whatever this list
     * holds.
     */
    private val datas = ArrayList<BankListBean>()

    override fun getLayoutResId(): Int {
        return R.layout.module_bigpos_activity_bank_list
    }

    override fun initView(savedInstanceState: Bundle?) {
        recycleViewUtil = RecycleViewUtil(
                this,
                findViewById<RecyclerView>(R.id.bank_rv),
                RecycleViewUtil.LINEAR_VERTICAL,
                BankListAdapter(datas))
    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {

    }

    override fun setListener() {
        // The activity itself is the click target, so taps arrive in onItemClick.
        recycleViewUtil.setOnItemClickListenner(this)
    }

    override fun onViewClick(v: View) {

    }

    /**
     * Returning false keeps this screen off the bus, since it only sends.
     */
    override fun isRegisterEventBus(): Boolean {
        return false
    }

    override fun receiveEvent(event: Event<*>) {

    }

    override fun receiveStickyEvent(event: Event<*>) {

    }

    override fun onItemClick(datas: ArrayList<*>, beanObject: Any, itemView: View, position: Int) {
        // 往前一个页面传送银行信息
        BusEvent.send(EventCode.BANK_LIST, beanObject as BankListBean)
        // Finishing right after the send returns the user to the previous screen, which handles
        // the BANK_LIST event.
        finish()
    }

    override fun getTitleBarId(): Int {
        return R.id.title_activity_bank_list
    }

    override fun isTitleBarBgWhite(): Boolean {
        return false
    }

    override fun isStatusBarTintEnable(): Boolean {
        return true
    }

}
