/*
 * Starts onboarding from a string map, and the listener hears how it ended.
 */
package com.melneria.agentlibrary.present.listener

import android.content.Context

interface MelneriaSdkInterface {
    fun sdkDatas(context: Context?, map: Map<String, String>, addMerchantListener: AddMerchantListener)
}
