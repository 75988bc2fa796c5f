/*
 * Shows one DaikuaiData record taken from the launching intent's "bean" extra: amount, time, daily
 * rate and note go into text views, and the status fields pick a status icon. All of this binding
 * runs in setListener, which reads the activity's own intent. initView and initData are left
 * empty.
 */
package com.telladex.module_my_profit.activity.daikuan

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.DaikuaiData

class DaikuanDetailAct : UIActivity() {


    override fun getLayoutResId(): Int {
        return R.layout.dai_detail_act
    }

    override fun isRegisterEventBus(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun getTitleBarId(): Int {
        return R.id.title_the_detail
    }


    override fun initData(intent: Intent, savedInstanceState: Bundle?) {

    }

    override fun setListener() {
        // The non-null cast throws if the "bean" extra is missing or is another type, so the
        // screen cannot open without a DaikuaiData.
        val bean = intent.getSerializableExtra("bean") as DaikuaiData
        val txt_money = findViewById<TextView>(R.id.txt_money)
        txt_money.text = bean.expectAmount
        val txt_time = findViewById<TextView>(R.id.txt_time)
        // A fixed suffix is appended to addtime, so a null addtime shows as the text "null"
        // followed by the suffix.
        txt_time.text = bean.addtime + "预支"
        val txt_daili = findViewById<TextView>(R.id.txt_daili)
        txt_daili.text = "日利率" + bean.daily
        val txt_info = findViewById<TextView>(R.id.txt_info)
        txt_info.text = bean.note
        val lin_info = findViewById<LinearLayout>(R.id.lin_info)
        // The note row is hidden when note is null or empty, so an empty txt_info is never shown.
        lin_info.visibility = if (!TextUtils.isEmpty(bean.note)) View.VISIBLE else View.GONE

        // Only the status strings "0", "2" and "1" set an icon. Any other value leaves img_status
        // with whatever the layout gives it.
        if (bean.status == "0") {
            findViewById<ImageView>(R.id.img_status).setImageResource(R.mipmap.ic_unnot)
        } else if (bean.status == "2") {
            findViewById<ImageView>(R.id.img_status).setImageResource(R.mipmap.ic_fail_to)
        } else if (bean.status == "1") {
            // Within status "1", only vstatus "1" picks ic_ready. Any other value, null included,
            // picks ic_unnotpay.
            if (bean.vstatus == "1") {
                findViewById<ImageView>(R.id.img_status).setImageResource(R.mipmap.ic_ready)
            } else {
                findViewById<ImageView>(R.id.img_status).setImageResource(R.mipmap.ic_unnotpay)
            }
        }


    }

    override fun receiveEvent(event: Event<out Any>) {

    }

    override fun receiveStickyEvent(event: Event<out Any>) {
    }

    override fun isTitleBarBgWhite(): Boolean {
        return true
    }

    override fun onViewClick(v: View) {
        //Do Nothing
    }


}
