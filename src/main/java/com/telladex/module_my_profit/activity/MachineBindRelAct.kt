/*
 * Shows machine-binding counts and switches between three MachineBindFragment tabs under one title
 * bar. setListener fetches the counts into four text views and wires the three tab labels. It then
 * creates f1 with an empty "type" and shows it as the first page. Each tab click restyles the
 * labels and calls switchContent, which tracks the visible fragment in mContent. Each fragment is
 * added only once and is hidden or shown afterwards, so a tab keeps its state when the user
 * returns to it.
 */
package com.telladex.module_my_profit.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.BindCou
import com.telladex.module_my_profit.net.UserApi
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import kotlinx.android.synthetic.main.fans_act2.*

class MachineBindRelAct : UIActivity() {
    override fun getLayoutResId(): Int {
        return R.layout.fans_act2
    }

    override fun getTitleBarId(): Int {
        return R.id.title_fans
    }

    override fun isTitleBarBgWhite(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    // f1 is built eagerly at the end of setListener. f2 and f3 are built on the first click of
    // their tab and reused after that.
    var f1 : MachineBindFragment?=null
    var f2 : MachineBindFragment?=null
    var f3 : MachineBindFragment?=null
    // mContent starts as a bare Fragment, so the first switchContent call has a value to hide and
    // a value different from f1.
    var mContent = Fragment()

    override fun setListener() {

        UserApi.bindCount(object : CloudCallBack<BindCou>(){

            override fun onSuccess(t: BindCou?) {
                // A null reply leaves the four count views as the layout set them.
                t?.run {
                    this@MachineBindRelAct.zt.setText(band)
                    this@MachineBindRelAct.jj.setText(noband)
                    this@MachineBindRelAct.nowadd.setText(nowadd)
                    this@MachineBindRelAct.yesadd.setText(yesadd)
                }
            }
        })

        // The selected tab gets bg_pro55 and blue text, and the other two lose their background
        // (resource 0) and turn white. f1!! is safe to reach here because f1 is assigned at the
        // end of setListener, before any click can be handled.
        txt_fan_all.setOnClickListener {
            txt_fan_all.setBackgroundResource(R.drawable.bg_pro55)
            txt_fan_all.setTextColor(Color.parseColor("#5B92EB"))

            txt_fan_one.setBackgroundResource(0)
            txt_fan_one.setTextColor(Color.WHITE)

            txt_fan_two.setBackgroundResource(0)
            txt_fan_two.setTextColor(Color.WHITE)
            switchContent(mContent, f1!!)

        }
        txt_fan_one.setOnClickListener {
            txt_fan_all.setBackgroundResource(0)
            txt_fan_all.setTextColor(Color.WHITE)

            txt_fan_one.setTextColor(Color.parseColor("#5B92EB"))
            txt_fan_one.setBackgroundResource(R.drawable.bg_pro55)


            txt_fan_two.setBackgroundResource(0)
            txt_fan_two.setTextColor(Color.WHITE)
            // The second tab's fragment gets "type" = "1" and the third gets "2". The arguments
            // are set before the fragment is first added.
            if (f2 == null) {
                f2 = MachineBindFragment()
                val bundle = Bundle()
                bundle.putString("type", "1")
                f2!!.arguments = bundle
            }
            switchContent(mContent, f2!!)
        }
        txt_fan_two.setOnClickListener {

            txt_fan_all.setBackgroundResource(0)
            txt_fan_all.setTextColor(Color.WHITE)
            txt_fan_one.setBackgroundResource(0)
            txt_fan_one.setTextColor(Color.WHITE)
            txt_fan_two.setBackgroundResource(R.drawable.bg_pro55)
            txt_fan_two.setTextColor(Color.parseColor("#5B92EB"))

            if (f3 == null) {
                f3 = MachineBindFragment()
                val bundle = Bundle()
                bundle.putString("type", "2")
                f3!!.arguments = bundle
            }
            switchContent(mContent, f3!!)
        }

        f1 = MachineBindFragment()
        val bundle = Bundle()
        bundle.putString("type", "")
        f1!!.arguments = bundle
        // This shows the all tab's fragment on start. It matches the default highlighting only if
        // the layout already styles txt_fan_all as selected.
        switchContent(mContent, this.f1!!)

    }

    fun switchContent(from: Fragment, to: Fragment) {
        // Comparing by identity makes a repeat click on the active tab do nothing. For example,
        // clicking the all tab while f1 is showing starts no transaction.
        if (this.mContent !== to) {
            // `from` still holds the previous fragment, because the caller read mContent before
            // this assignment.
            this.mContent = to
            val transaction = supportFragmentManager.beginTransaction()
            // The first visit to a tab adds its fragment into lin_main11. Later visits only show
            // it again, so no fragment is added twice to the container.
            if (!to.isAdded) { // 先判断是否被add过
                transaction.hide(from).add(R.id.lin_main11, to).commit() // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(from).show(to).commit() // 隐藏当前的fragment，显示下一个
            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {

    }

    override fun onViewClick(v: View?) {

    }

    override fun receiveEvent(event: Event<*>?) {

    }

    override fun receiveStickyEvent(event: Event<*>?) {

    }
}
