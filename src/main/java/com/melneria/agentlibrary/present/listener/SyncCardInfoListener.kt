/*
 * Receives a SellectInfoModel alongside a MerSellectInfoRepModel, whose data is itself a
 * SellectInfoModel subclass.
 */
package com.melneria.agentlibrary.present.listener

import com.melneria.agentlibrary.entity.response.MerSellectInfoRepModel
import com.melneria.agentlibrary.entity.response.SellectInfoModel

interface SyncCardInfoListener {
    fun onReceiveSyncCardInfo(mSellectInfoModel: SellectInfoModel, merSellectInfoRepModel: MerSellectInfoRepModel)
}
