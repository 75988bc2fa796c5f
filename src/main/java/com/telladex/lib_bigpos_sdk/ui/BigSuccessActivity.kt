/*
 * Shows a fixed result screen for a merchant submission. initView only sets the toolbar_title
 * text, and every other UIActivity hook is either empty or returns a constant. As a result, the
 * screen keeps no state and reacts to no clicks or events.
 */
package com.telladex.lib_bigpos_sdk.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.telladex.lib_bigpos_sdk.R

class BigSuccessActivity : UIActivity() {

    override fun getLayoutResId(): Int {
        return R.layout.module_bigpos_activity_add_merchant_success
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.toolbar_title).text="进件结果"

    }

    override fun setListener() {
    }

    override fun getTitleBarId(): Int {
        return 0
    }

    /**
     * The launching Intent is not read, so any extras passed to this screen have no effect.
     */
    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {

    }

    override fun onViewClick(v: View?) {
    }

    override fun receiveEvent(event: Event<*>?) {
    }

    override fun receiveStickyEvent(event: Event<*>?) {
    }

    override fun isStatusBarTintEnable(): Boolean {
        return true
    }

    override fun isTitleBarBgWhite(): Boolean {
        return false
    }

    override fun isRegisterEventBus(): Boolean {
        return false
    }

}
