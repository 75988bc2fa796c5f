package com.melneria.agentlibrary.activity.simple

import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.melneria.agentlibrary.entity.response.PublicBaseRepModel
import com.melneria.agentlibrary.utils.RxBus
import com.melneria.agentlibrary.utils.ToastUtils

/**
 * The merchant submitted for approval. From a document screen it is an onboarding that succeeded;
 * from the detail screen a completed merchant ("modify_merchant_success"). The screen closes.
 */
class UploadMerchantInfoSubscriber(activity: ToolBarActivity) : AgentRequestSubscriber<PublicBaseRepModel>(activity) {
    override fun _onNext(model: PublicBaseRepModel) {
        if (!model.isOk) return fail(model.returnMsg)
        ToastUtils.showShort(screen.mContext, model.returnMsg)
        when (val screen = screen) {
            is AllImageUploadActivity -> screen.uploadMerchantInfoSuccess()
            is ImageUploadActivity -> screen.uploadMerchantInfoSuccess()
            else -> RxBus.getInstance().post("modify_merchant_success")
        }
        screen.finish()
    }
}
