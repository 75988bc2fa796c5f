/*
 * Picks a province and city through pickAddress and hands the names to AddMerTwoListener one at a
 * time. Any county is ignored.
 */
package com.melneria.agentlibrary.present.impl

import android.content.Context
import com.melneria.agentlibrary.present.listener.AddMerTwoListener

/**
 * The bank's city picker of the old second add-merchant screen.
 */
class AddMerTwoImpl(private val listener: AddMerTwoListener) {

    fun chooseLocation(context: Context) {
        pickAddress(context) { province, city, _ ->
            listener.provinceName(province.areaName)
            listener.cityName(city.areaName)
            // Sent last, after both names, as "A-B" with no county part.
            listener.merLocation("${province.areaName}-${city.areaName}")
        }
    }
}
