package com.melneria.agentlibrary

import com.melneria.agentlibrary.present.impl.MelneriaDetailsSdkImlp
import com.melneria.agentlibrary.present.impl.MelneriaSdkImpl
import com.melneria.agentlibrary.present.listener.MelneriaSdkInterface
import com.melneria.agentlibrary.present.listener.QueryDetailsSdkInterface

/**
 * The SDK's entry points. Each is one object for the whole process: its success observer on RxBus
 * is registered once (SharedInfo), bound to that object.
 */
class APIProcxy {
    companion object {
        private val melneriaImpl = MelneriaSdkImpl()
        private val melneriaDetailsImpl = MelneriaDetailsSdkImlp()

        /** Onboards a new merchant: sdkDatas(activity, {account, other, ...}, listener). */
        fun getMelneriaImpl(): MelneriaSdkInterface = melneriaImpl

        /** Completes or modifies a merchant: queryDetailsDatas(activity, {account, merchantCode, ...}, listener). */
        fun getMelneriaDetailsImpl(): QueryDetailsSdkInterface = melneriaDetailsImpl
    }
}
