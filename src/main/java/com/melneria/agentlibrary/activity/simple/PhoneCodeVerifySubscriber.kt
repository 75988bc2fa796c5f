package com.melneria.agentlibrary.activity.simple

import com.melneria.agentlibrary.entity.response.PublicBaseRepModel

/** An SMS code sent (the countdown starts) or accepted (the machines are bound). */
class PhoneCodeVerifySubscriber(private val isGetCode: Boolean, private val activity: OpenServiceNoticeActivity) :
    AgentRequestSubscriber<PublicBaseRepModel>(activity) {
    override fun _onNext(model: PublicBaseRepModel) {
        if (!model.isOk) return fail(model.returnMsg)
        if (isGetCode) {
            activity.isGetPhoneCode = true
            activity.startCountDownTime()
        } else {
            activity.requestBindDevice()
        }
    }
}
