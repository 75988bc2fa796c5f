/*
 * Handles the reply to a bank-card recognition request. The JSON body's "result" object is parsed
 * into MyRego. Depending on its bank_card_type, the code either fills the card fields on
 * owner.activity and uploads the photo, or shows a prompt saying why the card was refused. The
 * photo preview is loaded from owner.filePath through Glide and turned upright in a target that
 * works like ZipfilesBitmapTarget.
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

import java.io.File

import kotlin.jvm.internal.Ref

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The base64 reference is read when a reply arrives, not copied at construction, so the upload
 * uses whatever value it holds at that moment.
 */
class BankCardCallback(
    private val base64: Ref.ObjectRef<String>,
    private val owner: OpenBoxFourctZipfiles,
    private val file: File
) : Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        // A null body shows nothing, so HTTP errors give the user no message; network errors are
        // reported by onFailure.
        val jsonObject = response.body()
        if (jsonObject != null) {
            if (jsonObject.has("result")) {
                val `object` = jsonObject["result"].asJsonObject
                // This is a substring test on the serialized result, so the key name appearing
                // anywhere in it passes; otherwise the same prompt as a missing result is shown.
                if (`object`.toString().contains("bank_card_number")) {
                    val myRego = Gson().fromJson(`object`, MyRego::class.java)
                    // A reply with a card number but a null or empty bank name is treated as
                    // unrecognized, whatever its card type.
                    if (myRego.bank_name.isNullOrEmpty()) {
                        owner.activity.toa("未识别到有效证件，请在充足光线下拍摄")
                    } else if (myRego.bank_card_type == 1) {
                        // Only type 1 is accepted. Types 2, 3 and 4 each get their own refusal
                        // prompt, and any other value gets the same prompt as a network failure.
                        owner.activity.bankname = myRego.bank_name
                        // Spaces are stripped before the number is stored, e.g. "6222 0200 1234"
                        // becomes "622202001234", and the edit box shows the stripped form.
                        owner.activity.cardno = myRego.bank_card_number
                            .replace(" ", "")
                        owner.activity.findViewById<EditText>(R.id.txt_zhanghao)
                            .setText(owner.activity.cardno)
                        owner.activity.findViewById<TextView>(R.id.txt_yinhan)
                            .setText(myRego.bank_name)
                        // Glide loads asynchronously, so the upload below starts without waiting
                        // for the preview to appear.
                        Glide.with(owner.activity).asBitmap().load(owner.filePath)
                            .into(object : CustomTarget<Bitmap>() {
                                override fun onResourceReady(
                                    resource: Bitmap, transition: Transition<in Bitmap>?
                                ) {
                                    // Portrait images get a 90 degree rotation; createBitmap sizes
                                    // the result to the rotated bounds, so a 1080x1920 photo
                                    // becomes 1920x1080, while a square one is shown unrotated.
                                    if (resource.height > resource.width) {
                                        val matrix = Matrix()
                                        val mImageView = owner.activity.findViewById<ShapeableImageView>(
                                            R.id.lin_addbank
                                        )
                                        matrix.set(mImageView.imageMatrix)
                                        matrix.setRotate(90f)
                                        val rotatedBitmap = Bitmap.createBitmap(
                                            resource,
                                            0,
                                            0,
                                            resource.width,
                                            resource.height,
                                            matrix,
                                            false
                                        )
                                        owner.activity.findViewById<ShapeableImageView>(
                                            R.id.lin_addbank
                                        ).setImageBitmap(rotatedBitmap)
                                    } else owner.activity.findViewById<ShapeableImageView>(
                                        R.id.lin_addbank
                                    ).setImageBitmap(resource)
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {}
                            })
                        // The upload runs only on this accepted-card path, passing owner.type
                        // through unchanged.
                        owner.activity.uploadfile(base64.element, owner.type)
                    } else if (myRego.bank_card_type == 2) {
                        owner.activity.toa("当前卡片为贷记卡，暂不支持")
                    } else if (myRego.bank_card_type == 3) {
                        owner.activity.toa("当前卡片为准贷记卡，暂不支持")
                    } else if (myRego.bank_card_type == 4) {
                        owner.activity.toa("当前卡片为预付费卡，暂不支持")
                    } else owner.activity.toa("照片无法识别")
                } else {
                    owner.activity.toa("未识别到有效证件，请在充足光线下拍摄")
                }
            } else {
                owner.activity.toa("未识别到有效证件，请在充足光线下拍摄")
            }
        }
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        // Any network or conversion failure ends here, with the same prompt as an unknown card
        // type.
        owner.activity.toa("照片无法识别")
    }
}
