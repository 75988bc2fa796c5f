/*
 * Shows an earnings screen whose top is a looping ViewPager of ImageFrag cards, with a row of dots
 * under it and a bottom fragment for the selected card. setListener asks UserApi.earnTop for
 * entries and keeps only those whose type is in nameList. For each kept entry it builds a card, a
 * bottom fragment and a dot, all at the same index as listtop. It then pads the card list with a
 * copy of the last entry in front and a copy of the first entry at the end, so the pager can wrap.
 * Page changes drive switchContent, the dot highlight, the background image and the text for the
 * title-bar dialog.
 */
package com.telladex.module_my_profit.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.solrevex.lib_cloudbase.titlebar.CloudpayTitleBar
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.EarnTop
import com.telladex.module_my_profit.invate.BaseFragmentKo
import com.telladex.module_my_profit.invate.EarnBottomFrag
import com.telladex.module_my_profit.invate.ImageFrag
import com.telladex.module_my_profit.invate.OrderBottomFrag
import com.telladex.module_my_profit.net.UserApi
import com.telladex.module_my_profit.utils.EarnDialog

class TodayEarnAct : UIActivity() {
    /**
     * Number of real cards, not counting the two wrap copies; pages 0 and count + 1 are the
     * copies.
     */
    var count: Int = 0
    /**
     * Dot views, one per kept entry, at the same index as listtop and listbottom.
     */
    var views = java.util.ArrayList<View>()
    var listtop = ArrayList<EarnTop>()
    /**
     * Text for EarnDialog: each msg line of the selected entry followed by a newline; it stays
     * empty until a page is selected.
     */
    var info = ""
    /**
     * Types allowed through the filter; kept entries follow the server's order, not this list's
     * order.
     */
    var nameList = arrayListOf("MPOS", "BPOS", "DPOS", "QRCODE", "INTEG")
    var listf = ArrayList<ImageFrag>()
    var listbottom = ArrayList<BaseFragmentKo>()
    /**
     * Pager position including the wrap copies; 1 is the first real card.
     */
    var currentIndex: Int = 1
    /**
     * Bottom fragment now shown; it starts as a plain Fragment that is never added, so the first
     * switchContent only hides it.
     */
    var mContent: Fragment = Fragment()

    override fun getLayoutResId(): Int {
        return R.layout.today_earn_act
    }

    override fun isTitleBarBgWhite(): Boolean {
        return false
    }

    override fun getTitleBarId(): Int {
        return R.id.title_today
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun setListener() {

        val v = LayoutInflater.from(this).inflate(R.layout.right_view3, null)
        // The dialog is built on each click, so it shows the info of the page selected at that
        // moment.
        findViewById<CloudpayTitleBar>(R.id.title_today)
                .setRightViewBar(v, View.OnClickListener { EarnDialog(this@TodayEarnAct, info).show() })
        // Lists that the system restored give way to the ones added below.
        supportFragmentManager.fragments.filterIsInstance<EarnBottomFrag>().forEach { supportFragmentManager.beginTransaction().remove(it).commit() }
        UserApi.earnTop(object : CloudCallBack<ArrayList<EarnTop>>() {
            override fun onSuccess(t: ArrayList<EarnTop>?) {
                if (t != null) {
                    for (v in t) {
                        for (s in nameList) {
                            if (v.type == s) {
                                listtop.add(v)
                            }
                        }
                    }
                    listtop.forEachIndexed { index, value ->
                        if (index == 0) bgchange(value.type)
                        listf.add(ImageFrag(value))
                        // An entry whose tpl is "goods" gets an order list below the pager; every
                        // other entry gets an earnings list.
                        if(value.tpl == "goods"){
                            listbottom.add(OrderBottomFrag(value))
                        }else {
                            listbottom.add(EarnBottomFrag(value))
                        }
                        val rl = View.inflate(this@TodayEarnAct, R.layout.point_v, null) as RelativeLayout
                        views.add(rl.getChildAt(0))
                        findViewById<LinearLayout>(R.id.lin_smollth).addView(rl)
                    }
                    // count is the number of real pages. With no matching entry nothing is shown,
                    // because listtop[0] and views[0] are read below.
                    count = listf.size
                    if (count == 0) return
                    // With 3 entries A, B, C the pages become [C, A, B, C, A].
                    listf.add(ImageFrag(listtop[0]))
                    listf.add(0, ImageFrag(listtop[listtop.size - 1]))
                    views[0].alpha = 1f
                    initAdapter()
                    switchContent(mContent, listbottom[0])
                }
            }
        }
        )
    }


    /**
     * A type outside the five listed leaves the background image as it was.
     */
    fun bgchange(type: String) {
        when (type) {
            "MPOS" -> findViewById<ImageView>(R.id.img_earnbg).setImageResource(R.mipmap.ic_earn_a)
            "BPOS" -> findViewById<ImageView>(R.id.img_earnbg).setImageResource(R.mipmap.ic_earn_b)
            "DPOS" -> findViewById<ImageView>(R.id.img_earnbg).setImageResource(R.mipmap.ic_earn_d)
            "QRCODE" -> findViewById<ImageView>(R.id.img_earnbg).setImageResource(R.mipmap.ic_earn_c)
            "INTEG" -> findViewById<ImageView>(R.id.img_earnbg).setImageResource(R.mipmap.ic_earn_e)
        }
    }

    private fun initAdapter() {
        val adpater = object: FragmentPagerAdapter(supportFragmentManager) {

            override fun getItem(position: Int) = listf[position] as Fragment

            override fun getCount() = listf.size

        }

        findViewById<ViewPager>(R.id.view_pager).adapter = adpater
        findViewById<ViewPager>(R.id.view_pager).pageMargin = 30

        findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // When the pager rests on a wrap copy, it jumps without animation to the real card
                // with the same content, so swiping can go on in both directions. With count = 3,
                // page 4 goes to 1 and page 0 goes to 3. Doing the same jump when a drag starts
                // keeps the user from dragging past the ends of the list.
                when (state) {
                    ViewPager.SCROLL_STATE_DRAGGING //  ViewPager正在被拖拽的时候
                    -> if (currentIndex == 0) {
                        findViewById<ViewPager>(R.id.view_pager).setCurrentItem(count, false)
                    } else {
                        if (currentIndex == count + 1) {
                            findViewById<ViewPager>(R.id.view_pager).setCurrentItem(1, false)
                        }
                    }
                    ViewPager.SCROLL_STATE_IDLE -> if (currentIndex == count + 1) {
                        findViewById<ViewPager>(R.id.view_pager).setCurrentItem(1, false)

                    } else if (currentIndex == 0) {
                        findViewById<ViewPager>(R.id.view_pager).setCurrentItem(count, false)

                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                currentIndex = position
                // Maps the pager position to a 1-based real index: with count = 3, page 0 shows 3,
                // page 4 shows 1, and pages 1 to 3 map to themselves. The lists below are read at
                // showposition - 1.
                var showposition = currentIndex
                if (currentIndex == 0) {
                    showposition = count
                } else {
                    if (currentIndex == count + 1) {
                        showposition = 1
                    }
                }
                switchContent(mContent, listbottom[showposition-1])
                for (v in views) {
                    v.alpha = 0.4f
                }
                views[showposition - 1].alpha = 1f
                bgchange(listtop[showposition - 1].type)
                info = ""
                for (s in listtop[showposition - 1].msg) {

                    info += s + "\n"
                }
            }
        })

        // Opens on the first real card rather than on the leading copy.
        findViewById<ViewPager>(R.id.view_pager).setCurrentItem(1)


    }

    /**
     * 这是切换 fragment 的方法
     *
     * @param from
     * 是当前正在显示的 fragment
     * @param to
     * 是我们需要切换到的
     */
    fun switchContent(from: Fragment, to: Fragment) {
        // Compares by reference, so selecting the page that is already shown does not start a
        // transaction.
        if (mContent !== to) {
            mContent = to
            val transaction = supportFragmentManager.beginTransaction()
            // 先判断是否被add过 ,如果没有
            if (!to.isAdded) {
                // 隐藏当前的fragment，add下一个到Activity中
                transaction.hide(from).add(R.id.lin_mainearn, to).commit()
            } else {
                // 隐藏当前的fragment，显示下一个
                transaction.hide(from).show(to).commit()
            }
        }
    }


    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {
    }

    override fun receiveEvent(event: Event<*>?) {
    }

    override fun receiveStickyEvent(event: Event<*>?) {
    }

    override fun onViewClick(view: View?) {

    }


}
