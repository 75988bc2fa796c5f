/*
 * Loan application screen. It shows the offer carried in the "bean" intent extra and submits the
 * application once the agreement box is ticked. A submit reply of "82" starts face verification:
 * the server supplies signing data, FeceUtil is configured with the user's name and ID number and
 * started once it reports init success. A successful face result is reported back with biztoken
 * and bizno. A reply code of "00" at either step closes the screen.
 */
package com.telladex.module_my_profit.activity.daikuan

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.cp.cloudpay.FaceResultListener
import com.cp.cloudpay.FeceUtil
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.solrevex.lib_cloudbase.utils.WebViewUtil
import com.telladex.lib_datas.bean.FaceSignBean
import com.telladex.lib_loading.LoadingUtil
import com.telladex.lib_log.LogUtil
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.BaseData
import com.telladex.module_my_profit.bean.FaceParam
import com.telladex.module_my_profit.bean.ScoreInfo
import com.telladex.module_my_profit.net.UserApi
import com.telladex.module_my_profit.toa
import kotlinx.android.synthetic.main.to_daikuan.*
import com.solrevex.lib_cloudbase.event.EventCode

//申请贷款
class ToDaikuanAct : UIActivity() {


    override fun getLayoutResId(): Int {
        return R.layout.to_daikuan
    }

    override fun getTitleBarId(): Int {
        return R.id.title_the_dai
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {

    }

    override fun setListener() {
        // Precondition: the launching intent must carry a ScoreInfo under "bean". The `as` cast
        // throws if the extra is missing or of another type.
        val b = intent.getSerializableExtra("bean") as ScoreInfo
        txt_money.text=b.expectAmount
        txt_tip.text=b.tip
        txt_lilv.text=b.daily
        // Kept in id so todaikuai can send it when the user submits.
        id=b.swid
        img_check.setOnClickListener {
            // The view's selected state serves as the checkbox value, and the icon is swapped to
            // match it.
            img_check.isSelected = !img_check.isSelected
            if (img_check.isSelected) {
                img_check.setImageResource(R.mipmap.ic_dai_check)
            } else {
                img_check.setImageResource(R.mipmap.ic_dai_un)
            }
        }
        txt_to_daikuan.setOnClickListener {
            if(!img_check.isSelected) {
                toa(this,"请勾选协议")
            }else{
                todaikuai()
            }
        }
        txt_protect.setOnClickListener {

            WebViewUtil.startActivity(b.protocol_link)
        }
        // Each message is followed by a blank line, so ["a","b"] becomes "a\n\nb\n\n". An empty
        // list gives empty text.
        var cons=""
        b.msgs.forEach {
            cons=cons+it+"\n\n"
        }
        txt_msgs.text=cons
    }

    var id=""
    fun todaikuai(){
        UserApi.postdaikuai(id,object :CloudCallBack<BaseData>(){
            override fun onSuccess(t: BaseData?) {
                t?.let {
                    // "82" means face verification is required. "00" shows the message and closes
                    // the screen. Any other code only shows the message, and a null body does
                    // nothing.
                    if(it.code=="82"){
                        toCheckFace()
                    }else{
                        if(it.code=="00"){
                            toa(this@ToDaikuanAct,it.msg)
                            finish()
                        }else{
                            toa(this@ToDaikuanAct,it.msg)
                        }
                    }
                }
            }

        })
    }

    //人脸识别的
    fun toCheckFace() {

        UserApi.getBizTokenDiakuan(object : CloudCallBack<FaceParam>() {
            override fun onSuccess(faceSignBean: FaceParam?) {
                faceSignBean?.let {
                    val bean = FaceSignBean()
                    val bean1 = FaceSignBean.DataBean()
                    bean1.bizno = it.bizno
                    // Also stored in the field so notifyToServer can send the same bizno after
                    // verification.
                    bizno=it.bizno
                    bean1.sign = it.sign
                    bean1.setuuid(it.uuid)
                    bean.data = bean1
                    // Assigned to feceUtil so that oninitsucc can call start on it. Verification
                    // begins only after init succeeds, and at that point the loading dialog is
                    // dismissed.
                    feceUtil = FeceUtil.init(this@ToDaikuanAct).setFaceSignBean(bean)
                            .setDetectInfo(it.cname, it.idcard)// (姓名、身份证号)
                            .setFaceResultListener(object : FaceResultListener {
                                override fun onSuccess(code: Int, msg: String) {
                                    notifyToServer(msg)
                                }

                                // A failed check is only logged; the screen stays open so the user
                                // can submit again.
                                override fun onFailed(code: Int, msg: String) {
                                    LogUtil.d("活体认证失败 请确保身份信息无误 $msg")
                                }


                                override fun oninitsucc() {
                                    feceUtil?.start()
                                    LoadingUtil.init(this@ToDaikuanAct).dismiss()
                                }

                            })

                }

            }


            override fun onCompleted() {
            }
        })
    }

    var feceUtil: FeceUtil? = null
    var biztoken = ""
    var bizno = ""

    // biztoken arrives as an event with EventCode.CARD_BIZTOKEN. notifyToServer sends whatever value it holds at
    // that moment, which is empty if no such event came first.
    override fun receiveEvent(event: Event<*>) {
        event.run {
              if(code==EventCode.CARD_BIZTOKEN){
                  // The event's data must be a String; any other type makes this cast throw.
                  biztoken=data as String
              }
        }
    }


    fun notifyToServer(msg: String) {
        // The message from the face SDK's success callback is sent along with biztoken and bizno.
        // The server reply is always shown, and only code "00" closes the screen.
        UserApi.notifyFaceServer(msg, biztoken, bizno, object : CloudCallBack<BaseData>() {
            override fun onSuccess(t: BaseData?) {
                t?.let {
                    toa(this@ToDaikuanAct,it.msg)
                    if(it.code=="00"){
                        finish()
                    }
                }

            }

        })
    }


    // This must be true so that receiveEvent gets the EventCode.CARD_BIZTOKEN event carrying biztoken.
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onViewClick(v: View?) {
    }

    override fun receiveStickyEvent(event: Event<*>?) {
    }

    override fun isTitleBarBgWhite(): Boolean {
        return true
    }
}
