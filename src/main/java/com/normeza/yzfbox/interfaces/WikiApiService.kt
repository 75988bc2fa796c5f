/*
 * Declares Retrofit calls: two JSON posts to the same fixed path that differ only in how the reply
 * is parsed, and a form post and a GET whose full address the caller passes on each call.
 */
package com.normeza.yzfbox.interfaces

import com.google.gson.JsonObject
import com.normeza.yzfbox.bean.BaseDataString
import java.util.TreeMap
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface WikiApiService {
    @Headers("Content-Type: application/json")
    @POST("/sdk/api")
    fun decryptData(@Body jsonObject: JsonObject): Call<BaseDataString>
    @Headers("Content-Type: application/json")
    @POST("/sdk/api")
    fun parsejson(@Body jsonObject: JsonObject): Call<JsonObject>
    /**
     * A TreeMap sends the form fields sorted by key.
     */
    @FormUrlEncoded
    @POST()
    fun baiduocrimg(@Url partUrl:String, @FieldMap param: TreeMap<String, String>): Call<JsonObject>
    @GET()
    fun baiduocr(@Url partUrl:String): Call<JsonObject>
}
