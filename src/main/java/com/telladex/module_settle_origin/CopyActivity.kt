/*
 * Empty UIActivity that reports 0 for both layout and title bar, opts out of the event bus and
 * leaves every lifecycle, click and event hook without a body.
 */
package com.telladex.module_settle_origin

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event

class CopyActivity : UIActivity() {
    override fun getTitleBarId() = 0

    override fun initView(savedInstanceState: Bundle?) {


    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {

    }

    override fun receiveEvent(event: Event<*>?) {

    }

    override fun receiveStickyEvent(event: Event<*>?) {

    }

    override fun getLayoutResId() = 0

    override fun isRegisterEventBus() = false

    override fun onViewClick(v: View?) {

    }


    override fun isTitleBarBgWhite() = false

    override fun setListener() {

    }


}
