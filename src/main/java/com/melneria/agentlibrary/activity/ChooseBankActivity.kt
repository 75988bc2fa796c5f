/*
 * Shows a one-column list and returns the tapped entry's text; the style extra picks both the list
 * source and the result key. Style "1" lists the bank names of the passed branches. Any other
 * value, including a missing extra, lists the bundled agent_bank_names array.
 */
package com.melneria.agentlibrary.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.entity.response.BankNameRepModel

/**
 * chooseBankStyle "0": a bank, returned as "bankName"; "1": one of the branches passed as
 * "dataBean", returned as "bankBranchName".
 */
class ChooseBankActivity : ToolBarActivity() {
    private var style = "0"
    private var branches: ArrayList<BankNameRepModel.DataBean> = ArrayList()

    override fun getBundleExtras(extras: Bundle) {
        style = extras.getString("chooseBankStyle", "0")
        branches = extras.getParcelableArrayList("dataBean") ?: ArrayList()
    }

    override fun getContentViewLayoutID() = R.layout.activity_agent_list

    override fun getLoadingTargetView(): View? = null

    override fun initToolBar() {
        mToolbar.setCenterTitle(getString(if (style == "1") R.string.add_choose_banks else R.string.add_choose_bank))
    }

    override fun initViewsAndEvents() {
        // names is also what the click handler indexes, so the tapped text is read at the same
        // position the adapter shows. An empty branch list gives an empty screen.
        val names = if (style == "1") branches.map { it.bankname } else resources.getStringArray(R.array.agent_bank_names).toList()
        val list = findViewById<ListView>(R.id.lv_list)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, names)
        list.setOnItemClickListener { _, _, position, _ ->
            setResult(RESULT_OK, Intent().putExtra(if (style == "1") "bankBranchName" else "bankName", names[position]))
            finish()
        }
    }
}
