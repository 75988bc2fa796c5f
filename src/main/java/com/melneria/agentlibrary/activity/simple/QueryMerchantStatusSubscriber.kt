package com.melneria.agentlibrary.activity.simple

import com.melneria.agentlibrary.entity.response.QueryMerStatusRepModel

/** The state of the merchant's steps; without an answer the three steps show as still to complete. */
class QueryMerchantStatusSubscriber(private val activity: MerchantDetailActivity) : AgentRequestSubscriber<QueryMerStatusRepModel>(activity) {
    override fun _onNext(model: QueryMerStatusRepModel) {
        if (!model.isOk) fail(model.returnMsg)
        activity.setDataToView(if (model.isOk) model.data else null)
    }
}
