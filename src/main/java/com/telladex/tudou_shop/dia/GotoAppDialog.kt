/*
 * A centered prompt shown before jumping to another app. init inflates the layout, sets the top
 * image from pdd and fills three tip lines from the goods bean. onCreate then sizes the window to
 * three quarters of the display width. Tapping outside closes it.
 */
package com.telladex.tudou_shop.dia

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.telladex.module_my_profit.R
import com.telladex.tudou_shop.bean.GoodsDetailsBean

class GotoAppDialog(con: Context, theme: Int, pdd: String, it: GoodsDetailsBean.DataBean) : Dialog(con, theme) {
    //利用辅助构造函数实现默认主构造函数的调用
    constructor(con: Context, pdd: String, it: GoodsDetailsBean.DataBean) : this(con, R.style.good_dialog2, pdd,it)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            val lp = window.attributes
            val m = window!!.windowManager
            val d = m.defaultDisplay
            // Multiplies before dividing, so integer math keeps the precision: a display 1080 wide
            // gives 1080 * 3 / 4 = 810.
            lp.width = d.width * 3 / 4
            window!!.attributes = lp

        }
        setCanceledOnTouchOutside(true)
    }


    init {
        val dialog = View.inflate(con, R.layout.dialog_skip_taobao, null)  //obtenemos el view
        setContentView(dialog)
       // Any value other than "jd" or "pdd" keeps whatever image the layout declares.
       if(pdd=="jd"){
           findViewById<ImageView>(R.id.dialog_top_view).setImageResource(R.mipmap.open_jd)
       }else if(pdd=="pdd"){
           findViewById<ImageView>(R.id.dialog_top_view).setImageResource(R.mipmap.ic_pdd)

       }
        findViewById<TextView>(R.id.tip1).apply {
            this.text=it.jump_str
        }
        findViewById<TextView>(R.id.tip2).apply {
            this.text=it.jump_int
        }
        findViewById<TextView>(R.id.tip3).apply {
            this.text=it.jump_unit
        }
        setCanceledOnTouchOutside(true)
    }
}
