/*
 * Lists the customer managers from the "agent_name" extra by name. The tapped one's name and id go
 * back to the caller as the activity result. getBundleExtras must run before initViewsAndEvents,
 * or the adapter is built from the empty default list. A missing extra also leaves the list empty.
 */
package com.melneria.agentlibrary.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.entity.response.CustomerManagerModel

/** The customer manager the merchant belongs to, from those passed as "agent_name". */
class AgentAflliationActivity : ToolBarActivity() {
    private var managers: ArrayList<CustomerManagerModel.DataBean> = ArrayList()

    override fun getBundleExtras(extras: Bundle) {
        managers = extras.getParcelableArrayList("agent_name") ?: ArrayList()
    }

    override fun getContentViewLayoutID() = R.layout.activity_agent_list

    override fun getLoadingTargetView(): View? = null

    override fun initToolBar() {
        mToolbar.setCenterTitle(getString(R.string.add_choose_agent))
    }

    override fun initViewsAndEvents() {
        val list = findViewById<ListView>(R.id.lv_list)
        // The adapter rows keep the list's order, so a tapped row's position indexes the same
        // entry in managers when the click is handled.
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, managers.map { it.customerManagerName })
        list.setOnItemClickListener { _, _, position, _ ->
            setResult(RESULT_OK, Intent()
                .putExtra("agent_affiliation_name", managers[position].customerManagerName)
                .putExtra("agent_affiliation_id", managers[position].customerManagerId))
            finish()
        }
    }
}
