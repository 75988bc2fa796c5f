/*
 * Gives UIActivity the tudou_home layout and its title bar id, and asks for a white title bar and
 * event bus registration. Its setup, click and event hooks all have empty bodies, so the screen
 * shows only what the layout itself holds.
 */
package com.telladex.tudou_shop.act

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.telladex.module_my_profit.R

class TudouHomeAct : UIActivity() {

    override fun getLayoutResId(): Int {
        return R.layout.tudou_home
    }

    override fun getTitleBarId(): Int {
        return R.id.title_tudou_home
    }

    override fun isTitleBarBgWhite(): Boolean {
        return true
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun setListener() {
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {
    }

    override fun onViewClick(v: View?) {
    }

    override fun receiveEvent(event: Event<*>?) {
    }

    override fun receiveStickyEvent(event: Event<*>?) {
    }
}
