/*
 * Shows a text in a popup whose confirm button copies that same text to the system clipboard,
 * shows a toast and closes the popup. The constructor builds the view and its handler. onCreate
 * runs on first show, centers the window and sizes it to three quarters of the screen width.
 */
package com.telladex.module_my_profit.pop

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.telladex.lib_base.utils.ToastUtil
import com.telladex.module_my_profit.R
import kotlinx.android.synthetic.main.view_tip.view.*

class ShowTipDia : Dialog {
    constructor(con: Context, msg: String) : this(con, R.style.good_dialog2, msg)
    constructor(con: Context, theme: Int, msg: String) : super(con, theme) {
        val view = View.inflate(con, R.layout.view_tip, null)
        super.setContentView(view)
        view.txt_yes.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val cbm = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                // The msg captured from the constructor is what gets copied, so the clipboard
                // receives exactly what txt_msg shows and the earlier clip is replaced.
                cbm.text = msg
                ToastUtil.showToast("复制成功")
                dismiss()
            }
        })

        view.txt_msg.text = msg
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置窗口大小
        val window = window
        if (null != window) {
            window.setGravity(Gravity.CENTER)
            val lp = window.attributes
            val d = window
                    .windowManager.defaultDisplay  //获取屏幕尺寸
            // For a 720 px wide screen, 720 * 3 / 4 = 540 px.
            lp.width = d.width * 3 / 4   //宽度为屏幕的3/4
            window.attributes = lp
        }
        //设置点击Dialog外部任意区域关闭Dialog
        setCanceledOnTouchOutside(true)
    }
}
