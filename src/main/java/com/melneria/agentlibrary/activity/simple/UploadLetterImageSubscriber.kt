package com.melneria.agentlibrary.activity.simple

import com.melneria.agentlibrary.entity.response.FirstAddMerRepModel

/** The commitment letter (112) stored, then the photo holding it (113), then the machines are bound. */
class UploadLetterImageSubscriber(private val imageType: String, private val activity: CommitmentLetterUploadActivity) :
    AgentRequestSubscriber<FirstAddMerRepModel>(activity) {
    override fun _onNext(model: FirstAddMerRepModel) {
        if (!model.isOk || model.data?.bizCode != "00") return fail(model.returnMsg, model.data?.bizMsg)
        if (imageType == "112") activity.uploadLetterImage("113") else activity.requestBindDevice()
    }
}
