/*
 * Sends "Img.Dxl" requests that name an image id, a serial number and a key. Each function
 * enqueues its call and returns at once, passing no result back to the caller. delimgfour takes
 * the serial from MyApplication.serno, while delimgfourno and delimgidcard take it as a parameter.
 * The first two send key "banks" and delimgidcard sends "idcard".
 */
package com.normeza.yzfbox.activity.openstep

import com.google.gson.JsonObject
import com.normeza.yzfbox.MyApplication
import com.normeza.yzfbox.base.CustomRetrofit
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

fun delimgfour(id:String){
    // An empty id returns before any request is built. No other input is checked.
    if (id.length==0)return
    val map = TreeMap<String, String>()
    map["imgid"] = id
    // Read from shared state at call time, so the value is whatever MyApplication.serno holds when
    // this function is called.
    map["serialno"] = MyApplication.serno
    map["key"] = "banks"
    CustomRetrofit.getWikiApiServe().parsejson(CustomRetrofit.myparam("Img.Dxl", map))
        .enqueue(object : Callback<JsonObject> {
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {

            }

            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {

                response.body()
            }
        })
}

/**
 * Sends the same request as delimgfour, with the serial supplied by the caller instead of
 * MyApplication.serno.
 */
fun delimgfourno(id:String,serno:String){
    if (id.length==0)return
    val map = TreeMap<String, String>()
    map["imgid"] = id
    map["serialno"] = serno
    map["key"] = "banks"
    CustomRetrofit.getWikiApiServe().parsejson(CustomRetrofit.myparam("Img.Dxl", map))
        .enqueue(object : Callback<JsonObject> {
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {

            }

            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {

                response.body()
            }
        })
}

fun delimgidcard(id:String,serno:String){

    if (id.length==0)return
    val map = TreeMap<String, String>()
    map["imgid"] = id
    map["serialno"] = serno
    // The key is the only field that differs from delimgfourno.
    map["key"] = "idcard"
    CustomRetrofit.getWikiApiServe().parsejson(CustomRetrofit.myparam("Img.Dxl", map))
        .enqueue(object : Callback<JsonObject> {
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {

            }

            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {

                response.body()
            }
        })
}
