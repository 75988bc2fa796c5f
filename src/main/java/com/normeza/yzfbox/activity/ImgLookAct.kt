/*
 * Shows one image fetched from the server. It reads an image id from the intent, picks a lookup
 * category from other extras and requests Img.Find. It then decrypts the reply, reads a Base64
 * image from the JSON and has Glide draw the decoded bytes.
 */
package com.normeza.yzfbox.activity

import android.util.Base64

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.gyf.barlibrary.ImmersionBar
import com.normeza.yzfbox.R
import com.normeza.yzfbox.base.BaseActivityK
import com.normeza.yzfbox.base.CustomRetrofit
import com.normeza.yzfbox.bean.BaseDataString
import com.normeza.yzfbox.utils.AESCrypt

import java.util.TreeMap

import kotlinx.android.synthetic.main.img_look_box.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ImgLookAct : BaseActivityK() {
    override fun contentViewId(): Int {
        return R.layout.img_look_box
    }

    override fun init() {
        titleview1.setBackBtn()
        titleview1.setTitle("图片查看")

        //设置沉浸式状态栏
        ImmersionBar.setTitleBar(this, titleview1)

        val imgid = intent.getStringExtra("imgid") ?: ""

        val map = TreeMap<String, String>()

        // The idcard check below runs after this choice, so it wins; an intent with both bank and
        // idcard asks for "idcard".
        map["key"] = if (intent.hasExtra("bank")) {
            "banks"
        } else {
            "shops"
        }

        if (intent.hasExtra("idcard")) {
            map["key"] = "idcard"
        }

        map["imgid"] = imgid
        CustomRetrofit.getWikiApiServe().decryptData(CustomRetrofit.myparam("Img.Find", map)).enqueue(object : Callback<BaseDataString> {
            override fun onResponse(call: Call<BaseDataString>, response: Response<BaseDataString>) {
                // The reply can arrive after the screen closed, and Glide.with rejects a destroyed
                // activity, so the work is skipped then.
                if (isFinishing || isDestroyed) return
                response.body()?.let {
                    // Only "01" counts as success; any other code leaves the image view blank
                    // without a message.
                    if (it.code == "01") {
                        val da = AESCrypt().decrypt(it.encryptData)
                        val json = Gson().fromJson(da, JsonObject::class.java)
                        val img = json.get("img").asString
                        Glide.with(this@ImgLookAct)
                            .load(Base64.decode(img, Base64.DEFAULT))
                            .into(imgss)
                    }
                }
            }

            // Failures are ignored and the view stays empty.
            override fun onFailure(call: Call<BaseDataString>, t: Throwable) {
            }
        })
    }

    override fun statusBarBlackFont(): Boolean {
        return true
    }

    override fun widgetListener() {

    }
}
