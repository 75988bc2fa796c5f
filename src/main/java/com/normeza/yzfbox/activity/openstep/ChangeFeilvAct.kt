/*
 * Lets the user change two fee rates for the shop whose id arrives in the "shopid" intent extra.
 * On start, code() fills the two text views with the current rates, and code2() loads the allowed
 * values into two bottom option pickers. Both requests run at once in no fixed order. Tapping a
 * row opens its picker, and the chosen value is written into the matching text view. The next
 * button sends the text of both views to "Shopmanage.Savefee", so these views serve as the
 * selected state that gets submitted.
 */
package com.normeza.yzfbox.activity.openstep

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.gyf.barlibrary.ImmersionBar
import com.normeza.yzfbox.R
import com.normeza.yzfbox.base.BaseActivityK
import com.normeza.yzfbox.base.CustomRetrofit
import com.normeza.yzfbox.bean.FeeBs
import com.normeza.yzfbox.bean.FeeData
import com.normeza.yzfbox.toa
import com.normeza.yzfbox.utils.AESCrypt
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChangeFeilvAct:BaseActivityK() {
    override fun contentViewId(): Int {
        return R.layout.change_feilv_act
    }

    override fun init() {
        ImmersionBar.setTitleBar(this,findViewById<RelativeLayout>(R.id.rel_four))
        // The two calls are independent; whichever response arrives first fills its part of the
        // screen first.
        code()
        code2()
    }

    override fun widgetListener() {
        findViewById<ImageView>(R.id.img_back).setOnClickListener { finish() }
        findViewById<RelativeLayout>(R.id.lin_feilv).setOnClickListener {
            // pv is null until code2() succeeds, so a tap before that or after a failed load does
            // nothing because of the safe call.
            pv?.show()
        }
        findViewById<RelativeLayout>(R.id.lin_fei_ka).setOnClickListener {
            pv3?.show()
        }
        findViewById<TextView>(R.id.txt_next).setOnClickListener {
            // A view still showing the placeholder text "请选择" means neither the load nor a picker
            // has filled it, so submission is stopped with a toast.
            if (findViewById<TextView>(R.id.txt_feilv).text.toString()=="请选择"){
                toa(this@ChangeFeilvAct,"请选择聚合费率")
                return@setOnClickListener
            }
            if (findViewById<TextView>(R.id.txt_feilv_ka).text.toString()=="请选择"){
                toa(this@ChangeFeilvAct,"请选择刷卡费率")
                return@setOnClickListener
            }
            val map = TreeMap<String,String>()
            // The values sent are whatever the views show: the loaded current rate if untouched,
            // otherwise the last picker choice.
            map["shopid"]=intent.getStringExtra("shopid")
            map["fee"]=findViewById<TextView>(R.id.txt_feilv).text.toString()
            map["sfee"]=findViewById<TextView>(R.id.txt_feilv_ka).text.toString()
            diaShow()
            CustomRetrofit.wikiApiServe
                    .parsejson(CustomRetrofit.myparam("Shopmanage.Savefee",map))
                    .enqueue(object :Callback<JsonObject>{
                        override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                            diaDiss()
                            toa(this@ChangeFeilvAct, "网络异常，请稍后重试")
                        }

                        override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                            diaDiss()
                            val data=response.body()
                            if(data!=null){
                                // Code "00" shows the server message in a dialog whose button
                                // closes the screen, and "02" shows it as a toast. Other codes or
                                // a null body only hide the progress dialog.
                                if (data.get("code").asString=="00"){
                                    android.app.AlertDialog.Builder(this@ChangeFeilvAct)
                                            .setMessage(  data.get("msg").asString)
                                            .setPositiveButton("确定") { d, _ ->
                                                d.dismiss()
                                                finish()
                                            }
                                            .show()
                                }
                                if (data.get("code").asString=="02"){
                                    toa(this@ChangeFeilvAct,data.get("msg").asString)
                                }
                            }
                        }

                    })
        }
    }
    /**
     * Both pickers are built only in code2()'s success path and stay null otherwise.
     */
    var pv: OptionsPickerView<String>? = null
    var pv3:OptionsPickerView<String>?=null
    /**
     * Fetches the shop's current rates. A "01" response carries encryptData as a string, which is
     * decrypted with AESCrypt and parsed into FeeData, whose fee.fee and fee.sfee prefill the two
     * text views.
     */
    fun code() {
        val map = TreeMap<String, String>()
        map["shopid"] = intent.getStringExtra("shopid")
        CustomRetrofit.wikiApiServe
            .parsejson(
                CustomRetrofit.myparam(
                    "Shopmanage.Shopinfo", map
                )
            )
            .enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    diaDiss()
                    toa(this@ChangeFeilvAct, "网络异常，请稍后重试")
                    // A failed load closes the screen instead of leaving it with unfilled fields.
                    finish()

                }

                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                    val data = response.body()
                    if (data != null) {
                        if (data["code"].asString == "01") {
                            val data1 = Gson().fromJson(
                                AESCrypt().decrypt(
                                    data["encryptData"].asString
                                ), FeeData::class.java
                            )
                            findViewById<TextView>(R.id.txt_feilv).text = data1.fee.fee
                            findViewById<TextView>(R.id.txt_feilv_ka).text = data1.fee.sfee


                        }
                    }
                }

            })
    }
    /**
     * Fetches the selectable rates. Under code "09", encryptData is read directly as a JSON
     * object, with no AESCrypt step unlike in code(), and parsed into FeeBs, whose fee and sfee
     * lists feed the two pickers.
     */
    fun code2(){
        val map = TreeMap<String, String>()
        map["shopid"] = intent.getStringExtra("shopid")
        CustomRetrofit.wikiApiServe
            .parsejson(
                CustomRetrofit.myparam(
                    "Shopmanage.Serialno", map
                )
            )
            .enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    diaDiss()
                    toa(this@ChangeFeilvAct, "网络异常，请稍后重试")
                    finish()

                }

                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                    val data = response.body()
                    if (data != null) {
                        if (data["code"].asString == "09") {
                            val data1 = Gson().fromJson(
                                data["encryptData"].asJsonObject
                                , FeeBs::class.java
                            )
                            // Gson builds List fields as ArrayList by default, and these casts
                            // depend on that.
                            showselect(data1.fee as ArrayList<String>)
                            showselect3(data1.sfee as ArrayList<String>)
                        }
                    }
                }

            })
    }
    /**
     * The click listener indexes the same list later passed to setPicker, so options1 always
     * refers to a shown entry.
     */
    fun showselect(list: ArrayList<String>) {
        pv = OptionsPickerBuilder(this@ChangeFeilvAct,
                OnOptionsSelectListener { options1, _, _, _ ->
                    //返回的分别是三个级别的选中位置
                    findViewById<TextView>(R.id.txt_feilv).text = list[options1]
                }).isDialog(true)
                .setTitleText("选择费率")
                .setOutSideCancelable(false)
                .build()
        // In dialog mode, the container is set to the full screen width with zero side margins and
        // anchored to the bottom, and the window gravity is also set to bottom, so the picker
        // opens as a full-width bottom sheet.
        pv?.let {
            val dialog = it.dialog
            if (dialog != null) {
                val displayMetrics = resources.displayMetrics

                val dialogWindowWidth = displayMetrics.widthPixels
                val layoutParams =
                    FrameLayout.LayoutParams(
                        dialogWindowWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM
                    )

                layoutParams.leftMargin = 0
                layoutParams.rightMargin = 0

                pv?.dialogContainerLayout?.layoutParams = layoutParams

                dialog.window?.setGravity(Gravity.BOTTOM)
            }


        }
        // The options are set as a single level, so only options1 in the listener is meaningful.
        pv?.setPicker(list)


    }
    /**
     * Same as showselect(), but it builds pv3 and writes the card-rate view txt_feilv_ka.
     */
    fun showselect3(list: ArrayList<String>){
        pv3 = OptionsPickerBuilder(this@ChangeFeilvAct,
                OnOptionsSelectListener { options1, _, _, _ ->
                    //返回的分别是三个级别的选中位置
                    findViewById<TextView>(R.id.txt_feilv_ka).text = list[options1]
                }).isDialog(true)
                .setTitleText("选择费率")
                .setOutSideCancelable(false)
                .build()
        pv3?.let {
            val dialog = it.dialog
            if (dialog != null) {
                val displayMetrics = resources.displayMetrics

                val dialogWindowWidth = displayMetrics.widthPixels
                val layoutParams =
                    FrameLayout.LayoutParams(
                        dialogWindowWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM
                    )

                layoutParams.leftMargin = 0
                layoutParams.rightMargin = 0

                // Gives pv3 the same full-width, bottom-anchored layout as pv.
                pv3?.dialogContainerLayout?.layoutParams = layoutParams

                dialog.window?.setGravity(Gravity.BOTTOM)
            }


        }
        pv3?.setPicker(list)

    }

    override fun statusBarBlackFont() = true

}
