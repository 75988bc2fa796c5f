package com.normeza.yzfbox

import android.content.Context
import com.google.gson.JsonObject
import com.normeza.yzfbox.base.CustomRetrofit
import com.telladex.tudou_shop.net.PrefUtils
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fetches the region tree into the SAVEAddress cache when the cache is empty; the address pickers
 * and region names of the shop screens read it from there.
 */
fun cacheAreas(context: Context) {
    if (PrefUtils.getFromPrefs(context, SAVEAddress, "").isNotEmpty()) return
    CustomRetrofit.wikiApiServe.parsejson(CustomRetrofit.myparam("Additional.Areas", TreeMap())).enqueue(object : Callback<JsonObject> {
        override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
            response.body()?.let { PrefUtils.saveToPrefs(context, SAVEAddress, it.toString()) }
        }

        override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        }
    })
}
