package com.melneria.agentlibrary.activity.simple

import com.melneria.agentlibrary.entity.response.SaveMerchantRespModel

/** The settlement info saved: on to the terminal step with the merchant's code and id. */
class SettleSaveSubscriber(private val activity: MerchantSettleActivity) : AgentRequestSubscriber<SaveMerchantRespModel>(activity) {
    override fun _onNext(model: SaveMerchantRespModel) {
        if (!model.isOk || model.data == null) return fail(model.returnMsg)
        activity.mSaveMerchantInfo = model
        activity.goToNextStep(1)
    }
}
