/*
 * Pairs a looping pager of two cards with a content area below that shows a matching list
 * fragment. Four ImageFrag22 pages are built, the two real ones flanked by copies, and page-state
 * callbacks jump silently from a copy to its real twin so swiping wraps around. Each selected page
 * picks one of two MoneyBottomFrag instances, which switchContent adds to lin_mainearn once and
 * afterwards only hides and shows. refff lets other code push a query map to either bottom
 * fragment.
 */
package com.telladex.module_my_profit.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.ViewPager
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.solrevex.lib_cloudbase.titlebar.CloudpayTitleBar
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.invate.ImageFrag22
import com.telladex.module_my_profit.invate.MoneyBottomFrag

class MoneyRecordsAct : UIActivity() {
    /**
     * After setListener this holds four pages whose flags are false, true, false, true; index 0
     * copies the last real page and index 3 copies the first.
     */
    var listf: ArrayList<ImageFrag22> = ArrayList()
    var listbottom: ArrayList<MoneyBottomFrag> = ArrayList()
    /**
     * Last position the pager selected; starts at 1, the first real page, and the scroll-state
     * callback reads it to tell whether a copy is showing.
     */
    var currentIndex = 1
    /**
     * With 2 real cards, count + 1 = 3 is the index of the trailing copy.
     */
    var count = 2//设置轮播图个数

    /**
     * The bottom fragment now on screen; switchContent compares the target against it and hides it
     * on a switch.
     */
    public var mContent: Fragment = Fragment()
    override fun onViewClick(v: View?) {

    }

    override fun getLayoutResId(): Int {
        return R.layout.money_record_act
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {

    }

    override fun setListener() {
        // Lists that the system restored give way to the ones added below.
        supportFragmentManager.fragments.filterIsInstance<MoneyBottomFrag>().forEach { supportFragmentManager.beginTransaction().remove(it).commit() }
        listf.add(ImageFrag22(true, findViewById<CloudpayTitleBar>(R.id.title_today)))
        listf.add(ImageFrag22(false, findViewById<CloudpayTitleBar>(R.id.title_today)))
        listbottom.add(MoneyBottomFrag(true))
        listbottom.add(MoneyBottomFrag(false))

        listf.add(ImageFrag22(true, findViewById<CloudpayTitleBar>(R.id.title_today)))
        // Inserting at index 0 after the three appends gives false, true, false, true, so the real
        // pages at 1 and 2 sit between a copy of page 2 before them and a copy of page 1 after
        // them.
        listf.add(0, ImageFrag22(false, findViewById<CloudpayTitleBar>(R.id.title_today)))

        initAdapter()
        // switchContent returns without a transaction when the target is already mContent, so this
        // call adds nothing a second time.
        switchContent(mContent, listbottom.get(0))
    }

    override fun receiveEvent(event: Event<Any?>?) {

    }

    override fun receiveStickyEvent(event: Event<Any?>?) {

    }


    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun isTitleBarBgWhite(): Boolean {
        return true
    }

    override fun getTitleBarId(): Int {
        return R.id.title_today
    }

    private fun initAdapter() {
        val adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return listf.get(position)
            }

            override fun getCount(): Int {
                return listf.size
            }

        }
        findViewById<ViewPager>(R.id.view_pager).setAdapter(adapter)
        // The margin is in pixels and shows a gap between cards while swiping.
        findViewById<ViewPager>(R.id.view_pager).pageMargin = 30
        findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

                when (state) {
                    ViewPager.SCROLL_STATE_DRAGGING -> {
                        // Starting a drag while on a copy first jumps, without animation, to its
                        // twin, so the user never drags past either end: index 3 goes to 1 and
                        // index 0 goes to 2.
                        if (currentIndex == (count + 1)) {
                            findViewById<ViewPager>(R.id.view_pager).setCurrentItem(1, false)
                        } else if (currentIndex == 0) {
                            findViewById<ViewPager>(R.id.view_pager).setCurrentItem(count, false)
                        }
                    }
                    ViewPager.SCROLL_STATE_SETTLING -> {
                    }
                    ViewPager.SCROLL_STATE_IDLE -> {
                        // The same jump is made once a swipe comes to rest on a copy, so a copy is
                        // only briefly on screen.
                        if (currentIndex == 0) {
                            findViewById<ViewPager>(R.id.view_pager).setCurrentItem(count, false)
                        } else if (currentIndex == (count + 1)) {
                            findViewById<ViewPager>(R.id.view_pager).setCurrentItem(1, false)
                        }
                    }
                }
            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                currentIndex = position
                var position = position
                // Example: position 0 maps to 2 and uses listbottom[1], the false fragment, which
                // matches the false card on page 0; position 3 maps to 1 and uses listbottom[0].
                if (position == 0) {
                    position = count
                } else if (position == (count + 1)) {
                    position = 1
                }
                switchContent(mContent, listbottom.get(position - 1))
            }

        })
        // Opens on the first real page rather than on the leading copy.
        findViewById<ViewPager>(R.id.view_pager).setCurrentItem(1)

    }

    /**
     * ss true targets listbottom[0], the instance built with true; false targets the other one.
     */
    fun refff(map: HashMap<String, String>, ss: Boolean) {
        if (ss) {
            listbottom.get(0).refreshdata(map)
        } else
            listbottom.get(1).refreshdata(map)
    }


    fun switchContent(from: Fragment, to: Fragment) {
        // The check is by identity, so landing on a copy's twin, which maps to the same bottom
        // fragment, starts no transaction.
        if (mContent !== to) {
            mContent = to
            var transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            // A fragment is added only once; later switches just hide and show it, so each list
            // keeps its state between switches.
            if (!to.isAdded) { // 先判断是否被add过
                transaction.hide(from).add(R.id.lin_mainearn, to).commit() // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(from).show(to).commit() // 隐藏当前的fragment，显示下一个
            }
        }
    }
}
