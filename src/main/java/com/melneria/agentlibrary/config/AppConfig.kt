package com.melneria.agentlibrary.config

object AppConfig {
    /** True once the merchant's base info is saved and the user has gone on to the next step. */
    var stepBack: Boolean = false
}
