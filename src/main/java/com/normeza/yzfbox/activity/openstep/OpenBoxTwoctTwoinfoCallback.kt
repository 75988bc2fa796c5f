/*
 * Applies a server response carrying a shop's stored data to the OpenBoxTwoct form. A body with
 * code "01" has its encryptData decrypted by AESCrypt and parsed into ShopInfoOne. Its sid goes
 * into MyApplication.opencid, and its ids, address, contact and licence data are written into the
 * owner's fields and views. Names for the business category and for province, city and district
 * are looked up in the owner's busslist and citys lists, which must already be loaded for those
 * texts to appear. A network failure dismisses the owner's dialog, shows a toast and closes the
 * activity.
 */
package com.normeza.yzfbox.activity.openstep

import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.normeza.yzfbox.MyApplication
import com.normeza.yzfbox.R
import com.normeza.yzfbox.adapter.SelAdapter2
import com.normeza.yzfbox.bean.BaseDataString
import com.normeza.yzfbox.bean.ShopInfoOne
import com.normeza.yzfbox.utils.AESCrypt
import com.normeza.yzfbox.toa
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Fills the form with the shop info already stored on the server
class OpenBoxTwoctTwoinfoCallback(val owner: OpenBoxTwoct) : Callback<BaseDataString> {

    /**
     * Any other code, or a null body, leaves the form untouched.
     */
    override fun onResponse(call: Call<BaseDataString>, response: Response<BaseDataString>) {
        val body = response.body()
        if (body != null && body.code.equals("01")) {
            val base = AESCrypt().decrypt(body.encryptData)
            val gson = Gson()
            val bean = gson.fromJson(base, ShopInfoOne::class.java)
            MyApplication.opencid = bean.sid
            val data = owner.findViewById<RecyclerView>(R.id.home_recycle2).adapter as SelAdapter2
            // Each adapter entry whose key equals bean.merchants posts an
            // OpenBoxTwoctTwoinfoRunnable with that index 500 ms later on the recycler view;
            // duplicate keys post one runnable per match.
            for ((index, datum) in data.data.withIndex()) {
                if (bean.merchants == datum.key) {
                    owner.findViewById<RecyclerView>(R.id.home_recycle2).postDelayed(
                        OpenBoxTwoctTwoinfoRunnable(index, bean, this),
                        500
                    )
                }
            }
            // business_id is stored even when no busslist entry matches; in that case txt_jingy
            // keeps its current text and colour.
            owner.business_id = bean.business_id.toString()
            owner.busslist.forEach {
                it.district.forEach {
                    if (it.id==bean.business_id.toString()){
                        owner.findViewById<TextView>(R.id.txt_jingy).text=it.name
                        owner.findViewById<TextView>(R.id.txt_jingy).setTextColor(Color.parseColor("#333333"))
                    }
                }
            }
            owner.findViewById<EditText>(R.id.edt_shopname).setText(bean.shopname)
            owner.findViewById<EditText>(R.id.edt_detail).setText(bean.address)
            owner.cityid = bean.city
            owner.provid = bean.province
            owner.distriid = bean.district
            // Resolve province / city / district names from their codes
            owner.citys.forEach {
                // Codes are compared after toInt().toString(), so a code "0110" matches "110"; a
                // non-numeric code throws NumberFormatException here.
                if (bean.province == it.code.toInt().toString()) {
                    owner.provname = it.fullName
                    it.district?.forEach {
                        if (it.code.toInt().toString() == bean.city) {
                            owner.cityname = it.fullName
                            // Districts are searched only inside the matched city, and cities only
                            // inside the matched province.
                            it.district?.forEach {
                                if (it.code.toInt().toString() == bean.district) {
                                    owner.distriname = it.fullName
                                }
                            }
                        }
                    }

                }
            }
            // A level with no match leaves its name field unchanged, so that part of the text
            // shows whatever value the owner already held.
            owner.findViewById<TextView>(R.id.txt_city).text = "${owner.provname}${owner.cityname}${owner.distriname}"
            owner.findViewById<TextView>(R.id.txt_city).setTextColor(Color.parseColor("#333333"))
            owner.findViewById<EditText>(R.id.edt_man_name).setText(bean.principal)
            owner.findViewById<EditText>(R.id.edt_man_phone).setText(bean.mobile)
            // Licence data is applied only when a certificate number exists; here a null
            // certificate_cn becomes "" and regendtime is taken as stored.
            if (bean.certificateno != null) {
                owner.xukeid = bean.certificate_id
                owner.regaddress = bean.licenseAddress
                owner.regstarttime=bean.licenseStart
                owner.regendtime=bean.licenseEnd
                owner.certificate_cn=bean.certificate_cn?:""
                owner.findViewById<LinearLayout>(R.id.lin_code_show).visibility = View.VISIBLE
                owner.findViewById<EditText>(R.id.edt_code_name).setText(bean.certificatename)
                owner.findViewById<EditText>(R.id.edt_code_no).setText(bean.certificateno)
                owner.findViewById<TextView>(R.id.txt_reload).visibility = View.VISIBLE
                owner.findViewById<ImageView>(R.id.img_pick0).visibility = View.GONE
                owner.findViewById<TextView>(R.id.txt_pic0).text = ""
                owner.findViewById<ImageView>(R.id.img_card_front0).visibility = View.VISIBLE
                owner.findViewById<ImageView>(R.id.img_card_front0).setImageResource(R.mipmap.ic_step_img)
            }

        }
    }

    /**
     * Unlike onResponse, a failure ends the screen: the dialog is dismissed before the toast and
     * finish.
     */
    override fun onFailure(call: Call<BaseDataString>, t: Throwable) {
        owner.diaDiss()
        toa(owner, "网络异常，请稍后重试")
        owner.finish()
    }
}
