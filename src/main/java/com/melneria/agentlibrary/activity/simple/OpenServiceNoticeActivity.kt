/*
 * Shows a merchant's terminal freeze notices, sends and checks an SMS code for the bank-reserved
 * phone number, and builds a terminal-binding request. The intent extras fill the fields,
 * including a JSON list of frozen terminals. That list feeds the list adapter and two
 * semicolon-joined strings, both built once in initViewsAndEvents. The get-code link and the next
 * button both call requestVeriftyPhoneCode. It builds a sorted map, signs part of it, converts it
 * to PhoneCodeReqModel and subscribes PhoneCodeVerifySubscriber. startCountDownTime and
 * requestBindDevice are internal and are not called from this class; requestBindDevice also
 * builds, signs and posts a map.
 */
package com.melneria.agentlibrary.activity.simple

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.axl.android.frameworkbase.utils.BtnPreClickHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.orhanobut.logger.Logger
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.adapter.OpenFrozenServiceAdapter
import com.melneria.agentlibrary.entity.request.BindTerminalReqModel
import com.melneria.agentlibrary.entity.request.PhoneCodeReqModel
import com.melneria.agentlibrary.entity.response.TerminalFrozen
import com.melneria.agentlibrary.present.impl.MerchantManagerImpl
import com.melneria.agentlibrary.utils.AppUtils
import com.melneria.agentlibrary.utils.HideSensitiveUtils
import com.melneria.agentlibrary.utils.ToastUtils
import com.melneria.agentlibrary.utils.TransMapToBeanUtils
import com.melneria.agentlibrary.utils.url.DynamicUrlManager
import java.util.Locale
import java.util.TreeMap

class OpenServiceNoticeActivity : ToolBarActivity() {

    /**
     * Parsed from the agent_terminal_frozen_msg extra and may be null, which initViewsAndEvents
     * only catches and logs.
     */
    private var terminalFrozenList: MutableList<TerminalFrozen>? = null
    private var openFrozenServiceAdapter: OpenFrozenServiceAdapter? = null
    /**
     * Each frozen amount followed by ';', so amounts 100 and 250 give "100;250;"; sent as
     * frozenMoney.
     */
    private var frozenMoney: java.lang.StringBuilder? = null
    /**
     * Each notice message with its placeholders filled in, each ending in ';'; sent as
     * frozenMessage.
     */
    private var frozenMsgContent: java.lang.StringBuilder? = null

    /**
     * Kept in a field so onDestroy can cancel the running countdown.
     */
    var countDownTimer : CountDownTimer ?= null

    /**
     * Makes requestBindDevice send operate "1" instead of "0".
     */
    var isModify: Boolean = false

    var merchantId: String = ""
    var merchantCode: String = ""
    var merchantName: String = ""
    var deviceInfo = ""

    var creditCardFeeRate = ""
    var debitCardFeeRate = ""
    var debitCardTopFee = ""

    var wechatFeeRate = ""
    var alipayFeeRate = ""

    var creditCardAboveThousandFee = ""
    var creditCardBelowThousandFee = ""

    private var bankReversePhoneNumber: String = ""
    private var phoneCodeNumber: String = ""

    private var frozenMsg = ""

    var account = ""
    var merchantGrade = ""

    var settleAccountType = ""
    var upIntoType = ""
    var recordingMsg = ""
    var isZyAgent = ""

    /**
     * While this is false, checkNull rejects the next button with a toast asking the user to get a
     * code first.
     */
    var isGetPhoneCode = false

    /**
     * Missing keys default to empty strings, except is_modify (false) and agent_merchant_isZyAgent
     * ("TRUE"); only account is trimmed.
     */
    override fun getBundleExtras(extras: Bundle) {
        extras.apply {
            account = getString("account", "").trim()
            isModify = getBoolean("is_modify", false)
            merchantId = getString("merchantId", "")
            merchantName = getString("agent_merchantName", "")
            merchantCode = getString("prefes_merchant_code", "")
            deviceInfo = getString("agent_bind_terminal_info", "")

            creditCardFeeRate = getString("agent_creditCard_FeeRate", "")
            debitCardFeeRate = getString("agent_debitCard_FeeRate", "")
            debitCardTopFee = getString("agent_debitCard_TopFee", "")

            wechatFeeRate = getString("agent_wechat_Fee", "")
            alipayFeeRate = getString("agent_aliapy_Fee", "")

            creditCardAboveThousandFee = getString("agent_unionpay_above_thousand", "")

            creditCardBelowThousandFee = getString("agent_unionpay_below_thousand","")

            bankReversePhoneNumber = getString("agent_bank_reverse_phonenumber", "")
            frozenMsg = getString("agent_terminal_frozen_msg", "")
            merchantGrade = getString("agent_merchant_base_grade", "")

            settleAccountType = getString("agent_merchant_settle_accounttype", "")
            upIntoType = getString("agent_merchant_upintotype", "")
            recordingMsg = getString("agent_merchant_recordingMsg", "")
            isZyAgent = getString("agent_merchant_isZyAgent", "TRUE")

            // Parsed here, outside any try, so a malformed JSON string makes Gson throw from this
            // callback.
            terminalFrozenList = Gson().fromJson(frozenMsg, object : TypeToken<MutableList<TerminalFrozen>>() {}.type)
        }
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_open_service_notice
    }

    override fun initToolBar() {
        mToolbar.setCenterTitle(R.string.title_open_service_notice)
    }

    override fun initViewsAndEvents() {
        // Pan mode shifts the window to keep the focused code field visible instead of resizing
        // the layout.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        try {
            // Only the masked number is shown; the full bankReversePhoneNumber is what the
            // requests send.
            findViewById<TextView>(R.id.tv_phone).text =
                HideSensitiveUtils.getHidenSensitiveMobile(bankReversePhoneNumber)
            findViewById<RecyclerView>(R.id.rv_openServiceNotice).layoutManager =
                LinearLayoutManager(mContext)
            openFrozenServiceAdapter = OpenFrozenServiceAdapter()
            findViewById<RecyclerView>(R.id.rv_openServiceNotice).adapter = openFrozenServiceAdapter
            openFrozenServiceAdapter?.appendToList(terminalFrozenList)
            frozenMoney = java.lang.StringBuilder()
            frozenMsgContent = java.lang.StringBuilder()
            // The range 0..size-1 is empty for an empty list. A null list, or a null msg,
            // machineId or frozenMoney, hits a !! and jumps to the catch, leaving the strings
            // partly built.
            for (index in 0..terminalFrozenList?.size!! - 1) {
                frozenMoney?.append(terminalFrozenList?.get(index)?.frozenMoney + ";")
                // The message is lowercased before replacing, so the placeholders match in any
                // case while the inserted values keep their own case. For example, "Terminal
                // MachineId owes FrozenMoney" with machineId "A1" and amount 50 becomes "terminal
                // A1 owes 50;".
                frozenMsgContent?.append(
                    terminalFrozenList?.get(index)?.msg!!.lowercase(Locale.getDefault()).replace(
                        "machineid", terminalFrozenList?.get(index)?.machineId!!
                    ).replace("frozenmoney", terminalFrozenList?.get(index)?.frozenMoney!!) + ";"
                )
            }
        } catch (e: Exception) {
            // Failures above are only logged, and the click handlers below are still set up.
            Logger.e(e.message)
        }
        // Asks for a new code by sending an empty code value with requestType 0.
        findViewById<TextView>(R.id.tv_get_phone).setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                //获取验证码
                requestVeriftyPhoneCode(true,bankReversePhoneNumber,"")
            }
        }
        findViewById<Button>(R.id.btn_next).setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                //网络请求校验手机号验证码是否正确
                if (checkNull()) {
                    requestVeriftyPhoneCode(false,bankReversePhoneNumber,phoneCodeNumber)
                }
            }
        }
    }

    /**
     * Stores the typed code in phoneCodeNumber as a side effect, so it must run before
     * requestVeriftyPhoneCode reads that field. An empty code is checked first and refocuses the
     * field with the keyboard shown; after that, a code must already have been requested.
     */
    private fun checkNull(): Boolean {
        phoneCodeNumber = findViewById<EditText>(R.id.et_phone_code).text.toString().trim()
        if (TextUtils.isEmpty(phoneCodeNumber)) {
            ToastUtils.showShort(mContext, getString(R.string.tv_open_service_phone_code_hint))
            findViewById<EditText>(R.id.et_phone_code).requestFocus()
            showKeyboard(findViewById<EditText>(R.id.et_phone_code))
            return false
        }
        if (!isGetPhoneCode) {
            ToastUtils.showShort(mContext, getString(R.string.tv_open_service_get_phone_code))
            return false
        }
        return true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        var bResult: Boolean
        when (keyCode) {
            // Back always finishes this screen and consumes the key without passing it to the
            // superclass.
            KeyEvent.KEYCODE_BACK -> {
                finish()
                bResult = true
            }
            else -> bResult = super.onKeyDown(keyCode, event)
        }
        return bResult
    }

    /**
     * 倒计时
     */
    internal fun startCountDownTime() {
        // Runs 60 s with 1 s ticks, and the label shows whole seconds left, so 42 900 ms shows 42.
        // The link stays disabled until onFinish restores its text and enables it.
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.tv_get_phone).text = ("" + millisUntilFinished / 1000
                        + getString(R.string.tv_get_code_after_text))
                findViewById<TextView>(R.id.tv_get_phone).isEnabled = false
            }

            override fun onFinish() {
                findViewById<TextView>(R.id.tv_get_phone).text =
                    resources.getString(R.string.tv_get_phone_code_text)
                findViewById<TextView>(R.id.tv_get_phone).isEnabled = true
            }
        }
        countDownTimer?.start()
    }

    override fun onDestroy() {
        // Cancelling stops further ticks from touching views after the activity is destroyed.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    override fun getLoadingTargetView(): View? {
        return null
    }

    /**
     * isGetCode chooses requestType "0" to send a code or "1" to verify the given code.
     */
    private fun requestVeriftyPhoneCode(isGetCode: Boolean, phoneNumber: String, phoneCodeNumber: String) {
        // TreeMap keeps keys sorted, so the signing helper receives them in a fixed order.
        val map: MutableMap<String, String> = TreeMap()
        if (isGetCode) {
            map["requestType"] = "0"//获取验证码
        } else {
            map["requestType"] = "1"//验证验证码
        }

        map["phoneNum"] = phoneNumber

        // The signature is computed while the map holds only requestType and phoneNum; code,
        // merchantId and the frozen strings are added afterwards and are not passed to it.
        val sign = AppUtils.getAppMd5String(map, AppUtils.SIGN_KEY)
        map["sign"] = sign

        map["code"] = phoneCodeNumber

        map["merchantId"] = merchantId

        // Both strings come from initViewsAndEvents and are empty when the frozen list has no
        // entries.
        map["frozenMessage"] = frozenMsgContent.toString()

        map["frozenMoney"] = frozenMoney.toString()

        val impl: MerchantManagerImpl = MerchantManagerImpl()
        val baseUrl: String = DynamicUrlManager.getInstance().getMsgURL() + "merchant/register/verificationCode"
        val phoneCodeReqModel: PhoneCodeReqModel =
            TransMapToBeanUtils.mapToBean(
                map,
                PhoneCodeReqModel::class.java
            ) as PhoneCodeReqModel
        // bindToLifecycle ties the request's subscription to this activity's lifecycle.
        impl.phoneCodeVerify(baseUrl, phoneCodeReqModel)
            .compose(this.bindToLifecycle())
            .subscribe(PhoneCodeVerifySubscriber(isGetCode, this))
    }

    /**
     * The signature covers only merchantCode, operate and machines, since those are the entries
     * present when it is computed.
     */
    internal fun requestBindDevice() {
        val map: MutableMap<String, String> = TreeMap()
        map["merchantCode"] = merchantCode

        if (isModify) {
            map["operate"] = "1"
        } else {
            map["operate"] = "0"
        }

        map["machines"] = deviceInfo

        val sign = AppUtils.getAppMd5String(map, AppUtils.SIGN_KEY)
        map["sign"] = sign

        map["upIntoType"] = upIntoType

        if("YYL".contentEquals("JSH")){
            map["creditCardFeeRate"] = ""
            map["debitCardFeeRate"] = ""
            map["debitCardTopFee"] = ""

            map["wechatT1FeeRate"] = ""
            map["alipayT1FeeRate"] = ""

            map["unionpayCreditCardAbove1000FeeRate"] = ""
            map["unionpayDebitCardAbove1000FeeRate"] = ""

            map["unionpayCreditCardBelow1000FeeRate"] = ""
            map["unionpayDebitCardBelow1000FeeRate"] = ""
        } else {
            // upIntoType "2" sends the three card fee fields empty; any other value sends the
            // values from the extras.
            if (upIntoType == "2") {
                map["creditCardFeeRate"] = ""
                map["debitCardFeeRate"] = ""
                map["debitCardTopFee"] = ""
            } else {
                map["creditCardFeeRate"] = creditCardFeeRate
                map["debitCardFeeRate"] = debitCardFeeRate
                map["debitCardTopFee"] = debitCardTopFee
            }
            map["wechatT1FeeRate"] = wechatFeeRate
            map["alipayT1FeeRate"] = alipayFeeRate

            map["unionpayCreditCardAbove1000FeeRate"] = creditCardAboveThousandFee
            // The debit-card unionpay fields reuse the credit-card values, so each of the above-
            // and below-1000 values is sent under two keys.
            map["unionpayDebitCardAbove1000FeeRate"] = creditCardAboveThousandFee

            map["unionpayCreditCardBelow1000FeeRate"] = creditCardBelowThousandFee
            map["unionpayDebitCardBelow1000FeeRate"] = creditCardBelowThousandFee
        }

        val impl: MerchantManagerImpl =
            MerchantManagerImpl()
        val baseUrl: String = DynamicUrlManager.getInstance().getMsgURL() + "merchant/register/bindMachines"
        val bindTerminalReqModel: BindTerminalReqModel =
            TransMapToBeanUtils.mapToBean(
                map,
                BindTerminalReqModel::class.java
            ) as BindTerminalReqModel
        // As with the code request, the subscription is bound to this activity's lifecycle.
        impl.bindTerminalInfo(baseUrl, bindTerminalReqModel)
            .compose(this.bindToLifecycle())
            .subscribe(BindDeviceSubscriber(this))
    }
}
