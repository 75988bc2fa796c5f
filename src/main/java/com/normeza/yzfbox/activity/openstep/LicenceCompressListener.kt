/*
 * Handles the result of compressing a business-licence photo. The compressed file is
 * Base64-encoded and posted as the image field to an OCR endpoint, using the owner's token. The
 * returned words_result object is parsed into a ZhezhaoBean. If the credit code or the unit name
 * was recognised, the OpenBoxTwoct owner's form fields, licence fields and preview views are
 * filled, the uncompressed filePath is shown, and the encoded image goes to owner.uploadfile.
 * Compression errors, network failures and unrecognised images end in a toast instead, so
 * owner.token must be set before compression starts.
 */
package com.normeza.yzfbox.activity.openstep

import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.normeza.yzfbox.R
import com.normeza.yzfbox.base.CustomRetrofit
import com.normeza.yzfbox.bean.ZhezhaoBean
import com.normeza.yzfbox.toa
import com.solrevex.lib_cloudbase.utils.File64Util
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import top.zibin.luban.OnCompressListener
import java.io.File
import java.util.TreeMap

/**
 * owner supplies the token and receives every parsed value; filePath is the uncompressed source
 * that the preview loads, while the compressed file passed to onSuccess is what gets encoded and
 * sent.
 */
class LicenceCompressListener(private val owner: OpenBoxTwoct, val filePath:File) : OnCompressListener{
    override fun onStart() {
    }

    /**
     * A null file does nothing at all: no toast and no request.
     */
    override fun onSuccess(file: File?) {
        file?.let {
            Log.e("size", it.length().toString())
            // This one Base64 string serves both the OCR request and, on the accepted branch,
            // owner.uploadfile, so the image is encoded only once.
            val fileTo64 = File64Util.fileTo64(file)
            // Business license OCR on the compressed image
            var url =
                "https://aip.baidubce.com/rest/2.0/ocr/v1/business_license?access_token=${owner.token}"
            // The map passed to baiduocrimg holds only the image key.
            var map = TreeMap<String, String>()
            map["image"] = fileTo64
            CustomRetrofit.getWikiApiServe().baiduocrimg(url, map)
                .enqueue(object : Callback<JsonObject> {
                    override fun onResponse(
                        call: Call<JsonObject>,
                        response: Response<JsonObject>
                    ) {
                        var body = response.body()
                        // A null body, as Retrofit returns for a non-2xx status, leaves the screen
                        // unchanged with no message; only a body without words_result gets the
                        // retry toast.
                        if (body != null) {
                            if (body.has("words_result")) {
                                var words_result = body.get("words_result")
                                var asJsonObject = words_result.asJsonObject
                                var bean =
                                    Gson().fromJson(asJsonObject, ZhezhaoBean::class.java)
                                // Rejection needs both fields to be "无". If only one is, the form
                                // still opens and that field is cleared; for example, a recognised
                                // name with code "无" fills edt_code_name and sets edt_code_no to
                                // "".
                                if (bean.社会信用代码.words == "无" && bean.单位名称.words == "无") {
                                    toa(owner,"未识别到有效证件，请在充足光线下拍摄")
                                } else {
                                    owner.findViewById<LinearLayout>(R.id.lin_code_show).visibility = View.VISIBLE
                                    if (bean.单位名称.words=="无"){
                                        owner.findViewById<EditText>(R.id.edt_code_name).setText("")
                                    }else{
                                        owner.findViewById<EditText>(R.id.edt_code_name).setText(bean.单位名称.words)
                                    }
                                    if (bean.社会信用代码.words == "无") {
                                        owner.findViewById<EditText>(R.id.edt_code_no).setText("")
                                    } else {
                                        owner.findViewById<EditText>(R.id.edt_code_no).setText(bean.社会信用代码.words)
                                    }
                                    // Address and start date are stored as returned, "无" included;
                                    // only the end date and the legal person get a replacement
                                    // below.
                                    owner.regaddress=bean.地址.words
                                    owner.regstarttime=bean.成立日期.words
                                    owner.regendtime=bean.有效期.words
                                    owner.certificate_cn=bean.法人.words
                                    // A missing validity end is stored as a fixed text rather than
                                    // left as "无".
                                    if (owner.regendtime=="无"){
                                        owner.regendtime="长期"
                                    }
                                    if (owner.certificate_cn=="无"){
                                        owner.certificate_cn=""
                                    }
                                    owner.findViewById<TextView>(R.id.txt_reload).visibility = View.VISIBLE
                                    owner.findViewById<ImageView>(R.id.img_pick0).visibility = View.GONE
                                    owner.findViewById<ImageView>(R.id.img_right0).visibility = View.VISIBLE
                                    owner.findViewById<TextView>(R.id.txt_pic0).text = ""
                                    owner.findViewById<ImageView>(R.id.img_card_front0).visibility = View.VISIBLE
                                    owner.findViewById<ImageView>(R.id.img_card_front0).setImageResource(R.mipmap.ic_step_img)
                                    // The placeholder set on the line above shows until Glide
                                    // finishes loading the uncompressed original.
                                    Glide.with(owner).load(filePath).into(owner.findViewById<ImageView>(R.id.img_card_front0))
                                    // The upload is reached only when the image was accepted and
                                    // the form has been filled.
                                    owner.uploadfile(fileTo64)
                                }
                            } else {
                                toa(owner,"未识别到有效证件，请在充足光线下拍摄")
                            }
                        }
                    }

                    // Network or parsing failures of the call are only logged and toasted; no form
                    // field changes.
                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        t.printStackTrace()
                        toa(owner,"证件识别失败，请检查网络后重试")
                    }

                })

        }

    }

    /**
     * A compression failure stops before any encoding or request is made.
     */
    override fun onError(e: Throwable?) {
        e?.printStackTrace()
        toa(owner,"图片压缩失败")
    }
}
