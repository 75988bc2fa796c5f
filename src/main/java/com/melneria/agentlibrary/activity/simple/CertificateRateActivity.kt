/*
 * Shows the fee rates for a terminal binding and, once the user confirms, sends the bind request
 * to the server. `getBundleExtras` loads the merchant code, device info, rate strings and JSON fee
 * lists from the launching intent. `initViewsAndEvents` fills the rate labels from the first
 * parsed `FeeContent` and wires the two buttons. Submit runs `requestBindDevice`, which builds a
 * sorted parameter map, signs part of it, adds the rate fields and posts it. The screen finishes
 * on a response or shows a toast on error.
 */
package com.melneria.agentlibrary.activity.simple

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.entity.request.BindTerminalReqModel
import com.melneria.agentlibrary.entity.response.PublicBaseRepModel
import com.melneria.agentlibrary.entity.response.CollectFeeContent
import com.melneria.agentlibrary.entity.response.FeeContent
import com.melneria.agentlibrary.present.impl.MerchantManagerImpl
import com.melneria.agentlibrary.utils.AppUtils
import com.melneria.agentlibrary.utils.TransMapToBeanUtils
import com.melneria.agentlibrary.utils.url.DynamicUrlManager

import io.reactivex.FlowableSubscriber
import org.reactivestreams.Subscription

import java.util.TreeMap

/**
 * 资费确认界面，确认后提交绑定设备
 */
class CertificateRateActivity : ToolBarActivity(), View.OnClickListener {
    /**
     * Parsed from the `agent_fee_content_msg` JSON extra, and used only to fill the rate labels.
     */
    private var feeContentList: List<FeeContent>? = null

    /**
     * 资费变更时为true
     */
    var isModify = false
    var merchantId: String = ""
    /**
     * Trimmed and sent as `merchantCode`, which is one of the three signed parameters.
     */
    private var merchantCode = ""
    var merchantName: String = ""

    /**
     * 入网绑定的设备信息
     */
    private var deviceInfo = ""

    /**
     * 信用卡费率
     */
    private var creditCardFeeRate = ""

    /**
     * 借记卡费率
     */
    private var debitCardFeeRate = ""

    /**
     * 借记卡封顶
     */
    private var debitCardTopFee = ""

    /**
     * 微信费率
     */
    private var wechatFeeRate = ""

    /**
     * 支付宝费率
     */
    private var alipayFeeRate = ""

    /**
     * 银联二维码大于一千扫码费率
     */
    private var creditCardAboveThousandFee = ""

    /**
     * 银联二维码小于等于一千扫码费率
     */
    private var creditCardBelowThousandFee = ""
    var merchantGrade = ""
    var settleAccountType = ""
    /**
     * Decides whether card rates are sent: when the value is "2", the card rate fields go out
     * blank.
     */
    private var upIntoType = ""
    var account = ""
    private var collectFeeList: List<CollectFeeContent>? = null

    /**
     * 得到传递过来的数据
     */
    override protected fun getBundleExtras(extras: Bundle) {
        account = extras.getString("account", "").trim()
        isModify = extras.getBoolean("is_modify", false)
        merchantId = extras.getString("merchantId", "")
        merchantGrade = extras.getString("agent_merchant_base_grade", "")
        merchantName = extras.getString("agent_merchantName", "")
        merchantCode = extras.getString("prefes_merchant_code", "")
        deviceInfo = extras.getString("agent_bind_terminal_info", "")
        creditCardFeeRate = extras.getString("agent_creditCard_FeeRate", "")
        debitCardFeeRate = extras.getString("agent_debitCard_FeeRate", "")
        debitCardTopFee = extras.getString("agent_debitCard_TopFee", "")
        wechatFeeRate = extras.getString("agent_wechat_Fee", "")
        alipayFeeRate = extras.getString("agent_aliapy_Fee", "")
        creditCardAboveThousandFee = extras.getString("agent_unionpay_above_thousand", "")
        creditCardBelowThousandFee = extras.getString("agent_unionpay_below_thousand", "")
        settleAccountType = extras.getString("agent_merchant_settle_accounttype", "")
        upIntoType = extras.getString("agent_merchant_upintotype", "")
        val feeContentJson = extras.getString("agent_fee_content_msg", "")
        val collectFeeJson = extras.getString("agent_collect_fee_msg", "")
        // The anonymous `TypeToken` subclass carries the generic `List<FeeContent>` type to Gson
        // at runtime. Malformed JSON makes Gson throw `JsonSyntaxException`, which is not caught
        // here.
        feeContentList = Gson().fromJson<List<FeeContent>>(feeContentJson, object : TypeToken<List<FeeContent>>() {}.type)
        collectFeeList = Gson().fromJson<List<CollectFeeContent>>(collectFeeJson, object : TypeToken<List<CollectFeeContent>>() {}.type)
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_certificate_rate_info
    }

    override protected fun getLoadingTargetView(): View? {
        return null
    }

    override fun initViewsAndEvents() {

        // Only the first entry is shown, and the check guards against a null or empty list. A null
        // field is rendered as "--" plus its unit, so a `debitcardRate` of "0.55" shows "0.55%"
        // and a missing one shows "--%".
        if (feeContentList != null && !feeContentList!!.isEmpty()) {
            val content = feeContentList!![0]

            //借记卡

            val debitRate = if (content.debitcardRate != null) content.debitcardRate else "--"
            (findViewById(R.id.tv_debit_rate) as TextView).setText(debitRate + "%")
            // The debit cap is shown in yuan, not as a percentage.
            val debitFee = if (content.debitAmount != null) content.debitAmount else "--"
            (findViewById(R.id.tv_debit_fee) as TextView).setText(debitFee + "元")

            //信用卡
            val creditRate = if (content.creditcardRate != null) content.creditcardRate else "--"
            (findViewById(R.id.tv_credit_rate) as TextView).setText(creditRate + "%")

            //银联二维码
            val unionUpRate = if (content.unionPayScanUpRate != null) content.unionPayScanUpRate else "--"
            (findViewById(R.id.tv_unionpay_up) as TextView).setText(unionUpRate + "%")
            // `unionPayScanUpRate` fills the above-1000 label and `unionPayScanRate` fills the
            // at-or-below-1000 label.
            val unionBelowRate = if (content.unionPayScanRate != null) content.unionPayScanRate else "--"
            (findViewById(R.id.tv_unionpay_below) as TextView).setText(unionBelowRate + "%")

            //支付宝费率
            val alipayRate = if (content.aliPayRate != null) content.aliPayRate else "--"
            (findViewById(R.id.tv_alipay_rate) as TextView).setText(alipayRate + "%")

            //微信费率
            val wechatRate = if (content.wechatRate != null) content.wechatRate else "--"
            (findViewById(R.id.tv_wechat_rate) as TextView).setText(wechatRate + "%")
        }

        // One variable is reused, because both buttons share this activity as their click
        // listener.
        var btn = findViewById(R.id.btnSubmit) as Button
        btn.setOnClickListener(this)
        btn = findViewById(R.id.btnCancel) as Button
        btn.setOnClickListener(this)
    }

    override fun initToolBar() {
        mToolbar.setCenterTitle(R.string.title_machine_fee_notice)
    }

    /**
     * Views other than the two buttons, including a null view, are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnCancel -> finish()
            R.id.btnSubmit -> requestBindDevice()
            else -> {
            }
        }
    }

    /**
     * 提交请求，绑定设备
     */
    private fun requestBindDevice() {
        // A `TreeMap` keeps the keys in natural sorted order, so the signing helper sees the
        // entries in a fixed key order.
        val map = TreeMap<String, String>()
        map.put("merchantCode", merchantCode.trim());
        //1.资费变更   0.新入网

        if (isModify) {
            map.put("operate", "1")
        } else {
            map.put("operate", "0")
        }
        map.put("machines", deviceInfo.trim())
        // The signature is computed from the map as it stands at this point, holding only
        // `merchantCode`, `operate` and `machines`. Keys put afterwards, including `sign` itself,
        // are not part of its input.
        val paramSign = AppUtils.getAppMd5String(map, AppUtils.SIGN_KEY)
        map.put("sign", paramSign)
        map.put("upIntoType", upIntoType)

        if ("YYL".contentEquals("JSH")) {
            map.put("creditCardFeeRate", "")
            map.put("debitCardFeeRate", "")
            map.put("debitCardTopFee", "")
            map.put("wechatT1FeeRate", "")
            map.put("alipayT1FeeRate", "")
            map.put("unionpayCreditCardAbove1000FeeRate", "")
            map.put("unionpayDebitCardAbove1000FeeRate", "")
            map.put("unionpayCreditCardBelow1000FeeRate", "")
            map.put("unionpayDebitCardBelow1000FeeRate", "")
        } else {
            // In this branch, the WeChat, Alipay and UnionPay scan rates are always sent after the
            // card rates. The same above-1000 value goes under both the credit and debit keys, and
            // likewise for the below-1000 value.
            if (upIntoType.equals("2")) {
                map.put("creditCardFeeRate", "")
                //借记卡费率
                map.put("debitCardFeeRate", "")
                //借记卡封顶
                map.put("debitCardTopFee", "")
            } else {
                // These values are forwarded exactly as received in the extras, without trimming.
                map.put("creditCardFeeRate", creditCardFeeRate)
                //借记卡费率
                map.put("debitCardFeeRate", debitCardFeeRate)
                //借记卡封顶
                map.put("debitCardTopFee", debitCardTopFee)
            }
            //微信费率
            map.put("wechatT1FeeRate", wechatFeeRate)
            //支付宝费率
            map.put("alipayT1FeeRate", alipayFeeRate)
            //银联扫码大于1000时的扫码费率
            map.put("unionpayCreditCardAbove1000FeeRate", creditCardAboveThousandFee)
            //银联扫码大于1000时的扫码费率
            map.put("unionpayDebitCardAbove1000FeeRate", creditCardAboveThousandFee)
            //银联扫码小于等于1000时的扫码费率
            map.put("unionpayCreditCardBelow1000FeeRate", creditCardBelowThousandFee)
            //银联扫码小于等于1000时的扫码费率
            map.put("unionpayDebitCardBelow1000FeeRate", creditCardBelowThousandFee)
        }

        val impl = MerchantManagerImpl()
        // The endpoint is built from the base message URL that `DynamicUrlManager` holds at call
        // time.
        val url = DynamicUrlManager.getInstance().msgURL + "merchant/register/bindMachines"
        // The sorted map is converted into a `BindTerminalReqModel` for the request. The result is
        // composed through `bindToLifecycle` from the base activity, so the subscription is tied
        // to this screen's lifecycle.
        impl.bindTerminalInfo(url, TransMapToBeanUtils.mapToBean(map, BindTerminalReqModel::class.java) as BindTerminalReqModel)
                .compose(bindToLifecycle<PublicBaseRepModel>())
                .subscribe(object : FlowableSubscriber<PublicBaseRepModel> {
                    override fun onSubscribe(s: Subscription) {
                        // Requests an unbounded number of items, so the response is delivered
                        // without further demand calls.
                        s.request(Long.MAX_VALUE)
                    }

                    override fun onNext(t: PublicBaseRepModel) {
                        // The response body is not inspected; receiving it closes the screen.
                        finish()
                    }

                    override fun onError(t: Throwable) {
                        // Posts the toast to the main thread whichever thread delivers the error.
                        // It uses the throwable's `toString()` when the message is null.
                        runOnUiThread {
                            Toast.makeText(this@CertificateRateActivity, t.message ?: t.toString(), Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onComplete() {
                    }
                })
    }
}
