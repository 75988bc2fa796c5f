/*
 * Looks up a merchant account's registration state and, when it is approved, opens the merchant
 * detail screen; other outcomes are reported through a ModifyMerchantListener. queryDetailsDatas
 * copies the input map into fields, then queryIsRegisterMer posts a signed verifyAccount request.
 * An approved result leads to requestNoticeInfo, which caches notice text and then calls
 * gotoNextPage. Failures report status "1" at once, while status "0" is only sent when the RxBus
 * string "modify_merchant_success" arrives. The fields carry state between these asynchronous
 * steps, so each step reads values written by the one before it.
 */
package com.melneria.agentlibrary.present.impl

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.axl.android.frameworkbase.BaseApplication
import com.axl.android.frameworkbase.net.utils.ProgressSubscriber
import com.axl.android.frameworkbase.utils.AppLogger
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.activity.simple.MerchantDetailActivity
import com.melneria.agentlibrary.config.FactoryType
import com.melneria.agentlibrary.config.SharedInfo
import com.melneria.agentlibrary.entity.response.NoticeInfoRepModel
import com.melneria.agentlibrary.entity.response.QueryDetailsRepModel
import com.melneria.agentlibrary.entity.response.SdkResponseModel
import com.melneria.agentlibrary.present.listener.ModifyMerchantListener
import com.melneria.agentlibrary.present.listener.QueryDetailsSdkInterface
import com.melneria.agentlibrary.present.request.IsOpenSDKReqModel
import com.melneria.agentlibrary.utils.AppUtils
import com.melneria.agentlibrary.utils.PreferencesUtil
import com.melneria.agentlibrary.utils.PublicMethodUtils
import com.melneria.agentlibrary.utils.RxBus
import com.melneria.agentlibrary.utils.TransMapToBeanUtils
import com.melneria.agentlibrary.utils.VersionHelper
import com.melneria.agentlibrary.utils.url.DynamicUrlManager
import java.util.TreeMap

class MelneriaDetailsSdkImlp : QueryDetailsSdkInterface {

    private var mContext: Context? = null
    private var account: String = ""
    private var other: String = ""
    private var merchantNames: String = ""
    private var returnMsg: String = ""
    /**
     * Result code handed to the listener: "1" on each failure path, and "0" only after the
     * modify-success event.
     */
    private var status: String = "1"
    private var merchantId: String = ""
    private var merchantCode: String = ""
    private var dCreditSeparate: String = ""
    private var subAgentAccount = ""

    /**
     * Set on the first queryDetailsDatas call and kept afterwards, so listeners passed on later
     * calls are not used.
     */
    private var modifyMerchantListener: ModifyMerchantListener? = null

    private var map: Map<String, String>? = null

    private var prefe: PreferencesUtil? = null

    override fun queryDetailsDatas(context: Context?, map: Map<String, String>?, addMerchantListener: ModifyMerchantListener) {
        this.mContext = context
        this.map = map
        PublicMethodUtils.resetAuthInfo()
        if (this.modifyMerchantListener == null) {
            this.modifyMerchantListener = addMerchantListener
        }
        // The map must be non-null because it is forced with !!; each missing key falls back to an
        // empty string and present values are trimmed.
        if (map!!.get("account") != null) {
            this.account = map.get("account").toString().trim()
        } else {
            this.account = ""
        }
        if (map.get("other") != null) {
            this.other = map.get("other").toString().trim()
        } else {
            this.other = ""
        }
        // FACTOR_YTYPE is "YYL", so this test against "XGS" is false and merchantNames starts
        // empty whatever the input holds; it can later be filled from the server reply.
        if (map.get("merchantName") != null && FactoryType.FACTOR_YTYPE.contentEquals("XGS")) {
            this.merchantNames = map.get("merchantName").toString().trim()
        } else {
            this.merchantNames = ""
        }
        if (map.get("merchantCode") != null) {
            this.merchantCode = map.get("merchantCode").toString().trim()
        } else {
            this.merchantCode = ""
        }
        // Here the constant does equal "YYL", so dCreditSeparate is copied whenever the key is
        // present.
        if (map.get("dCreditSeparate") != null && FactoryType.FACTOR_YTYPE.contentEquals("YYL")) {
            this.dCreditSeparate = map.get("dCreditSeparate").toString().trim()
        } else {
            this.dCreditSeparate = ""
        }
        if (map.get("subAgentAccount") != null) {
            this.subAgentAccount = map.get("subAgentAccount").toString().trim()
        } else {
            this.subAgentAccount = ""
        }
        this.prefe = PreferencesUtil(context)
        // An empty account skips the network entirely and reports status "1" with the
        // empty-account message.
        if (TextUtils.isEmpty(account)) {
            this.status = "1"
            returnMsg = mContext!!.getString(R.string.text_account_empty)
            resposeListener(status, returnMsg)
        } else {
            // The flag lives in SharedInfo, so only the first instance to get here subscribes, and
            // that subscription reports through that instance's fields and listener.
            if (!SharedInfo.haveRegisterModifyObserver) {
                responseMessage() //进来后就等待修改商户信息成功的广播
            }
            queryIsRegisterMer(FactoryType.FACTOR_YTYPE)  //查询账号是否已经注册过
        }
    }

    /**
     * 回调商户信息结果
     */
    private fun resposeListener(code: String?, msg: String?) {
        val data = ArrayList<SdkResponseModel>()
        val merchantModel = SdkResponseModel()
        // For code "1" the merchant code comes from this instance's field; otherwise it comes from
        // SharedInfo. The name is read from SharedInfo in both branches.
        if (!TextUtils.isEmpty(code) && code!!.contentEquals("1")) {
            merchantModel.merchantName = SharedInfo.merchantName
            merchantModel.merchantCode = merchantCode
        } else {
            merchantModel.merchantName = SharedInfo.merchantName
            merchantModel.merchantCode = SharedInfo.merchantCode
        }
        merchantModel.status = code
        merchantModel.other = other
        merchantModel.returnMsg = msg
        merchantModel.account = account
        // merchantStepProgess is "1" only when SharedInfo.merchanStep equals 1, and "0" for any
        // other value.
        if (SharedInfo.merchanStep == 1) {
            merchantModel.merchantStepProgess = "1"
        } else {
            merchantModel.merchantStepProgess = "0"
        }
        data.add(merchantModel)
        //回调结果
        modifyMerchantListener?._onAccept(merchantModel)
    }

    /**
     * 监听商户信息修改成功
     */
    @SuppressLint("CheckResult")
    private fun responseMessage() {
        // Set before subscribing, so a later pass through queryDetailsDatas does not add a second
        // subscriber.
        SharedInfo.haveRegisterModifyObserver = true
        RxBus.getInstance().toObservable(String::class.java)
            .filter { TextUtils.equals("modify_merchant_success", it) }
            .subscribe({ s ->
                if (s.contentEquals("modify_merchant_success")) {
                    // The success event reports "0"; when merchanStep is 1 it also clears every
                    // activity through BaseApplication.
                    this.status = "0"
                    this.returnMsg = mContext!!.getString(R.string.text_successful)
                    resposeListener(status, returnMsg)
                    if (SharedInfo.merchanStep == 1) {
                        BaseApplication.getInstance().clearAllActivity()
                    }
                }
            }, { })
    }

    private fun queryIsRegisterMer(sourseType: String) {
        // TreeMap keeps the keys in sorted order when the map is handed to the signing helper.
        val map = TreeMap<String, String>()
        map["account"] = account.trim()
        map["source"] = sourseType.trim()
        //sign签名
        val sign = AppUtils.getAppMd5String(map, AppUtils.SIGN_KEY)
        map["sign"] = sign
        map["merchantName"] = merchantNames.trim()
        map["version"] = "2.0.0"
        map["merchantCode"] = merchantCode.trim()
        val packageName = VersionHelper.getPackName(mContext)
        map["packageName"] = packageName
        val appName = VersionHelper.getAppName(mContext)
        map["appName"] = appName
        map["platform"] = "android"
        map["subAgentAccount"] = subAgentAccount
        try {
            //查询接口
            val queryMerchantData = AddMerImpl.queryDetails(DynamicUrlManager.getInstance().getMsgURL() + "agent/verifyAccount", TransMapToBeanUtils.mapToBean(map, IsOpenSDKReqModel::class.java) as IsOpenSDKReqModel)
            queryMerchantData.subscribe(object : ProgressSubscriber<QueryDetailsRepModel>(mContext) {
                override fun _onNext(merchantData: QueryDetailsRepModel) {
                    if (merchantData.isOk) {
                        val exist = merchantData.data.exist
                        val useSDK = merchantData.data.useSDK
                        // Both exist and useSDK must be "1"; any other combination is treated as
                        // an unregistered account.
                        if (exist.contentEquals("1") && useSDK.contentEquals("1")) {
                            val subAccountStatus = merchantData.data.subAgentAccountStatus
                            //判断是否有商户且商户可用 且子账号填写不能用
                            if (!TextUtils.isEmpty(subAgentAccount) && subAccountStatus != null && subAccountStatus.contentEquals("0")) {
                                status = "1"
                                returnMsg = mContext!!.getString(R.string.text_no_fix)
                                resposeListener(status, returnMsg)
                            } else {
                                var step = merchantData.data.approveStatus
                                if (step == null) {
                                    step = ""
                                }
                                //判断是否信息检测通过
                                if (step.contentEquals("2") || step.contentEquals("3") || step.contentEquals("4")) {  //注册成功
                                    // Server merchant details overwrite the id, name and code, so
                                    // gotoNextPage forwards the server's values.
                                    val merchantDetail = merchantData.data.merchantDetail
                                    if (merchantDetail != null) {
                                        merchantId = merchantDetail.merchantId
                                        merchantNames = merchantDetail.merchantName
                                        merchantCode = merchantDetail.merchantCode
                                    }
                                    requestNoticeInfo() //说明资料已注册，获取说明信息后跳转
                                } else {    //商户审核也未通过时
                                    status = "1"
                                    returnMsg = mContext!!.getString(R.string.text_no_fix)
                                    resposeListener(status, returnMsg)
                                }
                            }
                        } else {  //未注册
                            status = "1"
                            returnMsg = mContext!!.getString(R.string.text_account_false)
                            resposeListener(status, returnMsg)
                        }
                    } else {
                        // For a reply that is not ok, the server's own returnMsg is passed
                        // through.
                        status = "1"
                        returnMsg = merchantData.returnMsg
                        resposeListener(status, returnMsg)
                    }
                }

                override fun _onError(msg: String?) {
                    this@MelneriaDetailsSdkImlp.status = "1"
                    resposeListener(status, msg!!)
                    // When the error text equals this exact message, setMsgURL is called on the
                    // URL manager after the failure has been reported.
                    if (msg.contentEquals("请求失败，请稍后再试...")) {
                        DynamicUrlManager.getInstance().setMsgURL()
                    }
                }
            })
        } catch (e: Exception) {
            // A failure while building or subscribing is only logged, and the listener is not
            // called in this case.
            AppLogger.e("error", e.message)
        }
    }

    /**
     * 说明
     */
    private fun requestNoticeInfo() {
        try {
            // Fetches notice text from bankInfo/notice on the same base URL.
            val noticeInfo = AddMerImpl.requestNoticeInfo(DynamicUrlManager.getInstance().getMsgURL() + "bankInfo/notice")
            noticeInfo.subscribe(object : ProgressSubscriber<NoticeInfoRepModel>(mContext) {
                override fun _onNext(noticeInfo: NoticeInfoRepModel) {
                    AppLogger.e("error", "noticeInfo: $noticeInfo")
                    // Title and content are cached in preferences only on an ok reply; navigation
                    // follows either way.
                    if (noticeInfo.isOk) {
                        prefe!!.writePrefs("requestNoticeTitle", noticeInfo.data!!.title)
                        prefe!!.writePrefs("requestNoticeContent", noticeInfo.data!!.content)
                    }
                    gotoNextPage()
                }

                override fun _onError(msg: String?) {
                    // Errors still navigate, so the detail screen opens without fresh notice text.
                    gotoNextPage()
                    if (msg!!.contentEquals("请求失败，请稍后再试...")) {
                        DynamicUrlManager.getInstance().setMsgURL()
                    }
                }
            })
        } catch (e: Exception) {
            // Even a thrown exception continues to the detail screen.
            AppLogger.e("error", e.message)
            gotoNextPage()
        }
    }

    /**
     * 请求完说明信息后，界面跳转
     */
    private fun gotoNextPage() {
        try {
            // Extras carry the values gathered so far, including the merchant id, name and code
            // that the server reply may have overwritten.
            val intent = Intent()
            intent.putExtra("other", other)
            intent.putExtra("agent_merchantName", merchantNames)
            intent.putExtra("account", account)
            intent.putExtra("merchantId", merchantId)
            intent.putExtra("prefes_merchant_code", merchantCode)
            intent.putExtra("prefes_sub_agent_account", subAgentAccount + "")
            intent.putExtra("is_dCreate_separate", dCreditSeparate)
            intent.setClass(mContext, MerchantDetailActivity::class.java)
            // Opening the screen reports nothing to the listener; a later modify-success event
            // delivers status "0".
            mContext!!.startActivity(intent)
        } catch (e: Exception) {
            AppLogger.e("error", e.message)
            // If starting the activity fails, the exception message, or an empty string, is
            // reported with status "1".
            status = "1"
            returnMsg = e.message ?: ""
            resposeListener(status, returnMsg)
        }
    }
}
