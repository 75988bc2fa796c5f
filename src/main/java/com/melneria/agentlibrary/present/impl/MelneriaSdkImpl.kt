/*
 * Starts the merchant onboarding flow for a caller-supplied account and reports each result
 * through one listener. sdkDatas stores the map values in fields, registers a one-time RxBus
 * observer, and calls the verifyAccount endpoint. Only when the account exists, uses the SDK and
 * has no sub-account status of "0" does it save the account, fetch the notice text and open the
 * first onboarding screen. Every failure reports status "1" at once through resposeListener;
 * status "0" is reported later, when an "add_merchant_success" event arrives on RxBus.
 */
package com.melneria.agentlibrary.present.impl

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.axl.android.frameworkbase.BaseApplication
import com.axl.android.frameworkbase.net.utils.ProgressSubscriber
import com.axl.android.frameworkbase.utils.AppLogger
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.activity.simple.MerchantBaseActivity
import com.melneria.agentlibrary.activity.simple.MerchantSettleActivity
import com.melneria.agentlibrary.config.SharedInfo
import com.melneria.agentlibrary.entity.response.IsOpenSdkRepModel
import com.melneria.agentlibrary.entity.response.NoticeInfoRepModel
import com.melneria.agentlibrary.entity.response.SdkResponseModel
import com.melneria.agentlibrary.present.listener.AddMerchantListener
import com.melneria.agentlibrary.present.listener.MelneriaSdkInterface
import com.melneria.agentlibrary.present.request.IsOpenSDKReqModel
import com.melneria.agentlibrary.utils.AppUtils
import com.melneria.agentlibrary.utils.PreferencesUtil
import com.melneria.agentlibrary.utils.PublicMethodUtils
import com.melneria.agentlibrary.utils.RxBus
import com.melneria.agentlibrary.utils.TransMapToBeanUtils
import com.melneria.agentlibrary.utils.VersionHelper
import com.melneria.agentlibrary.utils.url.DynamicUrlManager
import java.util.ArrayList
import java.util.TreeMap

class MelneriaSdkImpl : MelneriaSdkInterface {
    private lateinit var mContext :Context
    private var account: String = ""
    private var merchantCode: String = ""
    private var other: String = ""
    private var returnMsg: String = ""
    /**
     * Result code sent to the listener: "1" for failure, "0" only after the success event; it is
     * set before each report.
     */
    private var status: String = "1"
    private var password: String = ""
    //sdkDatas 的dCredit 是否可以分开结算
    private var dCreditSeparate: String = ""
    //SDK 子账号 主商户账号记录
    private var subAgentAccount: String = ""
    /**
     * Created in sdkDatas; the private methods that read it are reached only after that
     * assignment.
     */
    private lateinit var prefe: PreferencesUtil
    private var mAddMerchantListener: AddMerchantListener? = null

    /**
     * All map values are optional: a missing key becomes "" and every value is trimmed, so " abc "
     * is stored as "abc".
     */
    override fun sdkDatas(context: Context?, map: Map<String, String>, addMerchantListener: AddMerchantListener) {
        this.mContext = context!!
        this.prefe = PreferencesUtil(context)
        //清理认证信息
        PublicMethodUtils.resetAuthInfo()

        // Only the first listener ever passed is kept; a later call with a different listener
        // still reports to the first one.
        if (null ==mAddMerchantListener){
            mAddMerchantListener =addMerchantListener
        }
        account = (map["account"] ?: "").trim()
        merchantCode = (map["merchantCode"] ?: "").trim()
        other = (map["other"] ?: "").trim()
        password = (map["password"] ?: "").trim()
        dCreditSeparate = (map["dCreditSeparate"] ?: "").trim()
        subAgentAccount = (map["subAgentAccount"] ?: "").trim()

        // An empty or whitespace-only account stops here with status "1" and makes no network
        // call.
        if (TextUtils.isEmpty(account)) {
            status = "1"
            returnMsg = mContext.getString(R.string.text_account_empty)
            resposeListener(status, returnMsg)
        } else {
            // The flag in SharedInfo is set inside responseMessage, so a repeated sdkDatas call
            // does not add a second success subscriber and report success twice.
            if (!SharedInfo.haveRegisterAddObserver) {
                responseMessage()
            }

            queryIsRegisterMer("YYL")

        }
    }

    /**
     * 统一回调数据
     *
     * @param status    状态
     * @param returnMsg 返回消息
     */
    private fun resposeListener(status: String, returnMsg: String) {
        // Builds one response from this call's fields plus the merchant name and code held in
        // SharedInfo; merchantStepProgess is "1" only when SharedInfo.merchanStep is 1, otherwise
        // "0".
        val responseList = ArrayList<SdkResponseModel>()
        val sdkResponseModel = SdkResponseModel()
        val merchantName = SharedInfo.merchantName
        val merchantCo = SharedInfo.merchantCode
        sdkResponseModel.merchantName = merchantName
        sdkResponseModel.merchantCode = merchantCo
        sdkResponseModel.status = status
        sdkResponseModel.other = other
        sdkResponseModel.returnMsg = returnMsg
        sdkResponseModel.account = account
        if (SharedInfo.merchanStep == 1) {
            sdkResponseModel.merchantStepProgess = "1"
        } else {
            sdkResponseModel.merchantStepProgess = "0"

        }
        responseList.add(sdkResponseModel)
        mAddMerchantListener?._onAccept(sdkResponseModel)
    }

    private fun responseMessage() {
        // Set before subscribing, so the guard in sdkDatas skips registration on every later call.
        SharedInfo.haveRegisterAddObserver = true
        // Only String events that equal "add_merchant_success" pass the filter; errors in the
        // stream go to the empty handler.
        val obPost = RxBus.getInstance().toObservable(String::class.java)
        //具体数据回调
        obPost.filter { s -> TextUtils.equals("add_merchant_success", s)  }
                .subscribe({ s ->
                    if (s.contentEquals("add_merchant_success")) {
                        status = "0"
                        returnMsg = mContext.getString(R.string.text_successful)
                        resposeListener(status, returnMsg)
                        if (SharedInfo.merchanStep == 1) {
                            // Clears the open activities only when the merchant step is 1; for
                            // other steps the screens stay open after success is reported.
                            BaseApplication.getInstance().clearAllActivity()
                        }
                    }
                }, {  })

    }

    /**
     * 第一步 请求是否代注册账号
     */
    private fun queryIsRegisterMer(source:String) {
        // TreeMap keeps keys sorted, so the signature input has a fixed order regardless of
        // insertion.
        val map = TreeMap<String, String>()
        map["account"] = account
        map["source"] = source.trim()
        // Only account and source are signed, because the sign is computed before the remaining
        // fields are added; for example, changing subAgentAccount does not change the sign.
        val sign = AppUtils.getAppMd5String(map, AppUtils.SIGN_KEY)
        map["sign"] = sign
        map["merchantName"] = ""
        map["version"] = "2.0.0"
        map["packageName"] = VersionHelper.getPackName(mContext)
        map["appName"] = VersionHelper.getAppName(mContext)
        map["platform"] = "android"
        map["subAgentAccount"] = subAgentAccount

        try {
            val url =DynamicUrlManager.getInstance().getMsgURL() + "agent/verifyAccount"
            // The map is turned into the request model; an exception thrown while building the URL
            // or this model is only logged, and the listener is not told.
            val isOpenSdkReqModel = TransMapToBeanUtils.mapToBean(map, IsOpenSDKReqModel::class.java) as IsOpenSDKReqModel
            AddMerImpl
                    .isOpenSdk(url, isOpenSdkReqModel)
                    .subscribe(object : ProgressSubscriber<IsOpenSdkRepModel>(mContext){
                        override fun _onNext(isOpenSdkRepModel: IsOpenSdkRepModel) {
                            // The checks run in order: response ok, then exist is "1", then useSDK
                            // is "1"; failing any of them reports status "1".
                            if (isOpenSdkRepModel.isOk) {
                                val exist = isOpenSdkRepModel.data.exist
                                if (exist!!.contentEquals("1")) {
                                    //商户号存在
                                    val useSDK = isOpenSdkRepModel.data.useSDK
                                    if (useSDK!!.contentEquals("1")) {
                                        //商户号存在 && 使用sdk

                                        //判断子账号状态 存外否
                                        if (!TextUtils.isEmpty(subAgentAccount) && isOpenSdkRepModel.data.subAgentAccountStatus != null) {
                                            val subAgentAccountStatus =isOpenSdkRepModel.data.subAgentAccountStatus
                                            if (subAgentAccountStatus!!.contentEquals("0")) {
                                                status = "1"
                                                returnMsg = mContext.getString(R.string.text_account_false)

                                                resposeListener(status, returnMsg)
                                                return
                                            }
                                        }

                                        // The account is persisted only after every check has
                                        // passed, just before moving on.
                                        prefe.writePrefs("account", account)

                                        requestNoticeInfo()

                                    } else {

                                        status = "1"
                                        returnMsg = mContext.getString(R.string.text_account_false)
                                        resposeListener(status, returnMsg)
                                    }
                                } else {
                                    status = "1"
                                    returnMsg = mContext.getString(R.string.text_account_false)
                                    resposeListener(status, returnMsg)
                                }
                            } else {

                                status = "1"
                                // When the response is not ok, the server's own returnMsg is
                                // passed to the listener instead of a local string.
                                returnMsg = isOpenSdkRepModel.returnMsg
                                resposeListener(status, returnMsg)
                            }
                        }

                        override fun _onError(message: String?) {
                            status = "1"
                            resposeListener(status, message!!)
                            // When the error text equals this fixed failure message, the URL
                            // manager's setMsgURL is called before any later request.
                            if (message.contentEquals("请求失败，请稍后再试...")) {
                                DynamicUrlManager.getInstance().setMsgURL()
                            }
                        }

                    })

        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.e("error", e.message)
        }

    }

    /**
     * 请求准备开始通知的页面信息
     */
    private fun requestNoticeInfo() {

        try {
            val url = DynamicUrlManager.getInstance().getMsgURL()+ "bankInfo/notice"
            AddMerImpl
                    .requestNoticeInfo(url)
                    .subscribe(object : ProgressSubscriber<NoticeInfoRepModel>(mContext){

                        // Title and content are saved only for an ok response, but the next page
                        // opens in either case.
                        override fun _onNext(noticeInfo: NoticeInfoRepModel) {
                            if (noticeInfo.isOk) {
                                prefe.writePrefs("requestNoticeTitle", noticeInfo.data!!.title)
                                prefe.writePrefs("requestNoticeContent", noticeInfo.data!!.content)
                            }
                            gotoNextPage()
                        }

                        override fun _onError(message: String?) {
                            // A failed notice request does not stop onboarding; the page opens and
                            // the URL manager is called for the same fixed failure message as
                            // above.
                            gotoNextPage()
                            if (message!!.contentEquals("请求失败，请稍后再试...")) {
                                DynamicUrlManager.getInstance().setMsgURL()
                            }
                        }

                    })

        } catch (e: Exception) {
            AppLogger.e("error", e.message)
            // Even a synchronous failure in setting up the notice request still proceeds to the
            // next page.
            gotoNextPage()
        }

    }

    /**
     *  进入下一个页面 --入网开始message
     */
    private fun gotoNextPage() {
        try {
            // The extras carry the caller's values to the onboarding screen; is_modify false and
            // an empty merchantId go with every launch.
            val it_base = Intent()
            it_base.putExtra("other", other)
            it_base.putExtra("is_modify", false)
            it_base.putExtra("merchantId", "")
            it_base.putExtra("account", account)
            it_base.putExtra("bundle_agent_password", password)
            it_base.putExtra("prefes_sub_agent_account", "" + subAgentAccount)
            it_base.putExtra("is_dCreate_separate", dCreditSeparate)

            if ("YYL" == "XGS") {
                if (merchantCode.isEmpty()) {
                    it_base.setClass(mContext, MerchantBaseActivity::class.java)
                } else {
                    it_base.putExtra("prefes_merchant_code", merchantCode)
                    it_base.setClass(mContext, MerchantSettleActivity::class.java)
                }
            } else {
                //正常入网流程
                it_base.setClass(mContext, MerchantBaseActivity::class.java)
            }

            // mContext is the Context passed to sdkDatas; if starting the activity throws, the
            // catch below reports status "1" with the exception text, or "" when it has none.
            mContext.startActivity(it_base)
        } catch (e: Exception) {
            AppLogger.e("error", e.message)
            status = "1"
            returnMsg = e.message ?: ""
            resposeListener(status, returnMsg)
        }

    }

}
