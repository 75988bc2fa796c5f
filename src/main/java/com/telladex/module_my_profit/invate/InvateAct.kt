/*
 * Hosts InviteFragment2 in the lin_main container. Every other hook is left empty or returns a
 * fixed value.
 */
package com.telladex.module_my_profit.invate

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.telladex.module_my_profit.R

class InvateAct : UIActivity() {
    override fun receiveStickyEvent(event: Event<*>?) {
    }

    override fun getLayoutResId(): Int {
        return R.layout.invate_act
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The fragment is added only on first creation. On recreation the fragment manager
        // restores the one already there, so a second copy is not stacked on top.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.lin_main, InviteFragment2()).commit()
        }
    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {
    }

    override fun setListener() {
    }

    override fun getTitleBarId(): Int {
        // No title bar id is given here, because the hosted fragment sets up its own title bar.
        return 0
    }

    override fun isRegisterEventBus(): Boolean {
        // Returns false, so no event bus registration is requested and the empty receive handlers
        // are expected to stay idle.
        return false
    }

    override fun isTitleBarBgWhite(): Boolean {
        return false
    }

    override fun onViewClick(v: View?) {
    }

    override fun receiveEvent(event: Event<*>?) {
    }
}
