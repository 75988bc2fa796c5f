/*
 * Shows a centered dialog where the user requests an SMS verification code and then submits it to
 * the server for checking. The send button posts a request and, on a "00" reply, starts a
 * per-second countdown that keeps the button disabled; restcode undoes that state. The submit
 * button posts the typed code and, on "00", stops the countdown, calls unbind on the host and
 * closes the dialog. The context must be an EditBoxMoneyOneAct, because each request casts it to
 * show and hide its progress indicator.
 */
package com.normeza.yzfbox.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Display
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.JsonObject
import com.normeza.yzfbox.MyApplication
import com.normeza.yzfbox.R
import com.normeza.yzfbox.activity.openstep.EditBoxMoneyOneAct
import com.normeza.yzfbox.base.CustomRetrofit
import com.normeza.yzfbox.bean.BaseDataString
import com.normeza.yzfbox.toa
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Timer
import java.util.TimerTask
import java.util.TreeMap

class CheckPhoneDialog33 : Dialog {
    /**
     * The send reply and restcode both use this timer. A cancelled java.util.Timer cannot schedule
     * new tasks, so restcode replaces it after cancelling it.
     */
    var timer = Timer()
    /**
     * Seconds left in the countdown. Each tick shows the value and then decrements it, so starting
     * from 60 the labels run from 60s down to 1s.
     */
    var count = 60

    constructor(con: Context, type: String) : this(con, R.style.good_dialog2, type)

    /**
     * type is sent as the qrcode field in both the send and the check request.
     */
    constructor(con: Context, theme: Int, type: String) : super(con, theme) {
        val view: View = View.inflate(con, R.layout.check_phone33, null)
        setContentView(view)

        view.findViewById<ImageView>(R.id.img_close).setOnClickListener {
            restcode()
            dismiss()
        }

        view.findViewById<TextView>(R.id.txt_submit).setOnClickListener {
            val sms = findViewById<EditText>(R.id.edt_sms).text.toString()
            // An empty code stops here with a toast, before any request is made or the progress
            // indicator is shown.
            if (sms.isEmpty()) {
                toa(con, "验证码不能为空")
                return@setOnClickListener
            }
            // A TreeMap keeps the parameters sorted by key when they are passed to myparam.
            val param: MutableMap<String, String> = TreeMap()
            // If no current shop id is set, this throws before any request is made.
            param["shopid"] = MyApplication.currshopid!!
            param["qrcode"] = type
            param["vcode"] = sms
            param["type"] = "10"
            (con as EditBoxMoneyOneAct).diaShow()
            CustomRetrofit.wikiApiServe.parsejson(CustomRetrofit.myparam("Vcodein.Check", param))
                .enqueue(object : Callback<JsonObject> {
                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        (con as EditBoxMoneyOneAct).diaDiss()
                        if (response.body()!=null) {
                            // Only a "00" code counts as success. Any other code, or a null body,
                            // leaves the dialog open with no message.
                            if (response.body()!!.get("code").asString=="00") {
                                timer.cancel()
                                (con as EditBoxMoneyOneAct).unbind()
                                dismiss()
                            }
                        }
                    }

                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        (con as EditBoxMoneyOneAct).diaDiss()
                        toa(con, "网络异常")
                    }
                })
        }

        // Requests a new SMS code for the same shop and qrcode value.
        view.findViewById<TextView>(R.id.txt_smsbtn).setOnClickListener {
            val param: MutableMap<String, String> = TreeMap()
            param["shopid"] = MyApplication.currshopid!!
            param["qrcode"] = type
            param["tpl"] = "10"
            (con as EditBoxMoneyOneAct).diaShow()
            CustomRetrofit.wikiApiServe.decryptData(CustomRetrofit.myparam("Vcodein.Sendthree",param))
                .enqueue(object : Callback<BaseDataString> {
                    override fun onResponse(call: Call<BaseDataString>, response: Response<BaseDataString>) {
                        (con as EditBoxMoneyOneAct).diaDiss()
                        if (response.body() != null) {
                            if (response.body()!!.code == "00") {
                                // Countdown on the send button, one tick per second
                                timer.scheduleAtFixedRate(object : TimerTask() {
                                    override fun run() {
                                        (con as Activity).runOnUiThread(object : Runnable {
                                            override fun run() {
                                                findViewById<TextView>(R.id.txt_smsbtn).isClickable = false
                                                findViewById<TextView>(R.id.txt_smsbtn).alpha = 0.5f
                                                findViewById<TextView>(R.id.txt_smsbtn).text = count.toString() + "s"
                                                count--
                                                if (count == 0) {
                                                    restcode()
                                                }
                                            }
                                        })
                                    }
                                }, 0, 1000)
                            }
                        }
                    }

                    override fun onFailure(call: Call<BaseDataString>, t: Throwable) {
                        (con as EditBoxMoneyOneAct).diaDiss()
                        toa(con, "网络异常")
                    }
                })
        }
        // Touches outside the dialog cannot dismiss it. A back-key cancel still runs restcode, so
        // the countdown stops.
        setCanceledOnTouchOutside(false)
        setOnCancelListener { restcode() }
    }

    /**
     * Called from the close button, from cancel and at the end of the countdown. It relies on the
     * content view set in the constructor.
     */
    fun restcode() {
        timer.cancel()
        timer = Timer()
        findViewById<TextView>(R.id.txt_smsbtn).isClickable = true
        findViewById<TextView>(R.id.txt_smsbtn).alpha = 1f
        count = 60
        findViewById<TextView>(R.id.txt_smsbtn).text = "点击获取"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.also { window ->
            window.setGravity(Gravity.CENTER)
            val lp: WindowManager.LayoutParams = window.attributes
            val d: Display = window.windowManager.defaultDisplay
            // The dialog width is three quarters of the display width, so a 1080 px display gives
            // 810; the height is left unchanged.
            lp.width = (d.width * 3 / 4)
            window.attributes = lp
        }
    }
}
