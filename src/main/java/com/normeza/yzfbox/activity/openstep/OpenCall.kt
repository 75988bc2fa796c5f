/*
 * Two fire-and-forget functions post a callback string to the box service, one to the Callback
 * endpoint and one to Callbackuser. Each builds a TreeMap with appId, the given callback text and
 * the cid from MyApplication.yzfid, and passes that map to CustomRequestInterceptor's
 * setAccessToken and setPhoneAndVoucher. It then sends the map asynchronously through
 * wikiApiServe.baiduocrimg. Both callbacks are empty, so callers never learn whether the post
 * worked.
 */
package com.normeza.yzfbox.activity.openstep

import com.google.gson.JsonObject
import com.telladex.lib_net.net.interceptor.CustomRequestInterceptor
import com.normeza.yzfbox.MyApplication
import com.normeza.yzfbox.base.CustomRetrofit
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun callyzf(js:String) {
    // TreeMap keeps the parameters sorted by key.
    val paramsMap = TreeMap<String, String>()
    paramsMap["appId"] = "YOUR_APP_ID"
    paramsMap["callback"] = js
    paramsMap["cid"] = MyApplication.yzfid
    val params = paramsMap
    CustomRequestInterceptor().apply {
        setAccessToken(params)
        setPhoneAndVoucher(params)
    }
    CustomRetrofit.wikiApiServe.baiduocrimg(
            "https://api.boxservice.example/api.php/Shoubeicb/Callback",
            params).enqueue(object :Callback<JsonObject>{
        override fun onFailure(call: Call<JsonObject>, t: Throwable) {

        }

        override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {

        }

    } )
}

/**
 * Same request as callyzf, sent to the Callbackuser URL instead.
 */
fun callyzfuser(js:String) {
    val paramsMap = TreeMap<String, String>()
    paramsMap["appId"] = "YOUR_APP_ID"
    paramsMap["callback"] = js
    paramsMap["cid"] = MyApplication.yzfid
    val params = paramsMap
    CustomRequestInterceptor().apply {
        setAccessToken(params)
        setPhoneAndVoucher(params)
    }
    CustomRetrofit.wikiApiServe.baiduocrimg(
            "https://api.boxservice.example/api.php/Shoubeicb/Callbackuser",
            params).enqueue(object :Callback<JsonObject>{
        override fun onFailure(call: Call<JsonObject>, t: Throwable) {

        }

        override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {

        }

    } )
}
