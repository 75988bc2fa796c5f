/*
 * Runs the account cancellation screen: it shows the user's phone, counts down 60 seconds on the
 * code button, and checks the code and reason fields on submit. The countdown start time is kept
 * in MyApplication.currtime, so reopening the screen within a minute resumes the seconds left
 * instead of starting over. Timer ticks hop to the UI thread to update the button, and restcode
 * ends every countdown. Submitting shows the loading dialog for three seconds, then reports that
 * the account does not qualify.
 */
package com.normeza.yzfbox.activity.openstep

import com.gyf.barlibrary.ImmersionBar
import com.telladex.lib_datas.shared.UserManager
import com.normeza.yzfbox.MyApplication
import com.normeza.yzfbox.R
import com.normeza.yzfbox.base.BaseActivityK
import com.normeza.yzfbox.toa
import kotlinx.android.synthetic.main.exit_phone_act.*
import java.util.Timer
import java.util.TimerTask

class ExitPhoneAct : BaseActivityK(){
    override fun contentViewId(): Int {
        return R.layout.exit_phone_act
    }
    override fun statusBarBlackFont()=true

    /**
     * Replaced in restcode after each cancel, because a cancelled Timer rejects new tasks.
     */
    var timer = Timer()
    /**
     * Seconds left; each tick shows the value and then decrements it.
     */
    var count=60
    override fun init() {
        ImmersionBar.setTitleBar(this, rel_tixianse)//解决状态栏和布局重叠问题
        if(System.currentTimeMillis() - MyApplication.currtime<60000){
            // Resumes from the whole seconds elapsed: 15,400 ms since the last request gives 15,
            // so count becomes 45, and the first tick, with zero delay, shows 45s.
            count= 60-((System.currentTimeMillis() - MyApplication.currtime)/1000).toInt()
            timer.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    runOnUiThread {
                        txt_smsbtn.isClickable=false
                        txt_smsbtn.alpha=0.5f
                        txt_smsbtn.text = count.toString() + "s"
                        count--

                        if (count == 0) {
                            restcode()
                        }
                    }
                }
            }, 0, 1000)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops ticks that would otherwise keep touching this screen's views after it is gone.
        timer.cancel()
    }

    override fun widgetListener() {
        img_seback.setOnClickListener { finish() }

        txt_submit.setOnClickListener {
            val sms=edt_sms.text.toString()
            val yy=edt_reason.text.toString()
            if(sms.length==0){
                toa(this,"验证码不能为空")
                return@setOnClickListener
            }
            if(yy.length==0){
                toa(this,"注销原因不能为空")
                return@setOnClickListener
            }
            diaShow()
            edt_sms.postDelayed({
                // This runs three seconds later, when the screen may already be closing.
                if (isFinishing || isDestroyed) return@postDelayed
                diaDiss()
                // The countdown stops and the button resets with a fresh Timer, so a later
                // request can still schedule.
                restcode()
                toa(this,"当前账号不满足注销条件，请联系客服或稍后再试！")
            },3000)
        }

        val instance = UserManager.getInstance()
        edt_phone.text=instance.userPhone

        txt_smsbtn.setOnClickListener {
            MyApplication.currtime=System.currentTimeMillis()
            timer.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    runOnUiThread {
                        txt_smsbtn.isClickable=false
                        txt_smsbtn.alpha=0.5f
                        txt_smsbtn.text = count.toString() + "s"
                        count--

                        if (count == 0) {
                            restcode()
                        }
                    }
                }
            }, 0, 1000)
        }
    }

    fun restcode(){
        timer.cancel()
        timer = Timer()
        txt_smsbtn.isClickable=true
        txt_smsbtn.alpha=1f
        count=60
        txt_smsbtn.text = "获取验证码"
    }



}
