/*
 * AddMerTwoImpl calls provinceName, then cityName, then merLocation.
 */
package com.melneria.agentlibrary.present.listener

interface AddMerTwoListener {
    fun provinceName(provinceName: String)
    fun cityName(cityName: String)
    fun merLocation(merLocation: String?)
}
