/*
 * Shows one invited user's details from a ListBean in a centered dialog at three quarters of the
 * screen width. Touching outside does not close it, so the close icon is the way out from inside
 * the dialog. The validity row and its time are shown only when isvaild is "1".
 */
package com.telladex.tudou_shop.dia

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.telladex.module_my_profit.R
import com.telladex.tudou_shop.bean.InvateData

class InvatDetailDia(con: Context, theme: Int, dd: InvateData.ListBean ) : Dialog(con, theme) {
    //利用辅助构造函数实现默认主构造函数的调用
    constructor(con: Context, list: InvateData.ListBean) : this(con, R.style.good_dialog2, list)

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
        // Touching outside is disabled here and in init, so only img_clo dismisses the dialog.
        setCanceledOnTouchOutside(false)
    }
    init {
        val dialog = View.inflate(con, R.layout.invate_detail_dia, null)  //obtenemos el view
        setContentView(dialog)
        dialog.findViewById<ImageView>(R.id.img_clo).setOnClickListener {
            dismiss()
        }
        dialog.findViewById<TextView>(R.id.txt_one).apply {
            text=dd.cnname
        }
        dialog.findViewById<TextView>(R.id.txt_two).apply {
            text=dd.phone
        }
        dialog.findViewById<TextView>(R.id.txt_three).apply {
            text=dd.bandtime
        }
        dialog.findViewById<TextView>(R.id.txt_four).apply {
            // Only "0" shows 否. Any other value, null included, shows 是.
            text= if(dd.isvaild=="0") "否" else "是"

        }
        // Tested against "1" rather than as the negation of the check above. A value such as "2"
        // therefore shows 是 but leaves the validity time row hidden.
        if(dd.isvaild=="1"){
            dialog.findViewById<LinearLayout>(R.id.lin_ttt).visibility=View.VISIBLE
            dialog.findViewById<View>(R.id.vvvv).visibility=View.VISIBLE
            dialog.findViewById<TextView>(R.id.txt_five).apply {
                text= dd.vaildtime
            }
        }
        dialog.findViewById<TextView>(R.id.txt_six).apply {
            text=dd.mno
        }
        setCanceledOnTouchOutside(false)
    }
}
