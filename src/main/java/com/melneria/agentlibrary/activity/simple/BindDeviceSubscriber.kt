/*
 * Handles a device-binding reply: an OK reply closes the screen that sent the request; otherwise
 * the return message is shown and the screen stays open.
 */
package com.melneria.agentlibrary.activity.simple

import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.melneria.agentlibrary.entity.response.PublicBaseRepModel

/** The machines bound: the screen closes. */
class BindDeviceSubscriber(activity: ToolBarActivity) : AgentRequestSubscriber<PublicBaseRepModel>(activity) {
    override fun _onNext(model: PublicBaseRepModel) {
        if (model.isOk) screen.finish() else fail(model.returnMsg)
    }
}
