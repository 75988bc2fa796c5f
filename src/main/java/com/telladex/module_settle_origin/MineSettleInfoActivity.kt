/*
 * Shows the user's settlement bank details and lets them move on to editing them. getDataFromNet
 * requests the real-name info through UserApi, keeps the bean in mBean and fills the text views,
 * splitting the card number into groups of four. The change button reuses mBean: it posts it as a
 * sticky SETTLE_INFO event, opens EditSettleActivity with is_edit set to true and then closes this
 * screen.
 */
package com.telladex.module_settle_origin

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.BusEvent
import com.solrevex.lib_cloudbase.event.EventCode
import com.solrevex.lib_cloudbase.event.Event
import com.telladex.lib_base.utils.ActivityUtil
import com.telladex.lib_datas.bean.RealAuthInfoBean
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_settle_origin.net.UserApi

class MineSettleInfoActivity : UIActivity() {

    override fun getLayoutResId() = R.layout.fragment_bank_info

    override fun getTitleBarId() = R.id.tb_show_account_title


    override fun initView(savedInstanceState: Bundle?) {


    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {

    }

    override fun isTitleBarBgWhite() = true


    /**
     * Last fetched info. It stays null until a fetch succeeds, and while it is null the change
     * button opens the edit screen without posting any data.
     */
    private var mBean: RealAuthInfoBean? = null

    override fun getDataFromNet(pageIndex: Int) {
        UserApi.getRealnameInfo(object : CloudCallBack<RealAuthInfoBean>(){
            override fun onSuccess(bean: RealAuthInfoBean?) {
                mBean = bean
                bean?.let {
                    var text = ""
                    //卡号每四位一组
                    val length = it.bankno.length
                    // Number of full groups of four. The loop runs one extra time to append the
                    // remainder. With 18 digits this is 4, so i runs from 0 to 4: i from 0 to 3
                    // each add four digits plus spaces, and i = 4 adds the last two digits.
                    val result = Math.floor(length / 4.toDouble())

                    for(i in 0..result.toInt()){
                        if(i < bean.bankno.length / 4){
                            text += it.bankno.substring(i * 4, (i * 4) + 4) + "    "
                        }else{
                            text += it.bankno.substring(i * 4)
                        }
                    }



                    findViewById<TextView>(R.id.txt_bankno).text = text
                    findViewById<TextView>(R.id.txt_name).text = it.cname
                    findViewById<TextView>(R.id.txt_carno).text = it.idcard
                    findViewById<TextView>(R.id.txt_bankname).text = it.bankcode
                    // The city is appended straight after the province with no separator, and it
                    // is left out when it is null or empty.
                    findViewById<TextView>(R.id.txt_city).text = it.province + if(!TextUtils.isEmpty(it.city))  it.city else ""


                }
            }
        })

    }

    override fun setListener() {
        findViewById<TextView>(R.id.txt_change).setOnClickListener {
            mBean?.let {
                BusEvent.sendSticky(EventCode.SETTLE_INFO, it)
            }

            // Finishing after the start means that leaving the edit screen does not return here.
            ActivityUtil.startActivity(EditSettleActivity::class.java,"is_edit",true)
            finish()
        }
    }


    override fun isRegisterEventBus() = false

    override fun onViewClick(v: View?) {

    }

    override fun receiveEvent(event: Event<*>?) {

    }

    override fun receiveStickyEvent(event: Event<*>?) {


    }


}
