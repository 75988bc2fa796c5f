/*
 * Displays the user's credit-line summary. The summary is requested from UserApi.scoremanager when
 * listeners are set up. On success it fills in the total, the remaining amount and the update
 * time. It then sizes the txt_current bar as a share of the rel container's width. A null response
 * leaves the views unchanged.
 */
package com.telladex.module_my_profit.activity.daikuan

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.SManager
import com.telladex.module_my_profit.net.UserApi
import kotlinx.android.synthetic.main.score_manager_act.*

class ScoreManagerAct : UIActivity() {
    override fun getLayoutResId(): Int {
        return R.layout.score_manager_act
    }

    override fun getTitleBarId(): Int {
        return R.id.title_manager
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {
    }

    override fun setListener() {

        UserApi.scoremanager(object :CloudCallBack<SManager>(){
            override fun onSuccess(t: SManager?) {
                t?.let {
                    // The total is shown after a fixed label prefix, and the update time is
                    // wrapped in a parenthesised label.
                    txt_all_score.text="总额度 "+it.swing
                    txt_money.text="${it.surplus}"
                    txt_time.text="(更新时间:"+it.surplus_time+")"
                    // percen is treated as a percentage of rel's current pixel width. For example,
                    // percen 25 and a width of 800 give 200.0 px. If rel has not been laid out yet
                    // its width is 0, so the bar gets width 0.
                    val percen=it.percen.toDouble()/100*rel.width.toDouble()
                    val layoutParams= txt_current.layoutParams
                    // toInt truncates the fraction, so 199.9 becomes 199 px.
                    layoutParams.width=percen.toInt()
                }

            }
        })
    }

    override fun isRegisterEventBus(): Boolean {
        return false
    }

    override fun onViewClick(v: View?) {
    }

    override fun receiveStickyEvent(event: Event<*>?) {
    }

    override fun isTitleBarBgWhite(): Boolean {
        return false
    }

    override fun receiveEvent(event: Event<*>?) {
    }

}
