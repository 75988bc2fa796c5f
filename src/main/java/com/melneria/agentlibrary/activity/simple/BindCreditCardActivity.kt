/*
 * Sends the merchant registration data received as JSON, plus a typed credit card number, to the
 * creditCardCertificate endpoint. On success the card is kept in SharedInfo. The result carries
 * the certificate id from the reply, or the one passed in if the reply has none, plus an
 * authAgentCreditBankCard flag. A refusal shows the business message, or else the return message,
 * and the screen stays open.
 */
package com.melneria.agentlibrary.activity.simple

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.google.gson.Gson
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.config.SharedInfo
import com.melneria.agentlibrary.entity.request.CheckCreditCardReqModel
import com.melneria.agentlibrary.entity.response.CheckCreditCardRepModel
import com.melneria.agentlibrary.present.impl.MerchantManagerImpl
import com.melneria.agentlibrary.utils.ToastUtils
import com.melneria.agentlibrary.utils.url.DynamicUrlManager

/**
 * The merchant's credit card, certified with the merchant data the base info step sent; the
 * certificate id comes back to it.
 */
class BindCreditCardActivity : ToolBarActivity() {
    private var register = CheckCreditCardReqModel()
    private var certificateId = ""

    override fun getBundleExtras(extras: Bundle) {
        // A missing extra parses "{}" into an empty request, so the call still goes out with only
        // the fields set on tap.
        register = Gson().fromJson(extras.getString("prefes_merchant_register_info", "{}"), CheckCreditCardReqModel::class.java)
        certificateId = extras.getString("prefes_merchant_register_certificateId", "")
    }

    override fun getContentViewLayoutID() = R.layout.activity_agent_bind_credit_card

    override fun getLoadingTargetView(): View? = null

    override fun initToolBar() {
        mToolbar.setCenterTitle(getString(R.string.bind_credit_card_title))
    }

    override fun initViewsAndEvents() {
        findViewById<View>(R.id.btn_next).setOnClickListener {
            // All spaces are removed, so a number typed in groups, like "6222 0000", is sent as
            // "62220000".
            val card = findViewById<EditText>(R.id.et_credit_card).text.toString().replace(" ", "")
            if (card.isEmpty()) return@setOnClickListener ToastUtils.showShort(mContext, getString(R.string.bind_credit_card_hint))
            register.creditCardNo = card
            register.certificateType = "2"
            register.certificateId = certificateId
            // The base URL is read on each tap rather than stored, so each attempt uses whatever
            // msgURL holds at that moment.
            MerchantManagerImpl().requestCheckCreditCard(DynamicUrlManager.getInstance().msgURL + "merchant/register/creditCardCertificate", register)
                .subscribe(object : AgentRequestSubscriber<CheckCreditCardRepModel>(this) {
                    override fun _onNext(model: CheckCreditCardRepModel) {
                        if (model.data?.isOk != true) return fail(model.returnMsg, model.data?.bizMsg)
                        SharedInfo.settleCreditBankAccount = card
                        setResult(RESULT_OK, Intent()
                            .putExtra("prefes_merchant_register_certificateId", model.data.certificateId ?: certificateId)
                            .putExtra("authAgentCreditBankCard", true))
                        finish()
                    }
                })
        }
    }
}
