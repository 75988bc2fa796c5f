/*
 * Two factory variants, plus the FACTOR_YTYPE string constant shared through the companion object.
 */
package com.melneria.agentlibrary.config

enum class FactoryType {
    WAN_SHANG_TONG,
    YOU_YI_LIAN;

    companion object {
        const val FACTOR_YTYPE = "YYL"
    }
}
