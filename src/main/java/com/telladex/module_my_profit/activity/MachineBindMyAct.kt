/*
 * Lets the user type or scan a machine number and submit it to be bound. setListener does all the
 * wiring: it forces the input to upper case and fills it from the scanner. It also asks
 * UserApi.homebind whether the user is an agent, which decides the button label. The button sends
 * the number through UserApi.userhomebind, and the screen closes only when the reply code is "00".
 */
package com.telladex.module_my_profit.activity

import android.graphics.Bitmap
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.telladex.lib_base.utils.ToastUtil
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.lib_scanner.EasyScanner
import com.telladex.lib_scanner.SannerCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.BaseData
import com.telladex.module_my_profit.bean.HomeBindBean
import com.telladex.module_my_profit.net.UserApi
import com.telladex.module_my_profit.toa
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import kotlinx.android.synthetic.main.machine_bind_my_act.*

class MachineBindMyAct : UIActivity(){
    var uid: String = ""

    override fun getLayoutResId(): Int {
        return R.layout.machine_bind_my_act
    }

    override fun getTitleBarId(): Int {
        return R.id.title_machine_bind
    }

    override fun isTitleBarBgWhite(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun setListener() {
        val edt_one = findViewById<EditText>(R.id.edt_one)

        // AllCaps upper-cases typed, pasted and programmatically set text, so "ab12" is stored as
        // "AB12", and scanned results pass through the same filter.
        edt_one.filters = arrayOf<InputFilter>(InputFilter.AllCaps())

        img_scan.setOnClickListener {

            // A successful scan replaces whatever is in the field with the decoded text. A failed
            // scan leaves the field unchanged and only shows a toast.
            EasyScanner.init(this).startCloudScanView(object : SannerCallBack() {
                override fun onSuccess(mBitmap: Bitmap, result: String) {
                    edt_one.setText(result)
                }

                override fun onFailed() {
                    ToastUtil.showToast("扫码失败")
                }
            })

        }

        // This request runs once each time setListener runs, whatever the user clicks. If the
        // reply is null or the user is an agent, the button keeps the label from the layout. Only
        // a non-agent reply relabels it to the apply-for-binding text.
        UserApi.homebind(object : CloudCallBack<HomeBindBean>() {

            override fun onSuccess(t: HomeBindBean?) {
                t?.run {
                    if (!isagent){
                        txt_bind_now.text="申请绑定"
                    }
                }
            }

        })


        txt_bind_now.setOnClickListener {
            val text = edt_one.text.toString()
            // TextUtils.isEmpty checks only for zero length, so an input of spaces passes the
            // check and is submitted.
            if (TextUtils.isEmpty(text)){
                toa(this,"请输入机器编号")
                return@setOnClickListener
            }
            UserApi.userhomebind(text,object : CloudCallBack<BaseData>(){

                override fun onSuccess(t: BaseData?) {
                    // The server's msg is toasted for every non-null reply, whether it means
                    // success or not. Any code other than "00" keeps the screen open with the
                    // entered number, so the user can correct it and retry.
                    t?.run {
                        toa(this@MachineBindMyAct,msg)
                        if (code=="00"){
                            finish()
                        }
                    }
                }

            })

        }

    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {

    }

    override fun onViewClick(v: View?) {

    }

    override fun receiveEvent(event: Event<*>?) {

    }


    override fun receiveStickyEvent(event: Event<*>?) {

    }
}
