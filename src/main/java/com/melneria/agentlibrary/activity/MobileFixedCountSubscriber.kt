/*
 * Handles a type query for the mobile or fixed field. Success with a non-empty list refills the
 * activity's shared queryTypeList and opens a bottom wheel picker titled add_choose_mer.
 * MobileFixedCountClickListener then copies the pick into the field named by portability. Failures
 * only toast, and request errors may also switch the message server URL. MachineTypesSubscriber
 * fills the same queryTypeList, so the latest response decides what a picker index refers to.
 */
package com.melneria.agentlibrary.activity

import android.content.Context

import com.axl.android.frameworkbase.net.utils.ProgressSubscriber
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.entity.TypeBean
import com.melneria.agentlibrary.entity.response.QueryPosTypeRepModel
import com.melneria.agentlibrary.utils.PublicMethodUtils
import com.melneria.agentlibrary.utils.ToastUtils
import com.melneria.agentlibrary.utils.url.DynamicUrlManager

class MobileFixedCountSubscriber : ProgressSubscriber<QueryPosTypeRepModel> {
    internal var activity: AddMerchantTwoActivity
    /**
     * Compared against "mobile" by the click listener; any other string selects the fixed field.
     */
    internal var portability: String? = null

    constructor(who: AddMerchantTwoActivity, portability: String, context: Context) : super(context) {
        this.activity = who
        this.portability = portability
    }

    override fun _onNext(queryPosTypeRepModel: QueryPosTypeRepModel) {
        if (queryPosTypeRepModel.isOk) {
            // An OK response with null or empty data opens no picker and leaves the old list in
            // place.
            if (queryPosTypeRepModel.getData() != null && queryPosTypeRepModel.getData()!!.size > 0) {
                activity.queryTypeList.clear()
                val size = queryPosTypeRepModel.getData()!!.size
                // Ids are the list indexes as strings, e.g. the third name gets "2".
                for (i in 0 until size) {
                    activity.typeBean = TypeBean()
                    activity.typeBean!!.setName(queryPosTypeRepModel.getData()!![i])
                    activity.typeBean!!.setId(i.toString())
                    activity.typeBean?.let { activity.queryTypeList.add(it) }
                }
                PublicMethodUtils.alertBottomWheelOption(activity.mContext,
                        activity.mContext.getString(R.string.text_cancel), activity.mContext.getString(R.string.add_choose_mer), activity.mContext.getString(R.string.text_true),
                        PublicMethodUtils.getArrayList(activity.queryTypeList), MobileFixedCountClickListener(this))
            }
        } else {
            ToastUtils.showLong(activity.mContext, queryPosTypeRepModel.returnMsg)
        }
    }

    /**
     * message is dereferenced with !!, so it must be non-null after the toast.
     */
    override fun _onError(message: String?) {
        ToastUtils.showLong(activity.mContext, message)
        // a generic request failure switches the message server URL
        if (message!!.contentEquals("请求失败，请稍后再试...")) {
            DynamicUrlManager.getInstance().setMsgURL()
        }
    }
}
