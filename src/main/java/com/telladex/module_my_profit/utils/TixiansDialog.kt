/*
 * Shows one withdrawal record in a centred dialog three quarters of the screen wide: bank details
 * and time are copied as they are, and the three money fields get a yuan suffix. The constructor
 * fills every field before the dialog is shown, and the cancel image dismisses it.
 */
package com.telladex.module_my_profit.utils

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.telladex.lib_datas.bean.WithdrawlsRecordBean
import com.telladex.module_my_profit.R

class TixiansDialog : Dialog {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            val wl = window.attributes
            wl.width = window.windowManager.defaultDisplay.width * 3 / 4
            window.attributes = wl
        }
        setCanceledOnTouchOutside(true)
    }
    /**
     * Uses the default dialog style good_dialog2, so callers only pass the record.
     */
    constructor(con: Context, list:WithdrawlsRecordBean.DataBean) : this(con, R.style.good_dialog2, list)
    constructor(con: Context, theme: Int, list: WithdrawlsRecordBean.DataBean) : super(con, theme) {
        val view = View.inflate(con, R.layout.dai_tixian2, null)
        setContentView(view)
        findViewById<TextView>(R.id.tv_carsh_dialog_bankname2).text =list.bankcard
        findViewById<TextView>(R.id.tv_carsh_dialog_username2).text =list.bankuser
        findViewById<TextView>(R.id.tv_carsh_dialog_cardnumber2).text =list.bankno
        findViewById<TextView>(R.id.tv_carsh_dialog_time2).text =list.addtime
        // String templates insert the value as it is, e.g. 100.5 becomes 100.5元, with no rounding
        // or padding.
        findViewById<TextView>(R.id.tv_carsh_dialog_cashmount2).text ="${list.amount}元"
        findViewById<TextView>(R.id.tv_carsh_dialog_getmount2).text ="${list.inamount}元"
        findViewById<TextView>(R.id.tv_carsh_dialog_balance2).text ="${list.e_balance}元"
        findViewById<ImageView>(R.id.tv_carsh_dialog_cancel).setOnClickListener { dismiss() }
       // onCreate later sets this back to true.
       setCanceledOnTouchOutside(false)
    }
}
