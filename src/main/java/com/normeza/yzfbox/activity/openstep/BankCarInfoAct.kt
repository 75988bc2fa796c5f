/*
 * Shows the current shop's bank card details and offers two ways onward: changing the card or
 * opening a list screen. When the listeners are set up, two independent requests start, both using
 * MyApplication.currshopid. Shopmanage.Serialno stores its encryptData object as JSON text in js,
 * and the next button passes that to ChangeBankCartAct. Shopmanage.Shopinfo decrypts its payload
 * into a BankcardBean and fills seven TextViews. The loading dialog opens in shopinfo and closes
 * in either of its callbacks.
 */
package com.normeza.yzfbox.activity.openstep

import android.content.Intent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.gyf.barlibrary.ImmersionBar
import com.normeza.yzfbox.MyApplication
import com.normeza.yzfbox.R
import com.normeza.yzfbox.base.BaseActivityK
import com.normeza.yzfbox.base.CustomRetrofit
import com.normeza.yzfbox.bean.BankcardBean
import com.normeza.yzfbox.toa
import com.normeza.yzfbox.utils.AESCrypt
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

//银行卡信息
class BankCarInfoAct : BaseActivityK() {

    override fun contentViewId(): Int {
        return R.layout.bankcard_info_act
    }

    override fun statusBarBlackFont(): Boolean {
        return true
    }

    override fun init() {
        // ImmersionBar pads this title bar by the status bar height so the header is not drawn
        // under it.
        ImmersionBar.setTitleBar(this, findViewById<RelativeLayout>(R.id.rel_tixianse))
    }

    override fun widgetListener() {
        findViewById<ImageView>(R.id.img_seback).setOnClickListener {
            finish()
        }
        // js is read at tap time, so it is still empty text if no "09" reply from code() has
        // arrived yet; this screen then finishes, so going back skips it.
        findViewById<TextView>(R.id.next_btn).setOnClickListener {
            startActivity(
                Intent(this, ChangeBankCartAct::class.java)
                    .putExtra("js", js)
            )
            finish()
        }
        findViewById<TextView>(R.id.txt_change_card).setOnClickListener {
            startActivity(Intent(this, BankChangeListAct::class.java))
        }
        // Both requests run at once and their replies can arrive in either order; they touch
        // separate state.
        code()
        shopinfo()
    }

    /**
     * Holds the Serialno encryptData object serialized as-is, without AES decryption, unlike the
     * Shopinfo payload.
     */
    var js: String = ""
    fun code() {
        // A TreeMap hands myparam its parameters in sorted key order, here "scene" before
        // "shopid".
        val map2 = TreeMap<String, String>()
        map2["shopid"] = MyApplication.currshopid
        map2["scene"] = "shop"
        CustomRetrofit.getWikiApiServe()
            .parsejson(CustomRetrofit.myparam("Shopmanage.Serialno", map2))
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    val body = response.body()
                    if (body != null) {
                        val aa = body.get("code")
                        // Only code "09" sets js; any other code or a null body leaves the
                        // previous value.
                        if (aa.asString == "09") {
                            js = body.get("encryptData").asJsonObject.toString()
                        }
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    diaDiss()
                    toa(this@BankCarInfoAct, "网络异常，请稍后重试")
                }

            })
    }

    fun shopinfo() {
        diaShow()
        val map = TreeMap<String, String>()
        map["shopid"] = MyApplication.currshopid
        val myParam = CustomRetrofit.myparam("Shopmanage.Shopinfo", map)
        CustomRetrofit.getWikiApiServe().parsejson(myParam).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                val body = response.body()
                if (body != null) {
                    val asString = body.get("code").asString
                    // Only code "01" fills the views; otherwise they keep their layout defaults.
                    if (asString == "01") {
                        val decrypt =
                            AESCrypt().decrypt(body.get("encryptData").asString)
                        val bean = Gson().fromJson(decrypt, BankcardBean::class.java)
                        findViewById<TextView>(R.id.txt_0).text = bean.bank.self
                        findViewById<TextView>(R.id.txt_a).text = bean.bank.acctype
                        findViewById<TextView>(R.id.txt_b).text = bean.bank.accname
                        findViewById<TextView>(R.id.txt_c).text = bean.bank.deposit
                        findViewById<TextView>(R.id.txt_d).text = bean.bank.iname
                        findViewById<TextView>(R.id.txt_e).text = bean.bank.cardnumbers
                        findViewById<TextView>(R.id.txt_f).text = bean.bank.addtime

                    }
                }
                // Runs whether or not the body was null or the code matched, so the dialog from
                // diaShow always closes after a reply.
                diaDiss()
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                diaDiss()
            }

        })
    }

}
