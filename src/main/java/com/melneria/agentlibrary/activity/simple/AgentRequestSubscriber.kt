package com.melneria.agentlibrary.activity.simple

import com.axl.android.frameworkbase.net.utils.ProgressSubscriber
import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.melneria.agentlibrary.utils.ToastUtils
import com.melneria.agentlibrary.utils.url.DynamicUrlManager

/**
 * A request of an onboarding screen: a failure is shown, and a failed connection moves to the
 * next host as the other subscribers do.
 */
abstract class AgentRequestSubscriber<T>(protected val screen: ToolBarActivity) : ProgressSubscriber<T>(screen) {

    protected fun fail(returnMsg: String?, bizMsg: String? = null) {
        ToastUtils.showShort(screen.mContext, if (bizMsg.isNullOrEmpty()) returnMsg else bizMsg)
    }

    override fun _onError(message: String?) {
        ToastUtils.showShort(screen.mContext, message)
        if (message!!.contentEquals("请求失败，请稍后再试...")) {
            DynamicUrlManager.getInstance().setMsgURL()
        }
    }
}
