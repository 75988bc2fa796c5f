package com.melneria.agentlibrary.activity.simple

import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.melneria.agentlibrary.entity.response.FirstAddMerRepModel

/** A picture deleted on the server; only a refusal is shown. */
class DeleteImageSubscriber(activity: ToolBarActivity) : AgentRequestSubscriber<FirstAddMerRepModel>(activity) {
    override fun _onNext(model: FirstAddMerRepModel) {
        if (!model.isOk) fail(model.returnMsg)
    }
}
