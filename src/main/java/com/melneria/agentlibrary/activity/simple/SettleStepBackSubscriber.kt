package com.melneria.agentlibrary.activity.simple

import com.melneria.agentlibrary.entity.response.PublicBaseRepModel

/** The settlement info updated after a step back: on to the terminal step. */
class SettleStepBackSubscriber(private val activity: MerchantSettleActivity) : AgentRequestSubscriber<PublicBaseRepModel>(activity) {
    override fun _onNext(model: PublicBaseRepModel) {
        if (model.isOk) activity.goToNextStep(0) else fail(model.returnMsg)
    }
}
