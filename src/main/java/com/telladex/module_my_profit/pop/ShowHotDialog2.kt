/*
 * Shows a popup with a HomeMsg's title and body, but not its time, closed from its confirm button.
 * The constructor inflates and fills the layout. onCreate runs on first show, centers the window
 * and sets it to three quarters of the screen width.
 */
package com.telladex.module_my_profit.pop

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.HomeMsg
import kotlinx.android.synthetic.main.view_hot2.view.*

class ShowHotDialog2 : Dialog {
    constructor(con: Context, msg: HomeMsg) : this(con, R.style.good_dialog2, msg)
    constructor(con: Context, theme: Int, msg: HomeMsg) : super(con, theme) {
        val view = View.inflate(con, R.layout.view_hot2, null)
        super.setContentView(view)
        view.txt_yes.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The listener only dismisses and passes no result back to the caller.
                dismiss()
            }
        })

        view.txt_msg.text = msg.msg
        view.txt_title.text = msg.title
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置窗口大小
        val window = window
        if (null != window) {
            window.setGravity(Gravity.CENTER)
            // attributes is edited and then assigned back, because the assignment is what applies
            // the new width to the window.
            val lp = window.attributes
            val d = window
                    .windowManager.defaultDisplay  //获取屏幕尺寸
            lp.width = d.width * 3 / 4   //宽度为屏幕的3/4
            window.attributes = lp
        }
        //设置点击Dialog外部任意区域关闭Dialog
        setCanceledOnTouchOutside(true)
    }
}
