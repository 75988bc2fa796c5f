package com.melneria.agentlibrary.activity.simple

import android.os.Bundle
import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.melneria.agentlibrary.entity.response.MerDetailInfoRespModel

/**
 * The merchant's saved info: the base info and settlement screens show it; on the detail screen
 * it opens the document step with the settlement type the documents depend on.
 */
class QueryMerchantInfoSubscriber(activity: ToolBarActivity) : AgentRequestSubscriber<MerDetailInfoRespModel>(activity) {

    override fun _onNext(model: MerDetailInfoRespModel) {
        val data = model.data
        if (!model.isOk || data == null) return fail(model.returnMsg)
        when (val screen = screen) {
            is MerchantBaseActivity -> screen.initData(data)
            is MerchantSettleActivity -> screen.initData(data)
            is MerchantDetailActivity -> {
                val bundle = Bundle()
                bundle.putBoolean("is_modify", true)
                bundle.putString("merchantId", screen.merchantId)
                bundle.putString("agent_merchantName", data.merchantName)
                bundle.putString("account", screen.account)
                bundle.putString("agent_merchant_base_grade", data.merchantGrade)
                bundle.putString("agent_merchant_settle_accounttype", documentSettleType(data))
                screen.openActivity(AllImageUploadActivity::class.java, bundle)
            }
        }
    }

    /**
     * As the base info step gives it: licence and corporate account "0"; licence with the
     * settlement person as legal person "1", or another "2"; no licence "3".
     */
    private fun documentSettleType(data: MerDetailInfoRespModel.MerDetailInfoModel): String = when {
        data.bizLicenseNo.isNullOrEmpty() -> "3"
        data.settleAccountType == "1" -> "0"
        data.legalPersonIdCard.isNullOrEmpty() || data.legalPersonIdCard == data.legalRepresentIdcardNo -> "1"
        else -> "2"
    }
}
