/*
 * Drives the edit-store screen of a multi-step setup flow. init first calls code(), which fetches
 * the shop's serial data. The result is stored as follows: the payment list goes into pays, the
 * serial number into MyApplication.serno, and the raw encryptData JSON into js, which the step
 * rows forward to later step screens. submit() then sends that serial number, decrypts the reply,
 * looks up the chosen payment's display name in pays and opens the status screen, so it depends on
 * code() having answered first. MyApplication.isedit is true only between init and onDestroy.
 */
package com.normeza.yzfbox.activity.openstep

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.gyf.barlibrary.ImmersionBar
import com.normeza.yzfbox.MyApplication
import com.normeza.yzfbox.R
import com.normeza.yzfbox.SAVEAddress
import com.normeza.yzfbox.base.BaseActivityK
import com.normeza.yzfbox.base.CustomRetrofit
import com.normeza.yzfbox.bean.OpenPar
import com.normeza.yzfbox.bean.OpenStatBean
import com.normeza.yzfbox.toa
import com.normeza.yzfbox.utils.AESCrypt
import com.telladex.tudou_shop.net.PrefUtils
import java.util.TreeMap
import kotlinx.android.synthetic.main.add_shop.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddShopAct:BaseActivityK() {
    override fun contentViewId(): Int {
        return R.layout.add_shop
    }

    override fun init() {
        // Set here and cleared in onDestroy, so the flag reflects whether this screen is alive.
        MyApplication.isedit = true
        ImmersionBar.setTitleBar(this, title_addshop)
        title_addshop.setBackBtn()
        title_addshop.setTitle("编辑门店")
        code()
        // The area list is fetched only when nothing is cached under SAVEAddress; once citydata
        // stores it, later launches skip the request.
        if (PrefUtils.getFromPrefs(this, SAVEAddress, "").length == 0) {
            citydata()
        }
        rel_two.setOnClickListener{
            startActivity(Intent(this,OpenBoxTwoct::class.java))
        }
        rel_three.setOnClickListener{
            // js is empty until code() succeeds, so tapping a row before the response arrives
            // forwards an empty extra.
            startActivity(Intent(this,OpenBoxThreect::class.java).putExtra("js",js))
        }
        rel_four.setOnClickListener{
            startActivity(Intent(this,OpenBoxFourct::class.java).putExtra("js",js))
        }
        txt_gotohome.setOnClickListener{
            submit()
        }

    }

    override fun widgetListener() {
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication.isedit=false
    }

    /**
     * Holds the encryptData object from code() serialized back to a JSON string.
     */
    var js = ""
    /**
     * Filled only by code(), which runs once per init, so entries are not duplicated.
     */
    var pays=ArrayList<OpenPar.PayemntBean>()
    //核对
    fun code() {
        // TreeMap keeps keys sorted, so myparam receives the parameters in alphabetical key order.
        val map = TreeMap<String, String>()
        map.put("shopid",MyApplication.shopid)
        map.put("scene","shop")
        CustomRetrofit.getWikiApiServe().parsejson(CustomRetrofit.myparam("Shop.Serialno", map)).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                response.body()?.run {
                    // "09" fills the screen and state; "02" locks it down, with rows made
                    // unclickable and the submit button turned into an exit. Any other code leaves
                    // the UI untouched.
                    if (this["code"].asString == "09") {
                        val bean = Gson().fromJson(this["encryptData"].asJsonObject, OpenPar::class.java)
                        pays.addAll(bean.Payemnt)
                        if (bean.Msgs!=null) {
                            findViewById<TextView>(R.id.txt_msg).text = bean.Msgs.msg
                            showalert(bean.Msgs.msg)
                            // Status "1" turns the message green; any other status keeps the
                            // layout's default colour.
                            if (bean.Msgs.status=="1") {
                                findViewById<TextView>(R.id.txt_msg).setTextColor(Color.parseColor("#63BB38"))
                            }
                        }
                        MyApplication.serno = bean.SerialNo
                        js = this["encryptData"].asJsonObject.toString()
                    } else if (this["code"].asString == "02") {
                        findViewById<TextView>(R.id.txt_gotohome).text = "退出"
                        findViewById<TextView>(R.id.txt_gotohome).setOnClickListener {
                            finish()
                        }
                        findViewById<TextView>(R.id.txt_msg).text = this["msg"].asString
                        showalert(this["msg"].asString)
                        findViewById<RelativeLayout>(R.id.rel_two).isClickable = false
                        findViewById<RelativeLayout>(R.id.rel_three).isClickable = false
                        findViewById<RelativeLayout>(R.id.rel_four).isClickable = false
                    }
                }
            }
            // Without the shop data the screen cannot be used, so a network failure closes it
            // after the toast.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                diaDiss()
                toa(this@AddShopAct,"网络异常，请稍后重试")
                finish()
            }
        })

    }


    //提交
    fun submit() {
        val map = TreeMap<String, String>()
        map.put("sid",MyApplication.opencid)
        map.put("serialno",MyApplication.serno)
        map.put("state",MyApplication.yzfid)
        // For this one yzfid value the request also carries istest=1.
        if (MyApplication.yzfid=="M1715915204695") {
            map.put("istest","1")
        }
        diaShow()
        CustomRetrofit.getWikiApiServe().parsejson(CustomRetrofit.myparam("Shop.Stepend", map)).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                diaDiss()
                response.body()?.run {
                    if (this["code"].asString == "01") {
                        // Unlike in code(), encryptData here is an encrypted string, which is
                        // decrypted before being parsed.
                        val decrypt = AESCrypt().decrypt(this["encryptData"].asString)
                        val bean = Gson().fromJson(decrypt, OpenStatBean::class.java)
                        var pay=""
                        // Maps the returned payment key to its display name. With pays keys "a"
                        // and "b" and payment "b", pay becomes b's name; if nothing matches, pay
                        // stays empty. On duplicate keys, the last one wins.
                        pays.forEach {
                            if (it.key==bean.payment) {
                                pay=it.name
                            }
                        }
                        callyzf(bean.callback.toString())
                        // The decrypted JSON is passed on raw as "info", and this screen then
                        // closes.
                        startActivity(Intent(this@AddShopAct,OpenBoxStatusct::class.java).putExtra("info",decrypt).putExtra("pay",pay))
                        finish()
                    }else if (this["code"].asString == "02"){
                        toa(this@AddShopAct,this["msg"].asString)
                    }
                }
            }
            // Only the dialog is dismissed on failure, so the user can tap submit again.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                diaDiss()
            }
        })
    }

    fun citydata(){
        val map = TreeMap<String, String>()
        CustomRetrofit.getWikiApiServe().parsejson(CustomRetrofit.myparam("Additional.Areas", map)).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                diaDiss()
                response.body()?.run {
                    // Stores the whole response JSON as a string, which makes the empty check in
                    // init skip future fetches.
                    PrefUtils.saveToPrefs(this@AddShopAct, SAVEAddress,this.toString())
                }
            }
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
            }
        })

    }

    /**
     * Shows msg in a dialog whose single button only dismisses it.
     */
    fun showalert(msg:String) {
        val builder=AlertDialog.Builder(this)
        builder.setMessage(msg).setPositiveButton("确定", DialogInterface.OnClickListener{ di, i ->
            di.dismiss()
        }).show()
    }
}
