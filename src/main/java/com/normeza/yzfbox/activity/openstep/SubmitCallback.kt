/*
 * Handles the reply to a settlement card change sent from ChangeBankCartAct, and closes its
 * progress dialog in every case.
 */
package com.normeza.yzfbox.activity.openstep

import android.app.AlertDialog
import com.google.gson.JsonObject
import com.normeza.yzfbox.toa
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The reply to a settlement card change: "00" confirms and closes the screen, "02" tells why not. */
class SubmitCallback(private val owner: ChangeBankCartAct) : Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        // Closed before the body check so an empty reply does not leave the dialog up.
        owner.diaDiss()
        val body = response.body() ?: return
        // Other codes are ignored, and the screen closes only after the user confirms.
        when (body["code"].asString) {
            "00" -> AlertDialog.Builder(owner)
                .setMessage(body["msg"].asString)
                .setPositiveButton("确定") { d, _ ->
                    d.dismiss()
                    owner.finish()
                }
                .show()
            "02" -> toa(owner, body["msg"].asString)
        }
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        owner.diaDiss()
        toa(owner, "网络异常，请重试")
    }
}
