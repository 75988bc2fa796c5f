/*
 * Builds the single box-service Retrofit client once, along with the signed request envelopes it
 * carries. Each request passes through an interceptor that may move it to another host, and
 * replies are delivered on the main thread. myparam and myparamjson differ only in how the
 * parameters become the JSON string that envelope encrypts.
 */
package com.normeza.yzfbox.base

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.normeza.yzfbox.interfaces.WikiApiService
import com.normeza.yzfbox.utils.AESCrypt
import com.telladex.lib_net.net.utils.MD5
import java.security.SecureRandom
import android.os.Handler
import android.os.Looper
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The box service's transport: every call posts an envelope {companyNo, nonceStr, signData,
 * service, encryptData} to sdk/api, the parameters AES-encrypted and the envelope MD5-signed.
 * The settings cloudpay.box_host and cloudpay.ocr_host send the box service (its sdk/api and
 * callbacks) and the OCR requests to other hosts.
 */
object CustomRetrofit {
    private const val HOST = "https://api.boxservice.example/"
    private const val COMPANY_NO = "30001"
    private const val SIGN_KEY = "YOUR_SIGN_KEY"

    /**
     * Only scheme, host and port are replaced; path and query stay. An unknown host, an unset
     * setting or an unparsable value leaves the URL unchanged.
     */
    private fun pointed(url: HttpUrl): HttpUrl {
        val setting = when (url.host()) {
            HttpUrl.get(HOST).host() -> "cloudpay.box_host"
            "aip.baidubce.com" -> "cloudpay.ocr_host"
            else -> return url
        }
        val to = HttpUrl.parse(System.getProperty(setting) ?: return url) ?: return url
        return url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build()
    }

    val wikiApiServe: WikiApiService by lazy {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain -> chain.proceed(chain.request().newBuilder().url(pointed(chain.request().url())).build()) }
            .build()
        val main = Handler(Looper.getMainLooper())
        // Posting callbacks to the main looper lets reply handlers such as CodeCallback touch
        // views directly.
        Retrofit.Builder().baseUrl(HOST).client(client).callbackExecutor { main.post(it) }
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(WikiApiService::class.java)
    }

    /**
     * The JVM name avoids a clash with the property getter, which has the same signature.
     */
    @JvmName("wikiApiService")
    fun getWikiApiServe(): WikiApiService = wikiApiServe

    /**
     * The map is serialized in its own iteration order.
     */
    fun myparam(service: String, map: Map<String, String>): JsonObject = envelope(service, Gson().toJson(map))

    /** The type argument names the reply the caller reads; the envelope is the same. */
    @JvmName("myparamFor")
    fun <T> myparam(service: String, map: Map<String, String>): JsonObject = myparam(service, map)

    fun myparamjson(service: String, json: JsonObject): JsonObject = envelope(service, json.toString())

    private fun envelope(service: String, params: String): JsonObject {
        // Base64.DEFAULT wraps lines, and stripping them keeps the signed and the sent encryptData
        // identical.
        val encryptData = AESCrypt().encrypt(params).replace("\n", "")
        val chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
        val random = SecureRandom()
        // 16 characters, each drawn from 62.
        val nonceStr = (1..16).map { chars[random.nextInt(chars.length)] }.joinToString("")
        // Fields go in key order with the sign key last, and the hex digest is upper-cased.
        val signData = MD5.computeMd5HexString(
            "companyNo=$COMPANY_NO&encryptData=$encryptData&nonceStr=$nonceStr&service=$service&key=$SIGN_KEY"
        ).uppercase()
        return JsonObject().apply {
            addProperty("companyNo", COMPANY_NO)
            addProperty("nonceStr", nonceStr)
            addProperty("signData", signData)
            addProperty("service", service)
            addProperty("encryptData", encryptData)
        }
    }
}
