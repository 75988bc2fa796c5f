/*
 * Takes a SIM card number typed by the user and returns it as the "sim_card_name" result. A blank
 * or spaces-only entry shows a toast and keeps the screen open.
 */
package com.melneria.agentlibrary.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.utils.ToastUtils

/** The SIM card number of a machine, returned as "sim_card_name". */
class SimCardQueryActivity : ToolBarActivity() {
    override fun getBundleExtras(extras: Bundle) {}

    override fun getContentViewLayoutID() = R.layout.activity_agent_sim_card

    override fun getLoadingTargetView(): View? = null

    override fun initToolBar() {
        mToolbar.setCenterTitle(getString(R.string.add_sim_query))
    }

    override fun initViewsAndEvents() {
        findViewById<View>(R.id.btn_next).setOnClickListener {
            // trim drops only surrounding spaces before the empty check, so "  " is rejected, but
            // inner spaces are returned as typed.
            val sim = findViewById<EditText>(R.id.et_sim_card).text.toString().trim()
            if (sim.isEmpty()) {
                ToastUtils.showShort(mContext, getString(R.string.add_write_sim))
            } else {
                setResult(RESULT_OK, Intent().putExtra("sim_card_name", sim))
                finish()
            }
        }
    }
}
