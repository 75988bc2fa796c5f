/*
 * Hosts five ActiveSortFragmentKt instances, built with "type" arguments "1" to "5", behind a row
 * of five text tabs, and shows one of them at a time in the lin_main11 container. setListener
 * creates the fragments, attaches the tab click handlers and then clicks the first tab, which goes
 * through switchContent to add and show the first fragment. Later clicks hide the current fragment
 * and add or show the chosen one, with mContent tracking which fragment is current.
 */
package com.telladex.module_my_profit.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.telladex.module_my_profit.R
import kotlinx.android.synthetic.main.fans_act3.*

class MachienUseSortAct : UIActivity() {
        override fun receiveStickyEvent(event: Event<*>?) {}

        override fun getLayoutResId(): Int {
            return R.layout.fans_act3
        }

        override fun getTitleBarId(): Int {
            return R.id.title_machusecount
        }
    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {

    }
        override fun receiveEvent(event: Event<*>?) {}
        override fun isRegisterEventBus(): Boolean {
            return true
        }

        override fun onViewClick(view: View?) {}
        override fun isTitleBarBgWhite(): Boolean {
            return false
        }
    override fun setListener() {
        // Fragments must be in listf before any tab click, including the performClick below;
        // listf[i] holds the fragment whose type is i+1.
        for (i in 1..5){
            val ft = ActiveSortFragmentKt()
            val bundle = Bundle()
            bundle.putString("type",i.toString())
            ft.arguments = bundle
            listf.add(ft)
        }
        val txtlist = arrayListOf<TextView>(txt_a,txt_b,txt_c,txt_d,txt_e)

        for (i in 0..4){
            txtlist[i].setOnClickListener(object :View.OnClickListener{
                override fun onClick(p0: View?) {
                    // Clearing every tab first leaves only the clicked one highlighted.
                    for (j in 0..4){
                        txtlist[j].setBackgroundResource(0)
                        txtlist[j].setTextColor(Color.WHITE)
                    }
                    p0!!.setBackgroundResource(R.drawable.bg_pro55)
                    (p0 as TextView).setTextColor(Color.parseColor("#5B92EB"))

                    switchContent(mContent, listf[i])
                }
            })
        }
        // Runs the first tab's handler, so the screen opens with listf[0] shown and txt_a
        // highlighted.
        txt_a.performClick()
    }
    // Starts as a Fragment that is not in listf, so the first switch never matches it and always
    // goes ahead.
    var mContent: Fragment = Fragment()
    var listf = java.util.ArrayList<ActiveSortFragmentKt>()
    /** * 切换Fragment * * @param from * @param to */
    fun switchContent(from: Fragment, to: Fragment) {
        // Tapping the tab already shown commits no transaction.
        if (mContent !== to) {
            mContent = to
            val transaction = supportFragmentManager.beginTransaction()
            // Each fragment is added only once and afterwards only hidden or shown, so the same
            // instance is kept across tab switches instead of being rebuilt.
            if (!to.isAdded) { // 先判断是否被add过
                transaction.hide(from).add(R.id.lin_main11, to)
                    .commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
        }
    }
    }
