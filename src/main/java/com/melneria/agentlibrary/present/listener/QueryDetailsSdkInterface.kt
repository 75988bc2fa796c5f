/*
 * Like MelneriaSdkInterface, but its map may be null, and ModifyMerchantListener receives the
 * result.
 */
package com.melneria.agentlibrary.present.listener

import android.content.Context

interface QueryDetailsSdkInterface {
    fun queryDetailsDatas(context: Context?, map: Map<String, String>?, addMerchantListener: ModifyMerchantListener)
}
