/*
 * Handles the reply to an identity card recognition request and picks the side from owner.type:
 * "2" means the front, and any other value means the back. The words_result object is parsed into
 * FrontBean or BackBean. When every needed field is present, that side's preview views are
 * switched on and the photo at owner.filePath is loaded into them. The recognized text is then
 * written to the form and to owner.activity.idcardjs, and uploadfile sends the base64 payload. A
 * missing words_result key or field reports the low-light message instead, while a null body or a
 * transport failure shows nothing.
 */
package com.normeza.yzfbox.activity.openstep

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.normeza.yzfbox.R
import com.normeza.yzfbox.bean.BackBean
import com.normeza.yzfbox.bean.FrontBean
import com.normeza.yzfbox.toa
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

//自定义回调，当识别完成后隐藏识别中字样并回传前后页的照片展示先关UI
class IdCardRecognitionCallback(
    private val base64: String,
    private val owner: ZipCompressListener,
    private val file: File
) : Callback<JsonObject> {
    /**
     * Every success path ends in uploadfile with the same base64 and owner.type, and every
     * rejection ends in a toa message without touching the form.
     */
    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        val result = response.body()
        if (result != null) {
            if (result.has("words_result")) {
                val data = result["words_result"].asJsonObject
                // Only the exact string "2" selects the front; "1", "3" or an empty type all take
                // the back branch.
                if (owner.type == "2") {
                    val frontBean = Gson().fromJson(data, FrontBean::class.java)
                    // This is a substring test on the serialized JSON, and every field read below
                    // must be present.
                    if (data.toString().contains("姓名") && frontBean.姓名 != null &&
                        frontBean.公民身份号码 != null && frontBean.性别 != null &&
                        frontBean.出生 != null && frontBean.住址 != null
                    ) {
                        // The pick icon img_pick11 is hidden while the front image, its reload
                        // text, img_right1 and v_front are shown, and txt_pic11 is blanked.
                        owner.activity.findViewById<LinearLayout>(R.id.lin_v_in).visibility =
                            View.VISIBLE
                        owner.activity.findViewById<ImageView>(R.id.img_pick11).visibility =
                            View.GONE
                        owner.activity.findViewById<ImageView>(R.id.img_card_front).visibility =
                            View.VISIBLE
                        owner.activity.findViewById<TextView>(R.id.txt_reload_front).visibility =
                            View.VISIBLE
                        owner.activity.findViewById<ImageView>(R.id.img_right1).visibility =
                            View.VISIBLE
                        owner.activity.findViewById<View>(R.id.v_front).visibility = View.VISIBLE
                        owner.activity.findViewById<TextView>(R.id.txt_pic11).text = ""
                        Glide.with(owner.activity).load(owner.filePath)
                            .into(owner.activity.findViewById(R.id.img_card_front) as ImageView)
                        owner.activity.findViewById<TextView>(R.id.edt_name).text =
                            frontBean.姓名.words
                        owner.activity.findViewById<TextView>(R.id.edt_idcard_no).text =
                            frontBean.公民身份号码.words
                        // All five front-side values go into idcardjs before uploadfile runs, so
                        // the JSON already holds them when the upload starts.
                        owner.activity.idcardjs.addProperty("cnname", frontBean.姓名.words)
                        owner.activity.idcardjs.addProperty("idcard", frontBean.公民身份号码.words)
                        owner.activity.idcardjs.addProperty("gender", frontBean.性别.words)
                        owner.activity.idcardjs.addProperty("birthday", frontBean.出生.words)
                        owner.activity.idcardjs.addProperty("address", frontBean.住址.words)
                        owner.activity.uploadfile(base64,owner.type)
                    } else {
                        toa(owner.activity, "未识别到有效证件，请在充足光线下拍摄")
                    }
                } else {
                    val backBean = Gson().fromJson(data, BackBean::class.java)
                    // 失效日期 and 签发日期 must both be present before they are read below.
                    if (data.toString().contains("失效日期") &&
                        backBean.签发日期 != null && backBean.失效日期 != null
                    ) {
                        owner.activity.findViewById<LinearLayout>(R.id.lin_v_out).visibility =
                            View.VISIBLE
                        owner.activity.findViewById<ImageView>(R.id.img_pick2).visibility =
                            View.GONE
                        owner.activity.findViewById<ImageView>(R.id.img_card_front2).visibility =
                            View.VISIBLE
                        owner.activity.findViewById<ImageView>(R.id.img_right2).visibility =
                            View.VISIBLE
                        owner.activity.findViewById<TextView>(R.id.txt_reload_back).visibility =
                            View.VISIBLE
                        owner.activity.findViewById<View>(R.id.v_front2).visibility = View.VISIBLE
                        owner.activity.findViewById<TextView>(R.id.txt_pic2).text = ""
                        Glide.with(owner.activity).load(owner.filePath).into(
                            owner.activity.findViewById(R.id.img_card_front2) as ImageView
                        )
                        // The issue and expiry words are joined with a hyphen, so words A and B
                        // show as "A-B" in the single validity field.
                        owner.activity.findViewById<TextView>(R.id.edt_start_time).text =
                            backBean.签发日期.words + "-" + backBean.失效日期.words
                        // WidgetListener reads these two keys with asString, so that click handler
                        // depends on this branch having run first.
                        owner.activity.idcardjs.addProperty("validDateStart", backBean.签发日期.words)
                        owner.activity.idcardjs.addProperty("validDateEnd", backBean.失效日期.words)
                        owner.activity.uploadfile(base64,owner.type)
                    } else {
                        toa(owner.activity, "未识别到有效证件，请在充足光线下拍摄")
                    }
                }
            } else {
                toa(owner.activity, "未识别到有效证件，请在充足光线下拍摄")
            }
        }
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {}
}
