package com.melneria.agentlibrary.activity.simple

import com.melneria.agentlibrary.entity.response.PublicBaseRepModel

/** The merchant saved before was updated after a step back: its pictures go up, then the terminal step opens again. */
class StepBackModifySubscriber(private val activity: MerchantBaseActivity) : AgentRequestSubscriber<PublicBaseRepModel>(activity) {
    override fun _onNext(model: PublicBaseRepModel) {
        if (!model.isOk) return fail(model.returnMsg)
        activity.stepType = 0
        activity.uploadPicInfo()
    }
}
