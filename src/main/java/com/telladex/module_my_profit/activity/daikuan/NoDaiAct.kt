/*
 * Shows a five-second countdown and then routes the user based on a score result fetched in the
 * background. initData asks UserApi.myscore for a ScoreInfo and stores it in bean. setListener
 * starts a Timer whose ticks run on the UI thread. When the count reaches zero, the tick reads
 * bean: it shows a message, opens MyScoreAct, or just shows the dismiss button. onDestroy cancels
 * the timer.
 */
package com.telladex.module_my_profit.activity.daikuan

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.ScoreInfo
import com.telladex.module_my_profit.net.UserApi
import kotlinx.android.synthetic.main.no_dai_act.*
import java.util.Timer
import java.util.TimerTask

class NoDaiAct : UIActivity() {

    /**
     * Stays null until the myscore call succeeds, and is only read when the countdown hits zero,
     * so the request has about five seconds to finish.
     */
    var bean: ScoreInfo? =null
    override fun getLayoutResId(): Int {
        return R.layout.no_dai_act
    }

    var timer=Timer()
    /**
     * Counts down from 5. With no delay and a 1000 ms period, ticks display 5, 4, 3, 2, 1, 0, and
     * the sixth tick at about 5 seconds does the routing.
     */
    var count=5


    override fun setListener() {
        txt_know.setOnClickListener {
            finish()
        }
        // runOnUiThread is needed because TimerTask.run executes on the Timer's own thread, and
        // views may only be touched on the UI thread.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
              runOnUiThread {
                  txt_time.text=count.toString()

                  if(count==0){
                      // Cancelled before routing so no later tick repeats the navigation. The
                      // count-- below still runs once more, leaving count at -1.
                      timer.cancel()
                      bean?.let {
                          // Code "02" replaces the countdown area with the server message and the
                          // dismiss button. Any other code forwards the bean to MyScoreAct and
                          // closes this screen.
                          if(it.code!=null&&it.code=="02"){
                              txt_no.text=it.msg
                              lin_show.visibility=View.GONE
                              txt_no.visibility=View.VISIBLE
                              txt_know.visibility=View.VISIBLE
                          }else{
                              startActivity(Intent(this@NoDaiAct,MyScoreAct::class.java).putExtra("bean",it))
                              finish()
                          }
                      } ?: run {
                          txt_know.visibility=View.VISIBLE
                      }
                  }
                  count--
              }
            }
        }, 0, 1000)
    }

    override fun onDestroy() {
        // Stops pending ticks so none touch views after the activity is destroyed, for example
        // when the user leaves before zero.
        timer.cancel()
        super.onDestroy()
    }

    override fun getTitleBarId(): Int {
        return R.id.title_no_dai
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {
        UserApi.myscore(object : CloudCallBack<ScoreInfo>() {
            override fun onSuccess(t: ScoreInfo?) {
                bean=t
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
