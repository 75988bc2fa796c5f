/*
 * Loads the current shop's record and shows the ID card name and number stored with it.
 * widgetListener starts shopinfo. shopinfo shows the loading dialog and posts a
 * Shopmanage.Shopinfo request keyed by MyApplication.currshopid. On success it decrypts
 * encryptData with AESCrypt and reads the nested idcard object into two text views.
 */
package com.normeza.yzfbox.activity.openstep

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.gyf.barlibrary.ImmersionBar
import com.normeza.yzfbox.MyApplication
import com.normeza.yzfbox.R
import com.normeza.yzfbox.base.BaseActivityK
import com.normeza.yzfbox.base.CustomRetrofit
import com.normeza.yzfbox.utils.AESCrypt
import kotlinx.android.synthetic.main.iddcard_info_act.*
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class IdCarInfoAct : BaseActivityK(){
    override fun contentViewId(): Int {
        return R.layout.iddcard_info_act
    }
    override fun statusBarBlackFont()=true
    override fun init() {
        ImmersionBar.setTitleBar(this, rel_tixianse)//解决状态栏和布局重叠问题
    }

    override fun widgetListener() {
        img_seback.setOnClickListener { finish() }
        shopinfo()
    }

    fun shopinfo(){
        diaShow()
        // Parameters go to CustomRetrofit.myparam in a TreeMap, so they are in key order.
        val map = TreeMap<String, String>()
        map["shopid"]= MyApplication.currshopid
        CustomRetrofit.getWikiApiServe().parsejson(
            CustomRetrofit.myparam(
                "Shopmanage.Shopinfo",
                map
            )
        ).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                response.body()?.apply {
                    // Only code 01 fills the fields; any other code, or an empty body, leaves them
                    // blank.
                    if(get("code").asString=="01"){

                        val crypt = AESCrypt()
                        val encryptData = get("encryptData").asString
                        val decrypt = crypt.decrypt(encryptData)
                        // The decrypted text is JSON whose idcard object holds the cnname and
                        // idcard strings.
                        val fromJson = Gson().fromJson(decrypt, JsonObject::class.java)

                        val cnname=fromJson.get("idcard").asJsonObject.get("cnname").asString
                        val idcard=fromJson.get("idcard").asJsonObject.get("idcard").asString

                        txt_a.text=cnname
                        txt_b.text=idcard

                    }
                }
                // This sits outside apply, so the dialog closes whatever the body or code was;
                // onFailure covers network errors.
                diaDiss()
            }
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                diaDiss()
            }
        })
    }

}
