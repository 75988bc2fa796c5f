package com.melneria.agentlibrary.present.listener

import com.melneria.agentlibrary.entity.response.SdkResponseModel

/** Told how an onboarding started by MelneriaSdkInterface.sdkDatas ended. */
interface AddMerchantListener {
    fun _onAccept(baseData: SdkResponseModel)
}
