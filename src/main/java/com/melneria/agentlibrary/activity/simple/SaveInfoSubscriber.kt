package com.melneria.agentlibrary.activity.simple

import com.melneria.agentlibrary.entity.response.SaveMerchantRespModel

/** A new merchant saved: its pictures go up, then the terminal step opens with its code and id. */
class SaveInfoSubscriber(private val activity: MerchantBaseActivity) : AgentRequestSubscriber<SaveMerchantRespModel>(activity) {
    override fun _onNext(model: SaveMerchantRespModel) {
        if (!model.isOk || model.data == null) return fail(model.returnMsg)
        activity.mSaveMerchantInfo = model
        activity.stepType = 1
        activity.uploadPicInfo()
    }
}
