package com.melneria.agentlibrary

import android.app.Application
import com.melneria.agentlibrary.utils.url.DynamicUrlManager

class GlobalApp private constructor() {
    var application: Application? = null
        private set

    /** Called by the host application once: the SDK's preferences and hosts come from it. */
    fun initMelneRiaSDK(app: Application) {
        application = app
        DynamicUrlManager.getInstance().init(app)
    }

    companion object {
        private val instance = GlobalApp()

        fun getInstance(): GlobalApp = instance
    }
}
