/*
 * Handles the reply to an ID-card recognition request, reading the JSON body's "words_result"
 * object as the front side when owner.type is "2" and as the back side otherwise. On a complete
 * read, it reveals the result views on owner.activity and shows the photo from owner.filePath
 * through Glide. It then fills the visible text fields and records the parsed values in
 * activity.idcardjs before uploading base64.element under owner.type. The validDateStart and
 * validDateEnd keys written here are the ones ValidDateClickListener later reads to seed its
 * dialog.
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

import java.io.File

import kotlin.jvm.internal.Ref

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * owner.type must be set before the reply arrives, since it alone picks which bean the reply is
 * parsed into; the side is never inferred from the reply itself.
 */
class IdCardCallback(
    private val base64: Ref.ObjectRef<String>,
    private val owner: OpenBoxFourctZipfiles,
    private val file: File
) : Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        val jsonObject = response.body()
        // A null body, for example from an HTTP error status, ends here with no prompt at all.
        if (jsonObject != null) {
            // A missing words_result gives the same prompt as an incomplete read of either side.
            if (jsonObject.has("words_result")) {
                val `object` = jsonObject["words_result"].asJsonObject
                // The comparison is with the string "2"; any other value goes to the back-side
                // branch.
                if (owner.type == "2") {
                    val frontBean = Gson().fromJson(`object`, FrontBean::class.java)
                    // The front counts as recognized only if the text "姓名" appears in the
                    // serialized words_result and every field read below is present.
                    if (`object`.toString().contains("姓名") && frontBean.姓名 != null &&
                        frontBean.公民身份号码 != null && frontBean.性别 != null &&
                        frontBean.出生 != null && frontBean.住址 != null
                    ) {
                        // Showing lin_v_in and the card image while hiding img_pick11 swaps the
                        // picker icon for the captured front, and the txt_pic11 label is cleared.
                        owner.activity.findViewById<LinearLayout>(R.id.lin_v_in)
                            .visibility = View.VISIBLE
                        owner.activity.findViewById<ImageView>(R.id.img_pick11)
                            .visibility = View.GONE
                        owner.activity.findViewById<ImageView>(
                            R.id.img_card_front
                        ).visibility = View.VISIBLE
                        owner.activity.findViewById<TextView>(
                            R.id.txt_reload_front
                        ).visibility = View.VISIBLE
                        owner.activity.findViewById<ImageView>(
                            R.id.img_right1
                        ).visibility = View.VISIBLE
                        owner.activity.findViewById<View>(R.id.v_front)
                            .visibility = View.VISIBLE
                        owner.activity.findViewById<TextView>(R.id.txt_pic11)
                            .text = ""
                        Glide.with(owner.activity)
                            .load(owner.filePath)
                            .into(
                                owner.activity.findViewById<ImageView>(
                                    R.id.img_card_front
                                )
                            )
                        // Every field read below with !! was checked above; a missing one shows
                        // the prompt instead.
                        owner.activity.findViewById<TextView>(R.id.edt_name)
                            .text = frontBean.姓名!!.words
                        owner.activity.findViewById<TextView>(
                            R.id.edt_idcard_no
                        ).text = frontBean.公民身份号码!!.words
                        // The idcardjs keys cnname, idcard, gender, birthday and address hold the
                        // front's data; only name and ID number are also shown on screen.
                        owner.activity.idcardjs.addProperty(
                            "cnname",
                            frontBean.姓名!!.words
                        )
                        owner.activity.idcardjs.addProperty(
                            "idcard", frontBean.公民身份号码!!
                                .words
                        )
                        owner.activity.idcardjs.addProperty(
                            "gender",
                            frontBean.性别!!.words
                        )
                        owner.activity.idcardjs.addProperty(
                            "birthday", frontBean.出生!!
                                .words
                        )
                        owner.activity.idcardjs.addProperty(
                            "address",
                            frontBean.住址!!.words
                        )
                        // The upload starts after the fields are filled, while the Glide load
                        // above may still be in flight.
                        owner.activity.uploadfile(base64.element, owner.type)
                    } else {
                        owner.activity.toa("未识别到有效证件，请在充足光线下拍摄")
                    }
                } else {
                    // Only the two dates are read from the back, and any front keys already in
                    // idcardjs are left as they were.
                    val backBean = Gson().fromJson(`object`, BackBean::class.java)
                    // The back counts as recognized only if the text "失效日期" appears in the
                    // serialized words_result and both dates read below are present.
                    if (`object`.toString().contains("失效日期") &&
                        backBean.签发日期 != null && backBean.失效日期 != null
                    ) {
                        // Mirrors the front branch with the back-side views: lin_v_out appears,
                        // img_pick2 is hidden and txt_pic2 is cleared.
                        owner.activity.findViewById<LinearLayout>(R.id.lin_v_out)
                            .visibility = View.VISIBLE
                        owner.activity.findViewById<ImageView>(R.id.img_pick2)
                            .visibility = View.GONE
                        owner.activity.findViewById<ImageView>(
                            R.id.img_card_front2
                        ).visibility = View.VISIBLE
                        owner.activity.findViewById<ImageView>(
                            R.id.img_right2
                        ).visibility = View.VISIBLE
                        owner.activity.findViewById<TextView>(
                            R.id.txt_reload_back
                        ).visibility = View.VISIBLE
                        owner.activity.findViewById<View>(R.id.v_front2)
                            .visibility = View.VISIBLE
                        owner.activity.findViewById<TextView>(R.id.txt_pic2)
                            .text = ""
                        Glide.with(owner.activity)
                            .load(owner.filePath)
                            .into(
                                owner.activity.findViewById<ImageView>(
                                    R.id.img_card_front2
                                )
                            )
                        // Start and end are joined by a hyphen, e.g. "20200101" and "20300101"
                        // give "20200101-20300101"; the two parts are also stored separately
                        // below.
                        owner.activity.findViewById<TextView>(
                            R.id.edt_start_time
                        ).text = backBean.签发日期!!.words + "-" + backBean.失效日期!!
                            .words
                        owner.activity.idcardjs.addProperty(
                            "validDateStart",
                            backBean.签发日期!!.words
                        )
                        owner.activity.idcardjs.addProperty(
                            "validDateEnd", backBean.失效日期!!
                                .words
                        )
                        owner.activity.uploadfile(base64.element, owner.type)
                    } else {
                        owner.activity.toa("未识别到有效证件，请在充足光线下拍摄")
                    }
                }
            } else {
                owner.activity.toa("未识别到有效证件，请在充足光线下拍摄")
            }
        }
    }

    /**
     * Failures are ignored, so a dropped request leaves the picker unchanged and shows no prompt.
     */
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
    }
}
