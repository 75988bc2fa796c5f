/*
 * Titles are read once from the layout attributes when the view is built. setViewPager has to be
 * called after the pager has its adapter, because the tab count is taken from the adapter at that
 * moment; a pager with no adapter gets no tabs.
 */
package com.telladex.tudou_shop.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.telladex.module_my_profit.R

/**
 * A row of tabs, one per page of a ViewPager, titled from the layout's nts_titles: a tap turns the
 * pager, the current page's tab is marked.
 */
class NavigationTabStrip(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val titles: Array<CharSequence> =
        context.obtainStyledAttributes(attrs, R.styleable.NavigationTabStrip).run {
            // Without nts_titles the array is empty and every tab falls back to the adapter's page
            // title. The attributes are recycled right after they are read.
            val t = getTextArray(R.styleable.NavigationTabStrip_nts_titles) ?: emptyArray()
            recycle()
            t
        }

    fun setViewPager(pager: ViewPager) {
        // The existing tabs are removed, so a second call rebuilds the row rather than adding to
        // it.
        removeAllViews()
        for (i in 0 until (pager.adapter?.count ?: 0)) {
            addView(TextView(context).apply {
                // With two titles and three pages, the third tab takes its text from
                // getPageTitle(2).
                text = titles.getOrNull(i) ?: pager.adapter?.getPageTitle(i)
                gravity = Gravity.CENTER
                setPadding(0, 24, 0, 24)
                setOnClickListener { pager.currentItem = i }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = mark(position)
        })
        // Marks the tab of the page already showing, because onPageSelected fires only on later
        // changes.
        mark(pager.currentItem)
    }

    private fun mark(position: Int) {
        for (i in 0 until childCount) (getChildAt(i) as TextView).setTextColor(if (i == position) Color.parseColor("#F42F19") else Color.parseColor("#262626"))
    }
}
