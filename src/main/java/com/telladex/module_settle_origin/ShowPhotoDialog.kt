/*
 * Bottom dialog that offers take photo, pick photo and cancel. The choice is not returned through
 * a callback. Tapping take photo or pick sets the matching static flag on UserApi and dismisses
 * the dialog, leaving other code to read the flag. For type "100" or "200" the pick option and the
 * v_xx view are hidden, which leaves only take photo and cancel.
 */
package com.telladex.module_settle_origin

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Display
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.telladex.module_settle_origin.net.UserApi

class ShowPhotoDialog(con: Context, theme: Int, type:String) : Dialog(con, theme) {

    constructor(con: Context, type:String) : this(con, R.style.good_dialog2, type)

    init {

        setContentView(View.inflate(con, R.layout.show_photo2, null))



        if(type == "100" || type == "200"){
            findViewById<TextView>(R.id.txt_pick).visibility = View.GONE
            findViewById<View>(R.id.v_xx).visibility = View.GONE
        }




        findViewById<TextView>(R.id.txt_takephoto).setOnClickListener {
            UserApi.takephoto = true

            dismiss()
        }

        findViewById<TextView>(R.id.txt_pick).setOnClickListener {
            UserApi.choosephoto = true
            dismiss()
        }

        findViewById<TextView>(R.id.txt_cancel).setOnClickListener {
            dismiss()
        }

        setCanceledOnTouchOutside(true)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.let {
            it.setGravity(Gravity.BOTTOM)
            val lp: WindowManager.LayoutParams = it.attributes
            val d: Display =
                it.windowManager.defaultDisplay //为获取屏幕宽、高
            // Stretches the window to the full display width, and the BOTTOM gravity set above
            // pins it to the lower edge.
            lp.width = d.width

            it.attributes = lp
        }
    }

}
