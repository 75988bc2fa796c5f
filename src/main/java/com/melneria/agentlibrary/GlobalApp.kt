package com.melneria.agentlibrary

import android.app.Application

class GlobalApp private constructor() {
    var application: Application? = null
        private set

    fun initMelneRiaSDK(app: Application) {
        application = app
    }

    companion object {
        private val instance = GlobalApp()

        fun getInstance(): GlobalApp = instance
    }
}
