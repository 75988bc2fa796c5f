/*
 * Handles the reply to a bank card recognition request. The JSON body's result object is parsed
 * into MyRego, and only a card whose bank_card_type is 1 is accepted. On acceptance, the bank name
 * and the card number are stored on owner.activity and copied into the account and bank text
 * views. The photo at owner.filePath is then shown in lin_addbank, and uploadfile is called with
 * the base64 payload and owner.type. Every other outcome only reports a message through toa and
 * leaves the activity's fields unchanged.
 */
package com.normeza.yzfbox.activity.openstep

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.widget.EditText
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.normeza.yzfbox.R
import com.normeza.yzfbox.bean.MyRego
import com.normeza.yzfbox.toa
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

// 识别银行卡并填充视图的Callback，包含回调处理方法
class CardRecognitionCallback(
    private val base64: String,
    private val owner: ZipCompressListener,
    private val file: File
) : Callback<JsonObject> {
    /**
     * A null body, which Retrofit returns for a non-2xx status, falls through every branch and
     * shows no message.
     */
    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        val result = response.body()
        if (result != null) {
            if (result.has("result")) {
                val data = result["result"].asJsonObject
                // This is a substring test on the serialized result, so the text may appear as
                // either a key or a value; when it is absent the low-light message is shown.
                if (data.toString().contains("bank_card_number")) {
                    val rego = Gson().fromJson(data, MyRego::class.java)
                    // An empty or null bank name counts as a failed read even when a card number
                    // was found.
                    if (rego.bank_name.isNullOrEmpty()) {
                        toa(owner.activity, "未识别到有效证件，请在充足光线下拍摄")
                    } else {
                        // Type 1 is the only accepted kind. Types 2, 3 and 4 are refused with
                        // messages naming credit, semi-credit and prepaid cards, and any other
                        // value is treated as unreadable.
                        when (rego.bank_card_type) {
                            1 -> {
                                owner.activity.bankname = rego.bank_name
                                // Spaces are stripped before storing, so "6222 0200 1234" becomes
                                // "622202001234"; the next line reuses this stored value for the
                                // account field.
                                owner.activity.cardno = rego.bank_card_number.replace(" ", "")
                                owner.activity.findViewById<EditText>(R.id.txt_zhanghao).setText(owner.activity.cardno)
                                owner.activity.findViewById<TextView>(R.id.txt_yinhan).text =
                                    rego.bank_name
                                Glide.with(owner.activity).asBitmap().load(owner.filePath)
                                    .into(object : CustomTarget<Bitmap>() {
                                        override fun onResourceReady(
                                            resource: Bitmap,
                                            transition: Transition<in Bitmap>?
                                        ) {
                                            // Portrait images, whose height exceeds their width,
                                            // are rotated 90 degrees into a new bitmap, so a
                                            // 1080x1920 photo is shown as 1920x1080; landscape and
                                            // square images are shown as loaded.
                                            if (resource.height > resource.width) {
                                                val matrix = Matrix()
                                                matrix.set(owner.activity.findViewById<ShapeableImageView>(R.id.lin_addbank).imageMatrix)
                                                matrix.setRotate(90F)
                                                val b = Bitmap.createBitmap(
                                                        resource,
                                                        0,
                                                        0,
                                                        resource.width,
                                                        resource.height,
                                                        matrix,
                                                        false
                                                    )
                                                owner.activity.findViewById<ShapeableImageView>(R.id.lin_addbank).setImageBitmap(b)
                                            } else {
                                                owner.activity.findViewById<ShapeableImageView>(R.id.lin_addbank).setImageBitmap(resource)
                                            }
                                        }

                                        override fun onLoadCleared(placeholder: Drawable?) {
                                        }
                                    })
                                // Glide loads asynchronously, so the upload starts without waiting
                                // for the preview to appear.
                                owner.activity.uploadfile(base64, owner.type)
                            }
                            2 -> toa(owner.activity,"当前卡片为贷记卡，暂不支持")
                            3 -> toa(owner.activity,"当前卡片为准贷记卡，暂不支持")
                            4 -> toa(owner.activity,"当前卡片为预付费卡，暂不支持")
                            else -> toa(owner.activity, "照片无法识别")
                        }
                    }
                } else {
                    toa(owner.activity, "未识别到有效证件，请在充足光线下拍摄")
                }
            } else {
                toa(owner.activity, "未识别到有效证件，请在充足光线下拍摄")
            }
        }
    }

    /**
     * A transport failure shows a message and leaves the fields unchanged.
     */
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        toa(owner.activity, "照片无法识别")
    }
}
