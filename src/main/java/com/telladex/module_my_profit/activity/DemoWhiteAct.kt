/*
 * A screen with no behaviour of its own. It shows the my_score layout under the title_add title
 * bar with a white title bar background. It registers for the event bus but does nothing with the
 * events it receives.
 */
package com.telladex.module_my_profit.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.telladex.module_my_profit.R

class DemoWhiteAct : UIActivity() {


    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun setListener() {
    }

    override fun onViewClick(v: View?) {
    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {
    }

    override fun getLayoutResId(): Int {
        return R.layout.my_score
    }

    override fun getTitleBarId(): Int {
        return R.id.title_add
    }

    override fun isTitleBarBgWhite(): Boolean {
        // A white background is the one setting that sets this screen apart from DemoNoWhiteAct,
        // apart from the layout.
        return true
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun receiveEvent(event: Event<*>?) {
    }

    override fun receiveStickyEvent(event: Event<*>?) {
    }
}
