/*
 * Verifies a phone number by SMS inside a centered dialog hosted by OpenBoxOnect. The SMS button
 * sends "Vcodein.Sendthree" and, on "00", starts a 60-second countdown that locks the button.
 * Submit sends the phone and code to "Vcodein.Check"; on "00" it stores the phone in
 * MyApplication.phone and closes. The timer and count fields are shared by the countdown task and
 * restcode. Closing or cancelling the dialog calls restcode, which stops the countdown and
 * restores the button. Every request shows the host's loading indicator first and hides it in both
 * callbacks.
 */
package com.normeza.yzfbox.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.JsonObject
import com.normeza.yzfbox.MyApplication
import com.normeza.yzfbox.R
import com.normeza.yzfbox.activity.openstep.OpenBoxOnect
import com.normeza.yzfbox.base.CustomRetrofit
import com.normeza.yzfbox.bean.BaseDataString
import com.normeza.yzfbox.toa
import java.util.Timer
import java.util.TimerTask
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CheckPhoneDialog(con: Context, theme: Int,type:String) : Dialog(con, theme) {

    constructor(con: Context,type:String) : this(con,R.style.good_dialog2,type)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.run {
            setGravity(Gravity.CENTER)
            attributes = attributes.apply {
                // Integer math gives three quarters of the screen width rounded down; for example,
                // 1080 px becomes 810 px.
                width = windowManager.defaultDisplay.width*3/4
            }
        }
    }

    /**
     * restcode replaces this Timer, because a cancelled java.util.Timer throws
     * IllegalStateException when new tasks are scheduled on it.
     */
    var timer = Timer()
    /**
     * Holds the seconds left in the countdown; it is reset to 60 by restcode.
     */
    var count=60
    init {
        setContentView(View.inflate(con, R.layout.check_phone, null))
        findViewById<ImageView>(R.id.img_close).setOnClickListener {
            restcode()
            dismiss()
        }

        findViewById<TextView>(R.id.txt_submit).setOnClickListener {
            val phone=findViewById<EditText>(R.id.edt_phone).text.toString()
            val vcode=findViewById<EditText>(R.id.edt_sms).text.toString()
            // The phone is checked before the code, so when both are empty only the phone message
            // appears.
            if (phone.isEmpty()){
                toa(con,"账号不能为空")
                return@setOnClickListener
            }
            if (vcode.isEmpty()){
                toa(con,"验证码不能为空")
                return@setOnClickListener
            }
            val map=TreeMap<String,String>()
            map.run {
                put("username",phone)
                put("vcode",vcode)
                put("type","08")
            }
            (con as OpenBoxOnect).diaShow()
            // Both callbacks hide the loading indicator again, so it never stays on screen after a
            // reply or a failure.
            CustomRetrofit.getWikiApiServe().parsejson(CustomRetrofit.myparam("Vcodein.Check",map))
                .enqueue(object : Callback<JsonObject?> {
                    override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                        (con as OpenBoxOnect).diaDiss()
                        val data=response.body()
                        data?.run {
                            // Only "00" closes the dialog; any other code leaves it open with no
                            // message.
                            if (get("code").asString=="00"){
                                // Stops a countdown that is still running so it does not tick
                                // after the dialog closes.
                                timer.cancel()
                                MyApplication.phone=phone
                                dismiss()
                            }
                        }

                    }

                    override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                        (con as OpenBoxOnect).diaDiss()
                        toa(con,"网络请求失败")
                    }

                })
        }

        // Needs only the phone number; the code field is not read here.
        findViewById<TextView>(R.id.txt_smsbtn).setOnClickListener {
            val phone=findViewById<EditText>(R.id.edt_phone).text.toString()
            if (phone.isEmpty()){
                toa(con,"账号不能为空")
                return@setOnClickListener
            }
            val map=TreeMap<String,String>()
            map.run {
                put("username",phone)
                put("tpl","08")
            }
            (con as OpenBoxOnect).diaShow()
            CustomRetrofit.getWikiApiServe().decryptData(CustomRetrofit.myparam("Vcodein.Sendthree",map)).enqueue(object : Callback<BaseDataString?> {
                override fun onResponse(call: Call<BaseDataString?>, response: Response<BaseDataString?>) {
                    (con as OpenBoxOnect).diaDiss()
                    val data=response.body()
                    data?.run {
                        // The countdown starts only on "00"; other codes leave the button
                        // unchanged.
                        if (data.code=="00"){
                            // Countdown on the SMS button, ticking once per second
                            timer.scheduleAtFixedRate(object : TimerTask(){
                                // Runs on the Timer's background thread, so view changes are
                                // posted to the UI thread; this needs con to be an Activity.
                                override fun run() {
                                    (con as Activity).runOnUiThread(object : Runnable {
                                        override fun run() {
                                            findViewById<TextView>(R.id.txt_smsbtn).isClickable=false
                                            findViewById<TextView>(R.id.txt_smsbtn).alpha=0.5f
                                            // Each tick shows the current count and then
                                            // decrements it: the first tick at 0 s shows "60s",
                                            // and the tick at about 59 s shows "1s". That tick
                                            // drops count to 0, so restcode runs.
                                            findViewById<TextView>(R.id.txt_smsbtn).text="${count}s"
                                            count--
                                            if (count==0){
                                                restcode()
                                            }
                                        }
                                    })
                                }
                            }, 0, 1000)
                        }

                    }
                }

                override fun onFailure(call: Call<BaseDataString?>, t: Throwable) {
                    (con as OpenBoxOnect).diaDiss()
                    toa(con,"网络请求失败")
                }

            })
        }
        setCanceledOnTouchOutside(false)
        // Back-press cancellation resets the countdown the same way the close button does.
        setOnCancelListener { restcode() }
    }

    fun restcode(){
        // Cancelling drops any pending ticks, and creating a new Timer lets the next SMS request
        // schedule a fresh countdown.
        timer.cancel()
        timer= Timer()
        // Restores the button that the countdown disabled and dimmed to half opacity.
        findViewById<TextView>(R.id.txt_smsbtn).isClickable=true
        findViewById<TextView>(R.id.txt_smsbtn).alpha=1f
        count=60
        findViewById<TextView>(R.id.txt_smsbtn).text="点击获取"
    }
}
