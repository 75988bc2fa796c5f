package com.melneria.agentlibrary.activity.simple

import com.melneria.agentlibrary.entity.response.PublicBaseRepModel

/** The settlement info of an existing merchant updated: back to the detail screen. */
class SettleModifySubscriber(private val activity: MerchantSettleActivity) : AgentRequestSubscriber<PublicBaseRepModel>(activity) {
    override fun _onNext(model: PublicBaseRepModel) {
        if (model.isOk) activity.goToNextStep(2) else fail(model.returnMsg)
    }
}
