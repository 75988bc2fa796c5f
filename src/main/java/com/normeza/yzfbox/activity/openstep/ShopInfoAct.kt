/*
 * Shows one shop's details. It loads a saved region tree from preferences, requests the shop
 * record for MyApplication.currshopid through CustomRetrofit, decrypts the reply and fills four
 * text views. The region tree must already be in citys when the reply arrives, because the reply's
 * province, city and district codes are turned into names by walking that tree. A loading dialog
 * opens before the request and closes in both callbacks.
 */
package com.normeza.yzfbox.activity.openstep

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.gyf.barlibrary.ImmersionBar
import com.normeza.yzfbox.SAVEAddress
import com.normeza.yzfbox.MyApplication
import com.normeza.yzfbox.R
import com.normeza.yzfbox.base.BaseActivityK
import com.normeza.yzfbox.base.CustomRetrofit
import com.normeza.yzfbox.bean.CityData
import com.normeza.yzfbox.bean.ProvinceData
import com.normeza.yzfbox.utils.AESCrypt
import com.telladex.tudou_shop.net.PrefUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.TreeMap

class ShopInfoAct :BaseActivityK() {

    override fun contentViewId(): Int {
      return  R.layout.shopp_info_act
    }


    override fun init() {
        ImmersionBar .setTitleBar(this,findViewById<RelativeLayout>(R.id.rel_tixianse))

    }

    override fun widgetListener() {

        findViewById<ImageView>(R.id.img_seback).setOnClickListener { finish() }

        // Reads the stored region JSON and copies its province list into citys, then starts the
        // shop request, so the lookup in shopinfo has a tree to search.
        var p= PrefUtils.getFromPrefs(this@ShopInfoAct,SAVEAddress,"")
        val  bean = Gson().fromJson(p, ProvinceData::class.java)
        citys.addAll(bean.encryptData.list)
        shopinfo()

    }

    var citys = java.util.ArrayList<CityData>()


    fun shopinfo() {
        diaShow()
        // The parameters go in a TreeMap, so they are ordered by key when they are passed to
        // myparam with the method name.
        val map = TreeMap<String, String>()
        map["shopid"] = MyApplication.currshopid
        CustomRetrofit.wikiApiServe.parsejson(CustomRetrofit.myparam("Shopmanage.Shopinfo", map)).enqueue(object :
            Callback<JsonObject> {
            override fun onResponse(
                call: Call<JsonObject>,
                response: Response<JsonObject>
            ) {
                var bean = response.body()
                if (bean != null) {
                    // Only a non-null body whose code is "01" is read; any other reply just closes
                    // the dialog below.
                    if (bean.get("code").asString == "01") {
                        val text = AESCrypt().decrypt(bean.get("encryptData").asString)//解密
                        // The decrypted text is parsed into a JsonObject whose info object holds
                        // every field read below.
                        var infobah:JsonObject = Gson().fromJson(text,JsonObject::class.java)




                        val shopnmae=infobah.get("info").asJsonObject.get("shopname").asString
                        val address=infobah.get("info").asJsonObject.get("address").asString
                        val busnmae=infobah.get("info").asJsonObject.get("business_name").asString
                        findViewById<TextView>(R.id.txt_a).text=shopnmae
                        findViewById<TextView>(R.id.txt_c).text=address
                        findViewById<TextView>(R.id.txt_d).text=busnmae



                        val provinceCode=infobah.get("info").asJsonObject.get("province").asString
                        val cityCode=infobah.get("info").asJsonObject.get("city").asString
                        val districtCode=infobah.get("info").asJsonObject.get("district").asString
                        // Builds the region label by appending the province, city and district
                        // fullName with no separator. Codes are compared after toInt().toString(),
                        // which drops leading zeros, so a stored code "0440" matches a reply code
                        // "440". If no province matches, s stays empty.
                        var s:String=""
                        for (data in citys){


                            if (provinceCode==data.code.toInt().toString()) {
                                s += data.fullName
                                // The city level is searched only inside the matched province, and
                                // the district level only inside the matched city. A null district
                                // list ends the walk at that level.
                                if (data.district!=null) {
                                    for (data in data.district) {
                                        if (data.code.toInt().toString() == cityCode) {
                                            s += data.fullName
                                            if (data.district!=null) {
                                                for (data in data.district) {
                                                    if (data.code.toInt().toString() == districtCode) {
                                                        s += data.fullName
                                                    } } }                               }
                                    } }
                            }
                        }
                        findViewById<TextView>(R.id.txt_b).text=s

                    }
                }
                // Runs for every response, including a null body or a code other than "01".
                diaDiss()
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                diaDiss()
            }

        })
    }

    override fun statusBarBlackFont(): Boolean {
        return true
    }


}
