package com.normeza.yzfbox.activity.openstep

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The reply to an image delete; nothing waits on it. */
class DelImgCallback : Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
    }
}

typealias DelimgCallback = DelImgCallback
