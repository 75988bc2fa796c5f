/*
 * Dialog in which the user picks an amount of money, capped at `socre`, and sends it as an
 * exchange request. The constructor wires every view. The plus and minus buttons step the amount
 * by one. A text watcher limits input to two decimals and to as many integer digits as `socre`
 * has, and shows the amount times 1000 as points. The exchange button checks the amount and sends
 * it with `monthid` through UserApi. On code "00" it reloads the hosting activity and dismisses
 * the dialog. onCreate then centres the window at three quarters of the screen width.
 */
package com.telladex.module_my_profit.pop

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.solrevex.lib_cloudbase.utils.WebViewUtil
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.activity.ScoreToMoneyAct
import com.telladex.module_my_profit.bean.BaseData
import com.telladex.module_my_profit.net.UserApi
import com.telladex.module_my_profit.toa
import java.math.RoundingMode
import java.text.DecimalFormat

class ScoreToDialog : Dialog {
    /**
     * Formats with at most two decimals, rounding down: 1.239 gives "1.23" and 2.0 gives "2".
     */
    fun getNoMoreThanTwoDigits(number: Double): String {
        val df = DecimalFormat("0.##")
        df.roundingMode = RoundingMode.FLOOR
        return df.format(number)
    }

    var curr = 0L
    /**
     * Last input whose integer part had exactly maxleng digits; the watcher restores it when the
     * input grows too long.
     */
    var temp = ""
    /**
     * Opened by the rule link; nothing in this class sets it, so it stays empty unless assigned
     * from outside.
     */
    var url = ""

    constructor(con: Context, socre: String, monthid: String, converend: String) : this(
        con,
        R.style.good_dialog2,
        socre,
        monthid,
        converend
    )

    /**
     * Number of digits in the integer part of `socre`, set in the constructor; "123.45" gives 3.
     */
    var maxleng=0

    constructor(
        con: Context,
        theme: Int,
        socre: String,
        monthid: String,
        converend: String
    ) : super(con, theme) {
        val view = View.inflate(con, R.layout.score_to_dia, null)
        super.setContentView(view)

        //关闭
        view.findViewById<ImageView>(R.id.img_clo).setOnClickListener { dismiss() }

        // The already-exchanged amount is shown only when `converend` is non-empty and above zero.
        if (!TextUtils.isEmpty(converend) && converend.toDouble()>0){
            view.findViewById<TextView>(R.id.txt_used).text = "(已兑$converend 元)"
        }

        //可提现
        view.findViewById<TextView>(R.id.edt_score).text = "$socre\u5143"

        //规则链接
        view.findViewById<TextView>(R.id.txt_rule).apply {
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
        }
        view.findViewById<TextView>(R.id.txt_rule).setOnClickListener {
            WebViewUtil.startActivity(url)
        }

        //整数部分的最大位数
        maxleng = socre.toDouble().toInt().toString().length

        //加
        view.findViewById<ImageView>(R.id.img_add).setOnClickListener {
            // An empty field counts as 0; the sum is a Double, so "2" becomes "3.0", and the
            // cursor is moved to the end.
            val tempint = view.findViewById<EditText>(R.id.edt_curr).text.toString()
                .ifEmpty { "0" }
                .toDouble()
            if (tempint < socre.toDouble()) {
                view.findViewById<EditText>(R.id.edt_curr).setText("${tempint + 1}")
                view.findViewById<EditText>(R.id.edt_curr)
                    .setSelection(view.findViewById<EditText>(R.id.edt_curr).text.toString().length)
            }else{
                toa(con,"不能超过最大金额")
            }
        }

        //减
        view.findViewById<ImageView>(R.id.img_eeee).setOnClickListener {
            val tempint = view.findViewById<EditText>(R.id.edt_curr).text.toString()
                .ifEmpty { "0" }
                .toDouble()
            // Steps down only from 1 or more, so this button never takes the amount below zero;
            // 0.5 stays as it is.
            if (tempint >= 1) {
                view.findViewById<EditText>(R.id.edt_curr).setText("${tempint - 1}")
                view.findViewById<EditText>(R.id.edt_curr)
                    .setSelection(view.findViewById<EditText>(R.id.edt_curr).text.toString().length)
            }
        }

        //输入弹窗
        view.findViewById<EditText>(R.id.edt_curr).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // The setText calls in this method re-enter the watcher with the corrected text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var temp = s.toString()
                val posDot = temp.indexOf(".")
                if (posDot >= 0) {
                    // Extra decimals are cut, not rounded: "12.345" becomes "12.34".
                    if (temp.length - posDot - 1 > 2) {
                        temp = temp.substring(0, posDot + 3)
                        view.findViewById<EditText>(R.id.edt_curr).setText(temp)
                        view.findViewById<EditText>(R.id.edt_curr).setSelection(temp.length)
                    }
                }
                // Only the integer part is kept here, to limit the digit count.
                var s = s.toString()

                if (s.contains(".")) {
                    s = s.substring(0, s.indexOf("."))
                }

                // With maxleng 3, "123" is remembered, and typing "1234" restores "123"; the
                // stored value is the local text, possibly already cut to two decimals.
                if (s.length == maxleng) {
                    this@ScoreToDialog.temp = temp
                }
                if (s.length > maxleng) {
                    view.findViewById<EditText>(R.id.edt_curr).setText(this@ScoreToDialog.temp)
                    view.findViewById<EditText>(R.id.edt_curr).setSelection(this@ScoreToDialog.temp.length)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Converts at 1000 points per unit: "1.5" shows 1500. A lone dot is skipped
                // because it cannot be parsed, and empty text clears the label.
                if (s.toString() != "") {
                    if (s.toString()==".")
                        return
                    val tempede =
                        view.findViewById<EditText>(R.id.edt_curr).text.toString().toDouble()
                    view.findViewById<TextView>(R.id.txt_money).text =
                        "${(tempede * 1000).toInt()} 积分"
                } else {
                    view.findViewById<TextView>(R.id.txt_money).text = ""
                }
            }
        })
        // Set after the watcher is attached, so that the points label and temp are computed for
        // the prefilled maximum.
        view.findViewById<EditText>(R.id.edt_curr).setText("$socre")
        view.findViewById<EditText>(R.id.edt_curr).setSelection("$socre".length)

        //全部
        view.findViewById<TextView>(R.id.txt_all).setOnClickListener {
            view.findViewById<EditText>(R.id.edt_curr).setText("$socre")
            view.findViewById<EditText>(R.id.edt_curr).setSelection("$socre".length)
        }

        //兑换按钮
        view.findViewById<TextView>(R.id.txt_tuihuan).setOnClickListener {
            // Disables the button for 1000 ms so that quick repeated taps do not send several
            // requests.
            view.findViewById<TextView>(R.id.txt_tuihuan).isEnabled=false
            view.findViewById<TextView>(R.id.txt_tuihuan).postDelayed({
                view.findViewById<TextView>(R.id.txt_tuihuan).isEnabled=true
            },1000)
            val moneyInputStr = view.findViewById<EditText>(R.id.edt_curr).text.toString()
            // Empty or lone-dot input is ignored without a message.
            if (moneyInputStr!="" && moneyInputStr != "."){
                val nowMoney = moneyInputStr.toDouble()
                if (nowMoney > socre.toDouble()){
                    toa(con,"不能超过最多金额")
                }else if (nowMoney>=0.01){
                    // Sends the raw input string, not the parsed number; the response message is
                    // shown whenever a body arrives.
                    UserApi.myjifentomoney(monthid,moneyInputStr, object : CloudCallBack<BaseData>(){
                        override fun onSuccess(t: BaseData?) {
                            if (t!=null){
                                toa(con,t.msg)
                                // Only code "00" counts as success: the host activity reloads its
                                // data and the dialog closes.
                                if (t.code=="00"){
                                    (con as ScoreToMoneyAct).dailidata()
                                    dismiss()
                                }
                            }
                        }
                    })

                }else{
                    toa(con,"不能小于0.01元")
                }
            }
        }
        setCanceledOnTouchOutside(false)// 外部点击取消
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = this.window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            val wl = window.attributes
            val m = window.windowManager
            val d = m.defaultDisplay // 获取屏幕宽度
            // The window width is three quarters of the display width, for example 810 on a
            // 1080-pixel display.
            wl.width = d.width * 3 / 4
            window.attributes = wl
        }
        setCanceledOnTouchOutside(true)// 外部点击取消
    }

}
