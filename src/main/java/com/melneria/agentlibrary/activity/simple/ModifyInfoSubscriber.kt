package com.melneria.agentlibrary.activity.simple

import com.melneria.agentlibrary.entity.response.PublicBaseRepModel

/** An existing merchant's base info updated: its pictures go up, then the screen returns to the detail screen. */
class ModifyInfoSubscriber(private val activity: MerchantBaseActivity) : AgentRequestSubscriber<PublicBaseRepModel>(activity) {
    override fun _onNext(model: PublicBaseRepModel) {
        if (!model.isOk) return fail(model.returnMsg)
        activity.stepType = 2
        activity.uploadPicInfo()
    }
}
