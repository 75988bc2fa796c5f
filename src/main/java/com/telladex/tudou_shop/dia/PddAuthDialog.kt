/*
 * A Pinduoduo authorization prompt built from OtherData. It shows the text and offers three
 * actions. Learn more opens WebTest with the about link. Go deep-links into the Pinduoduo app, or
 * shows a toast when the app is missing. Cancel closes the dialog.
 */
package com.telladex.tudou_shop.dia

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.telladex.module_my_profit.checkAppInstalled
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.toa
import com.telladex.tudou_shop.act.WebTest
import com.telladex.tudou_shop.bean.OtherData

class PddAuthDialog(con: Context, theme: Int, pdd: OtherData) : Dialog(con, theme) {
    //利用辅助构造函数实现默认主构造函数的调用
    constructor(con: Context, pdd: OtherData) : this(con, R.style.good_dialog2, pdd)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            val lp = window.attributes
            val m = window!!.windowManager
            val d = m.defaultDisplay
            lp.width = d.width * 3 / 4
            window!!.attributes = lp

        }
        setCanceledOnTouchOutside(true)
    }
    init {
        val dialog = View.inflate(con, R.layout.pddauth_dia, null)  //obtenemos el view
        setContentView(dialog)
        dialog.findViewById<TextView>(R.id.txt_content).apply {
            text=pdd.text
        }
        dialog.findViewById<TextView>(R.id.txt_learnmore).setOnClickListener {
           // The link is passed under the extra key "url". The dialog stays open behind the new
           // activity.
           val intent = Intent(con, WebTest::class.java)
               .putExtra("url", pdd.about)
            con.startActivity(intent)
        }
        dialog.findViewById<TextView>(R.id.txt_gotopdd).setOnClickListener {
            // When checkAppInstalled reports the package as absent, only a toast is shown and no
            // intent is sent.
            if (!checkAppInstalled(con, "com.xunmeng.pinduoduo")) {
                toa(con,"拼多多未安装")
            }else{
                var pass :String
                pass = if(pdd.sqlink.contains("pinduoduo://")){
                    pdd.sqlink
               }else{
                    "pinduoduo://com.xunmeng.pinduoduo/"+pdd.sqlink
               }
                val uri = Uri.parse(pass)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                con.startActivity(intent)
            }
            // Dismisses in both branches, whether or not the app was launched.
            dismiss()
        }
        dialog.findViewById<TextView>(R.id.txt_cancel).setOnClickListener {
            dismiss()
        }
        setCanceledOnTouchOutside(true)
    }
}
