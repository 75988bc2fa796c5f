/*
 * Screen with one switch that mirrors and controls JPush. initData checks the switch only when
 * isPushStopped is false. Toggling it resumes or stops JPush on the device and reports the new
 * state to the server through UserApi.updatePushState, with "1" meaning on and "0" meaning off.
 */
package com.telladex.module_me.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Switch

import cn.jpush.android.api.JPushInterface

import com.google.gson.JsonObject
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_me.R
import com.telladex.module_me.net.UserApi

class MsgPushSettingActivity : UIActivity() {
    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {
        val isOpen = findViewById<Switch>(R.id.is_open_msg_push)
        isOpen.isChecked = !JPushInterface.isPushStopped(this)
    }

    override fun initView(savedInstanceState: Bundle?) {

    }



    override fun setListener() {
        // JPush is changed locally before the server call and does not depend on it, so the reply
        // never moves the switch back.
        findViewById<Switch>(R.id.is_open_msg_push).setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                JPushInterface.resumePush(this)
                updateToServer("1")
            }else{
                JPushInterface.stopPush(this)
                updateToServer("0")
            }
        }
    }

    private fun updateToServer(state:String) {
        // Only onSuccess is overridden. A null response is skipped before the code field is read.
        UserApi.updatePushState(state,object :CloudCallBack<JsonObject>(){
            override fun onSuccess(response: JsonObject?) {
                if(response!=null){
                    val first = response["code"]
                    if(first.asString=="00"){

                    }
                }
            }
        })
    }

    override fun onViewClick(v: View?) {

    }

    override fun getTitleBarId() :Int =  R.id.msg_push_setting_titlebar

    override fun isTitleBarBgWhite(): Boolean {
        return false
    }

    override fun isRegisterEventBus(): Boolean {
        return false
    }

    override fun receiveEvent(event: Event<*>) {

    }

    override fun getLayoutResId(): Int {
        return R.layout.module_me_activity_msg_push_setting
    }

    override fun receiveStickyEvent(event: Event<*>) {

    }


}
