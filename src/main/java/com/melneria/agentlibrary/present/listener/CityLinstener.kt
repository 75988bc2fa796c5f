/*
 * Three callbacks that carry a city name, a province name and a location string.
 */
package com.melneria.agentlibrary.present.listener

interface CityLinstener {
    fun cityName(cityName: String)
    fun provinceName(provinceName: String)
    fun cityLocation(location: String)
}
