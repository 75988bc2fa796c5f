/*
 * Drives a one-at-a-time picture upload loop. Each accepted reply advances the screen's index and
 * either uploads the next picture or, after the last, submits the merchant. A refusal stops the
 * loop where it is.
 */
package com.melneria.agentlibrary.activity.simple

import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.melneria.agentlibrary.entity.response.FirstAddMerRepModel

/** One picture stored: the next one goes up, and after the last the merchant is submitted. */
class RequestUpdateSubscriber(activity: ToolBarActivity) : AgentRequestSubscriber<FirstAddMerRepModel>(activity) {
    override fun _onNext(model: FirstAddMerRepModel) {
        // bizCode must also be "00"; a missing data object counts as a refusal.
        if (!model.isOk || model.data?.bizCode != "00") return fail(model.returnMsg, model.data?.bizMsg)
        when (val screen = screen) {
            is AllImageUploadActivity -> {
                screen.i++
                if (screen.i < screen.filterImageList!!.size) screen.requestUpdate() else screen.uploadMerchantInfo()
            }
            is ImageUploadActivity -> {
                screen.currentIndex++
                if (screen.currentIndex < screen.photoString.size) screen.requestUpdate() else screen.uploadMerchantInfo()
            }
        }
    }
}
