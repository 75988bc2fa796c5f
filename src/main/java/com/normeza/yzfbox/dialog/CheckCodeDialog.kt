/*
 * Shows a centered dialog where the user types a code and submits it to the "Bind.scanner" request
 * together with the current shop id. On a "01" reply the encrypted payload is decrypted into
 * MyApplication.code and the dialog closes. On a "02" reply the server message is shown. The init
 * block builds the layout and wires the listeners when the dialog is constructed, and onCreate
 * only sizes the window when the dialog is first shown.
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
import com.normeza.yzfbox.MyApplication
import com.normeza.yzfbox.R
import com.normeza.yzfbox.base.CustomRetrofit
import com.normeza.yzfbox.bean.BaseDataString
import com.normeza.yzfbox.hideSoftKeyboard
import com.normeza.yzfbox.toa
import com.normeza.yzfbox.utils.AESCrypt
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CheckCodeDialog(con: Context, theme: Int,type:String) : Dialog(con, theme) {

    constructor(con: Context,type:String) : this(con,R.style.good_dialog2,type)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.run {
            setGravity(Gravity.CENTER)
            attributes = attributes.apply {
                // Uses integer math, so the dialog is three quarters of the screen width rounded
                // down; for example, a 1080 px display gives 810 px.
                width = windowManager.defaultDisplay.width*3/4
            }
        }
    }

    init {
        // The content view is set during construction so the findViewById calls below can find
        // their views before onCreate runs.
        setContentView(View.inflate(con, R.layout.check_code, null))
        findViewById<ImageView>(R.id.img_close).setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.txt_submit).setOnClickListener {
            // Empty input is ignored silently: no request is sent and no message is shown.
            if (findViewById<EditText>(R.id.edt_code).text.toString().isNotEmpty()) {
                val code=findViewById<EditText>(R.id.edt_code).text.toString()
                // The context must be an Activity, because the cast fails for any other Context.
                hideSoftKeyboard((con as Activity),findViewById<EditText>(R.id.edt_code))
                checkcode(code,con)
            }
        }

        setCanceledOnTouchOutside(false)
    }

    fun checkcode(code: String, c: Context) {
        // A TreeMap keeps the parameters in key order, so "qrcode" comes before "shopid" when
        // myparam receives them.
        val datas=TreeMap<String,String>()
        datas["qrcode"]=code
        datas["shopid"]=MyApplication.currshopid
        CustomRetrofit.getWikiApiServe().decryptData(CustomRetrofit.myparam("Bind.scanner",datas)).enqueue(
            object :Callback<BaseDataString?>{
                override fun onResponse(call: Call<BaseDataString?>, response: Response<BaseDataString?>) {
                    val da=response.body()
                    da?.run {
                        // Only "01" and "02" are handled; a null body or any other code leaves the
                        // dialog open with no feedback.
                        if (this.code=="01"){
                            val res=AESCrypt().decrypt(encryptData)
                            MyApplication.code=res!!
                            dismiss()
                        }else if (this.code=="02"){
                            toa(c, msg!!)
                        }
                    }
                }
                override fun onFailure(call: Call<BaseDataString?>, t: Throwable) {

                }

            }

        )
    }

}
