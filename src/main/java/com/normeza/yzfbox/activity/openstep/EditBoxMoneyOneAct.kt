/*
 * Screen for editing one payment-code entry, received as a BoxListData extra. It shows the entry's
 * name, shop and number, and lets the user rename it, unbind it, and link it to or unlink it from
 * other devices. init reads the extra and sets num and issound, then starts alldata and info.
 * alldata fills the adapter with the entries that can be linked, and info sets isstop from the
 * unlock flag. checkcode sends a link change and, on code "00", calls alldata again to refresh the
 * list. Each request sends MyApplication.currshopid together with num, so num must be set before
 * any request is made.
 */
package com.normeza.yzfbox.activity.openstep

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.gyf.barlibrary.ImmersionBar
import com.normeza.yzfbox.MyApplication
import com.normeza.yzfbox.R
import com.normeza.yzfbox.adapter.ChooCodeAdapter
import com.normeza.yzfbox.base.BaseActivityK
import com.normeza.yzfbox.base.CustomRetrofit
import com.normeza.yzfbox.bean.BaseDataString
import com.normeza.yzfbox.bean.BoxListData
import com.normeza.yzfbox.bean.ChooBeans
import com.normeza.yzfbox.bean.CodeDetaData
import com.normeza.yzfbox.dialog.CheckPhoneDialog33
import com.normeza.yzfbox.dialog.CodeIntroDialog
import com.normeza.yzfbox.toa
import com.normeza.yzfbox.utils.AESCrypt

import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

//改变收款播报和收款码走向 联动
class EditBoxMoneyOneAct : BaseActivityK() {
    /**
     * Picks the endpoints: true uses Equ.Qrcodemerlist and Equ.Setqrsound, false uses
     * Equ.Qrsoundlist and Equ.Unqrsound. init sets it to true when the bean's Issound is "1".
     */
    var issound = false
    /**
     * Set by info when Unlock is "1". It stays false until info's response arrives, so a tap on
     * cancel before then opens CheckPhoneDialog33 rather than the blocking message.
     */
    var isstop = false
    /**
     * Built on first access, which happens in init after issound is assigned. The adapter
     * therefore gets the bean's value; touching mad before that assignment would pass false.
     */
    val mad: ChooCodeAdapter by lazy { ChooCodeAdapter(arrayListOf(), issound) }
    /**
     * Empty until init copies the bean's number into it.
     */
    var num = ""

    override fun statusBarBlackFont(): Boolean {
        return true
    }

    override fun contentViewId(): Int {
        return R.layout.edit_box_mon
    }

    /**
     * Sends Bind.un with the shop id and qrcode set to num. On code "00" it shows the server
     * message and closes the screen. Any other code, or a network failure, only dismisses the
     * progress dialog.
     */
    fun unbind() {
        var map = TreeMap<String, String>()
        map["shopid"] = MyApplication.currshopid
        map["qrcode"] = num
        diaShow()
        CustomRetrofit.wikiApiServe
                .decryptData(CustomRetrofit.myparam<BaseDataString>("Bind.un", map))
                .enqueue(object : Callback<BaseDataString> {
                    override fun onFailure(call: Call<BaseDataString>, t: Throwable) {
                        diaDiss()
                    }

                    override fun onResponse(call: Call<BaseDataString>, response: Response<BaseDataString>) {
                        diaDiss()
                        if (response.body() != null && response.body()?.code == "00") {
                            toa(this@EditBoxMoneyOneAct, response.body()!!.msg)
                            finish()
                        }
                    }

                })
    }

    /**
     * Screen setup. The cancel button shows the blocking dialog when isstop is true, otherwise it
     * opens the phone check with num.
     */
    override fun init() {
        ImmersionBar.setTitleBar(this, findViewById<RelativeLayout>(R.id.rel_tixianse))

        findViewById<TextView>(R.id.txt_used).setOnClickListener {
            CodeIntroDialog(this).show()
        }
        findViewById<TextView>(R.id.txt_cancel_code).setOnClickListener {
            if (isstop) {
                AlertDialog.Builder(this)
                        .setMessage("当前门店商家开启了禁止解绑功能,如需解绑请联系商家关闭该功能")
                        .setPositiveButton("确定", DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
                        .show()
            } else {
                CheckPhoneDialog33(this, num).show()
            }
        }


        // The extras are force-unwrapped and cast, so the screen throws if the intent carries no
        // extras or no "bean" of this type.
        val b = intent.extras!!.getSerializable("bean") as BoxListData
        issound = b.Issound == "1"

        if (!issound) {
            findViewById<TextView>(R.id.txt_info).setText("已关联收款音箱")
        }

        findViewById<RecyclerView>(R.id.recycle_choose).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycle_choose).adapter = mad
        num = b.number
        findViewById<EditText>(R.id.txt_name).setText(b.name)
        findViewById<TextView>(R.id.txt_name2).setText(b.shop)
        findViewById<TextView>(R.id.txt_ka_name).setText(b.number)

        // Both requests are queued back to back without waiting for each other, so their responses
        // may arrive in either order.
        alldata()
        info()
    }

    /**
     * Loads the linkable entries without a progress dialog, and ignores failures.
     */
    fun alldata() {
        var url = if (issound) "Equ.Qrcodemerlist" else "Equ.Qrsoundlist"
        var map = TreeMap<String, String>()
        map.put("shopid", MyApplication.currshopid)
        map.put("number", num)
        CustomRetrofit.wikiApiServe
                .parsejson(CustomRetrofit.myparam(url, map))
                .enqueue(object : Callback<JsonObject> {
                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {

                    }

                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        if (response.body() != null) {
                            var rr = response.body()!!
                            // Code "01" carries an AES-encrypted payload. It is decrypted, parsed
                            // as ChooBeans, and replaces the whole list (clear, then addData).
                            // Code "09" empties the list. Any other code leaves the current list
                            // as it is.
                            if (rr["code"].asString == "01") {
                                val aes = AESCrypt()
                                val ss = aes.decrypt(rr["encryptData"].asString)
                                val b = Gson().fromJson(ss, ChooBeans::class.java)
                                mad.list.clear()
                                mad.addData(b.list)
                                findViewById<TextView>(R.id.txt_tip).setText(b.tip)
                                // For example, a reply whose list has 0 items hides lin_show_card,
                                // and 3 items show it.
                                findViewById<LinearLayout>(R.id.lin_show_card).visibility = if (b.list.size == 0) View.GONE else View.VISIBLE
                            } else if (rr["code"].asString == "09") {
                                mad.list.clear()
                                // clear changes only the backing list, so this call redraws the
                                // now-empty view.
                                mad.notifyDataSetChanged()
                                findViewById<LinearLayout>(R.id.lin_show_card).visibility = View.GONE
                            }
                        }
                    }

                })
    }

    //            设置 收款码与      收款音箱互关联
    fun checkcode(ch: String, chnumber: String) {
        // ch is sent as "check" only when issound is true. chnumber goes out as glnumber or
        // boxnumber. For example, with issound false and chnumber "B1", the request is
        // Equ.Unqrsound with boxnumber=B1, and ch is not sent.
        var url = if (issound) "Equ.Setqrsound" else "Equ.Unqrsound"
        var map = TreeMap<String, String>()
        map.put("shopid", MyApplication.currshopid)
        map.put("number", num)
        if (issound) {
            map.put("glnumber", chnumber)
            map.put("check", ch)
        } else {
            map.put("boxnumber", chnumber)
        }
        diaShow()
        CustomRetrofit.wikiApiServe
                .decryptData(CustomRetrofit.myparam<BaseDataString>(url, map))
                .enqueue(object : Callback<BaseDataString> {
                    override fun onFailure(call: Call<BaseDataString>, t: Throwable) {
                        diaDiss()
                    }

                    override fun onResponse(call: Call<BaseDataString>, response: Response<BaseDataString>) {
                        diaDiss()
                        if (response.body() != null) {
                            // The server message is shown for any code, but only "00" reloads the
                            // list.
                            toa(this@EditBoxMoneyOneAct, response.body()!!.msg)
                            if (response.body()!!.code == "00") {
                                alldata()
                            }
                        }
                    }
                })
    }

    /**
     * Reads Equ.Showqr to learn whether unbinding is blocked. This method does not call diaShow,
     * yet its response handler calls diaDiss.
     */
    fun info() {
        var map = TreeMap<String, String>()
        map.put("shopid", MyApplication.currshopid)
        map.put("number", num)
        CustomRetrofit.wikiApiServe
                .decryptData(CustomRetrofit.myparam<BaseDataString>("Equ.Showqr", map))
                .enqueue(object : Callback<BaseDataString> {
                    override fun onFailure(call: Call<BaseDataString>, t: Throwable) {

                    }

                    override fun onResponse(call: Call<BaseDataString>, response: Response<BaseDataString>) {
                        diaDiss()
                        if (response.body() != null) {
                            if (response.body()!!.code == "01") {
                                val data = Gson().fromJson(AESCrypt().decrypt(response.body()!!.encryptData), CodeDetaData::class.java)
                                // Unlock "1" sets isstop and shows the lin_jinzhi banner. Any
                                // other value clears isstop and hides the banner.
                                isstop = data.Unlock == "1"
                                findViewById<LinearLayout>(R.id.lin_jinzhi).visibility =
                                        if (data.Unlock == "1") View.VISIBLE else View.GONE
                            }
                        }
                    }

                })
    }

    /*收款码名称修改*/
    override fun widgetListener() {
        // The back arrow closes the screen without saving the edited name.
        findViewById<ImageView>(R.id.img_seback).setOnClickListener { finish() }
        findViewById<TextView>(R.id.txt_save2).setOnClickListener {
            var se = findViewById<EditText>(R.id.txt_name).text.toString()
            // Only an empty name is rejected. The text is not trimmed, so a name of spaces is
            // sent.
            if (se.length == 0) {
                toa(this, "收款码名字不能为空")
                return@setOnClickListener
            }
            diaShow()
            var map = TreeMap<String, String>()
            map.put("name", se)
            map.put("number", num)
            map.put("shopid", MyApplication.currshopid)
            CustomRetrofit.wikiApiServe
                    .parsejson(CustomRetrofit.myparam("Equ.Setqr", map))
                    .enqueue(object : Callback<JsonObject> {
                        override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                            diaDiss()
                        }

                        override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                            diaDiss()
                            if (response.body() != null) {
                                // Code "00" closes the screen. Other codes keep it open with no
                                // message.
                                if (response.body()!!["code"].asString == "00") {
                                    finish()
                                }
                            }
                        }
                    })

        }
    }
}
