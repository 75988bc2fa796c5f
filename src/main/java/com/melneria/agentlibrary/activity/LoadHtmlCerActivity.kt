/*
 * Shows a static layout under a titled toolbar. It reads no extras, loads nothing in code and sets
 * no result, so its content is whatever the layout holds.
 */
package com.melneria.agentlibrary.activity

import android.os.Bundle
import android.view.View
import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.melneria.agentlibrary.R

/** The merchant service agreement the merchant accepts before submitting. */
class LoadHtmlCerActivity : ToolBarActivity() {
    override fun getBundleExtras(extras: Bundle) {}

    override fun getContentViewLayoutID() = R.layout.activity_agent_agreement

    override fun getLoadingTargetView(): View? = null

    override fun initToolBar() {
        mToolbar.setCenterTitle(getString(R.string.agent_agreement_title))
    }

    override fun initViewsAndEvents() {}
}
