package com.melneria.agentlibrary.present.listener

import com.melneria.agentlibrary.entity.response.SdkResponseModel

/** Told how a completion started by QueryDetailsSdkInterface.queryDetailsDatas ended. */
interface ModifyMerchantListener {
    fun _onAccept(sdkResponseModel: SdkResponseModel)
}
