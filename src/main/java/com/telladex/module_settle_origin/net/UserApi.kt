/*
 * Collects the settlement screens' network calls as static companion functions. The real-name and
 * bank calls go through EasyNet: plain posts for the info, the serial number and the bank change,
 * and multipart uploads for the image files, each passing its result to the caller's
 * CloudCallBack. A separate Retrofit service calls the OCR host with Gson parsing and an
 * interceptor that points every request at that host. The choosephoto and takephoto flags are
 * process-wide state that ShowPhotoDialog sets.
 */
package com.telladex.module_settle_origin.net

import com.google.gson.JsonObject
import com.telladex.lib_log.LogUtil
import com.telladex.lib_net.EasyNet
import com.telladex.lib_net.net.interceptor.CloudCallBack

import java.io.File
import java.util.TreeMap

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

class UserApi {

    companion object {

        interface WikiApiService {

            @GET
            fun baiduocr(@Url url: String): Call<JsonObject>

            @FormUrlEncoded
            @POST
            fun baiduocrimg(
                @Url url: String,
                @FieldMap params: TreeMap<String, String>
            ): Call<JsonObject>

        }


        /**
         * Set to true by ShowPhotoDialog's buttons; this class never sets either flag back to
         * false.
         */
        var choosephoto = false
        var takephoto = false


        /**
         * The OCR host; the system property cloudpay.ocr_host sends these requests elsewhere.
         */
        private fun ocrHost(): String = System.getProperty("cloudpay.ocr_host", "https://aip.baidubce.com")

        /**
         * NONE level keeps requests and responses out of the log.
         */
        private fun client(): OkHttpClient {
            // HttpUrl.get throws IllegalArgumentException for a malformed URL, so a bad
            // cloudpay.ocr_host value fails when the client is built.
            val host = HttpUrl.get(ocrHost())
            // The first interceptor replaces only the scheme, host and port and keeps the path and
            // query. Because of this, even an absolute @Url passed to the service is sent to the
            // OCR host.
            return OkHttpClient.Builder()
                .addInterceptor { chain ->
                    val url = chain.request().url().newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build()
                    chain.proceed(chain.request().newBuilder().url(url).build())
                }
                .addInterceptor(
                    HttpLoggingInterceptor()
                        .setLevel(HttpLoggingInterceptor.Level.NONE)
                )
                .build()
        }


        /**
         * Builds a new Retrofit and OkHttpClient on every call and reads the host property again
         * each time, so a changed property takes effect on the next create.
         */
        fun create(): WikiApiService {

            val retrofit: Retrofit =
                Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())

                    .baseUrl(ocrHost())
                    .client(client())
                    .build()
            return retrofit.create(WikiApiService::class.java)
        }


        /**
         * The caller picks the bean type through the callback; MineSettleInfoActivity passes a
         * CloudCallBack of RealAuthInfoBean.
         */
        fun getRealnameInfo(callback: CloudCallBack<*>) {

            EasyNet.post("Realname/RealnameInfo")

                .execute(callback)
        }

        fun serno(callback: CloudCallBack<*>) {

            EasyNet.post("Realname/Serialno")

                .execute(callback)
        }

        fun submit(
            serialno: String,
            bankno: String,
            bankcode: String,
            province: String,
            city: String,
            isshowid: String,
            idcard: String,
            cnname: String,
            callback: CloudCallBack<*>
        ) {

            // The server field names differ from the Kotlin parameters: isshowid is sent as
            // UpIdcard.
            EasyNet.post("Realname/ChangBank2022")

                .params("serialno", serialno)
                .params("bankno", bankno)
                .params("bankcode", bankcode)
                .params("province", province)
                .params("city", city)
                .params("UpIdcard", isshowid)

                .params("cnname", cnname)
                .params("idcard", idcard)

                .execute(callback)
        }

        //Realname/Imgup
        fun imgup(backFile: File, serialno: String, type: String, callback: CloudCallBack<*>) {

            // The upload paths start with /api.php/, while the post calls use bare relative paths
            // such as Realname/Serialno.
            EasyNet.upload("/api.php/Realname/Imgup")

                .params("serialno", serialno)
                .params("type", type)
                .params("back", backFile, backFile.name)


                .execute(callback)
        }

        fun editSettlement(
            bankcardFile: File,
            handFile: File,
            backFile: File,
            bankNumber: String,
            bankcode: String,
            province: String,
            city: String,
            callback: CloudCallBack<*>
        ) {
            // Only the text fields are logged, and they are run together with no separator between
            // a value and the next label; none of the three image files is logged.
            LogUtil.d("上传参数拦截 :bankNumber: ${bankNumber}bankcode: ${bankcode}province: ${province}city: $city")

            // Sends three file parts, named hand, bankcard and back, each under its own file name,
            // together with the bank text fields.
            EasyNet.upload("/api.php/Realname/ChangBankMore")

                .params("hand", handFile, handFile.name)
                .params("bankcard", bankcardFile, bankcardFile.name)
                .params("back", backFile, backFile.name)
                .params("bankno", bankNumber)
                .params("bankcode", bankcode)
                .params("province", province)
                .params("city", city)


                .execute(callback)


        }


    }


}
