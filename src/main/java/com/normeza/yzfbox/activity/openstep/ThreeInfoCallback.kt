/*
 * Fills the OpenBoxFourct screen from a server reply. A body whose code is "01" is AES-decrypted
 * and parsed into ShopInfoThree. Its values then go into the activity's public fields,
 * MyApplication.opencid, the views and the idcardjs object. The merchants value chooses which
 * sections show and which lists get a delayed scroll task. The bank block runs only when deposit
 * is non-null, and the ID-card block, nested inside it, only when nonidcard is also non-null; a
 * transport failure closes the screen instead.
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
import com.normeza.yzfbox.adapter.SelAdapterImg
import com.normeza.yzfbox.bean.BaseDataString
import com.normeza.yzfbox.bean.ShopInfoThree
import com.normeza.yzfbox.toa
import com.normeza.yzfbox.utils.AESCrypt
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ThreeInfoCallback(private val activity: OpenBoxFourct) : Callback<BaseDataString> {
    override fun onResponse(call: Call<BaseDataString>, response: Response<BaseDataString>) {
        // The loading dialog is closed first in both callbacks, so it goes away whatever the
        // outcome.
        activity.diaDiss()
        // Retrofit gives a null body for a non-2xx reply, so such a reply, like any code other
        // than "01", only closes the dialog and leaves the form as it was.
        response.body()?.run {
            if (code == "01") {
                // The encrypted string is decrypted first and the resulting JSON text is parsed
                // with Gson into ShopInfoThree.
                val threeInfo = Gson().fromJson(
                    AESCrypt().decrypt(encryptData),
                    ShopInfoThree::class.java
                )
                MyApplication.opencid = threeInfo.sid
                activity.findViewById<TextView>(R.id.txt_feilv).text = threeInfo.fee
                activity.findViewById<TextView>(R.id.txt_feilv_ka).text = threeInfo.sfee
                activity.mer = threeInfo.merchants
                // With mer "1", lin_company is hidden; with "2", lin_pay_method is hidden and
                // txt_ban and recycle_bank are shown; any other value leaves these views as they
                // are.
                if (activity.mer == "1") {
                    activity.findViewById<LinearLayout>(R.id.lin_company).visibility = View.GONE
                }
                if (activity.mer == "2") {
                    activity.findViewById<LinearLayout>(R.id.lin_pay_method).visibility =
                        View.GONE
                    activity.findViewById<TextView>(R.id.txt_ban).visibility = View.VISIBLE
                    activity.findViewById<RecyclerView>(R.id.recycle_bank).visibility =
                        View.VISIBLE
                }
                if (activity.mer == "3") {
                    (activity.findViewById<RecyclerView>(R.id.recycle_jiesuan).adapter as SelAdapterImg).run {
                        for ((ind, payement) in data.withIndex()) {
                            // The loop does not stop at a match, so each entry whose key equals
                            // acctype queues its own task with that entry's index.
                            if (threeInfo.acctype == payement.key) {
                                // Both tasks run on the main thread through the view's handler;
                                // the 500 ms delay here is shorter than the 800 ms below, so with
                                // mer "3" the pay-type task runs before the bank one.
                                activity.findViewById<RecyclerView>(R.id.recycle_jiesuan)
                                    .postDelayed(PayTypeScrollTask(ind, threeInfo, this@ThreeInfoCallback), 500L)
                            }
                        }
                    }
                }
                // recycle_bank is only made visible for mer "2" above, yet the bank selection is
                // also queued for "3".
                if (activity.mer == "2" || activity.mer == "3") {
                    (activity.findViewById<RecyclerView>(R.id.recycle_bank).adapter as SelAdapter2).run {
                        for ((ind, payement) in data.withIndex()) {
                            if (threeInfo.selto == payement.key) {
                                activity.findViewById<RecyclerView>(R.id.recycle_bank)
                                    .postDelayed(BankScrollTask(ind, threeInfo, this@ThreeInfoCallback), 800L)
                            }
                        }
                    }
                }
                // Inside this apply, this is the deposit string, so every other value is read
                // explicitly from threeInfo.
                threeInfo.deposit?.apply {
                    activity.findViewById<EditText>(R.id.txt_zhanghao).setText(threeInfo.cardnumbers)
                    activity.findViewById<TextView>(R.id.txt_yinhan).text = threeInfo.deposit
                    activity.bankname = threeInfo.deposit
                    activity.findViewById<TextView>(R.id.txt_yinhan)
                        .setTextColor(Color.parseColor("#333333"))
                    activity.childBankName = threeInfo.iname
                    activity.findViewById<TextView>(R.id.txt_zhihan).text =
                        activity.childBankName
                    activity.findViewById<TextView>(R.id.txt_zhihan)
                        .setTextColor(Color.parseColor("#333333"))
                    activity.childBankNo = threeInfo.correspondent
                    activity.bankid = threeInfo.bankimgid
                    // loadbank runs after bankname, bankid and the branch fields are set, and
                    // before the province and city lookup.
                    activity.loadbank()
                    activity.cityid = threeInfo.city
                    activity.provid = threeInfo.province
                    // Every province whose code matches sets provname; the city is searched only
                    // within a matching province's district list.
                    for (four in activity.citys) {
                        // Codes are compared as integers turned back into text, so a code of
                        // "0110" matches a province value of "110"; a code that is not numeric
                        // would throw.
                        if (four.code.toInt().toString() == threeInfo.province) {
                            activity.provname = four.fullName
                            four.district?.run {
                                for (five in this) {
                                    if (five.code.toInt().toString() == threeInfo.city)
                                        activity.cityname = five.fullName
                                }
                            }
                        }
                    }
                    // The province and city names are joined with no separator; if nothing
                    // matched, the text uses whatever provname and cityname already held.
                    activity.findViewById<TextView>(R.id.txt_open_city).text =activity.provname+activity.cityname
                    activity.findViewById<TextView>(R.id.txt_open_city)
                        .setTextColor(Color.parseColor("#333333"))
                    // Inside this apply, this is the nonidcard object, so unqualified names such
                    // as imageFrontside and cnname come from it, while ylmobile and
                    // unincorporate_id come from threeInfo.
                    threeInfo.nonidcard?.apply {
                        activity.findViewById<EditText>(R.id.edt_savephone)
                            .setText(threeInfo.ylmobile)
                        // The stored image IDs go into idcardjs and later into frontId and backId.
                        // The three image slots only show the fixed ic_step_img picture with
                        // reload labels, and their caption texts are cleared.
                        activity.idcardjs.addProperty("imageFrontside", imageFrontside)
                        activity.idcardjs.addProperty("imageBackside", imageBackside)
                        activity.findViewById<LinearLayout>(R.id.lin_v_in).visibility =
                            View.VISIBLE
                        activity.findViewById<ImageView>(R.id.img_pick11).visibility =
                            View.GONE
                        activity.findViewById<ImageView>(R.id.img_card_front).visibility =
                            View.VISIBLE
                        activity.findViewById<View>(R.id.v_front).visibility =
                            View.VISIBLE
                        activity.findViewById<ImageView>(R.id.img_card_front).setImageResource(
                            R.mipmap.ic_step_img
                        )
                        activity.findViewById<TextView>(R.id.txt_reload_front).visibility =
                            View.VISIBLE
                        activity.findViewById<android.widget.ImageView>(R.id.img_right1)
                            .visibility =
                            View.VISIBLE
                        activity.findViewById<TextView>(R.id.txt_pic11).text = ""
                        activity.findViewById<TextView>(R.id.edt_name).text = this.cnname
                        activity.findViewById<TextView>(R.id.edt_idcard_no).text = this.idcard
                        // These idcardjs keys match the ones written by the name and date dialog
                        // listeners, so a later edit overwrites these values.
                        activity.idcardjs.addProperty("cnname", this.cnname)
                        activity.idcardjs.addProperty("idcard", this.idcard)
                        activity.idcardjs.addProperty("gender", this.gender)
                        activity.idcardjs.addProperty("birthday", this.birthday)
                        activity.idcardjs.addProperty("address", this.address)
                        activity.frontId = imageFrontside
                        activity.backId = imageBackside
                        activity.findViewById<LinearLayout>(R.id.lin_v_out).visibility =
                            View.VISIBLE
                        activity.findViewById<ImageView>(R.id.img_pick2).visibility = View.GONE
                        activity.findViewById<View>(R.id.v_front2).visibility = View.GONE
                        activity.findViewById<ImageView>(R.id.img_card_front2).visibility =
                            View.VISIBLE
                        activity.findViewById<ImageView>(R.id.img_card_front2).setImageResource(
                            R.mipmap.ic_step_img
                        )
                        activity.findViewById<ImageView>(R.id.img_right2).visibility =
                            View.VISIBLE
                        activity.findViewById<TextView>(R.id.txt_reload_back).visibility =
                            View.VISIBLE
                        activity.findViewById<TextView>(R.id.txt_pic2).text = ""
                        // The date field uses the same start-end format as the date dialog's
                        // dismiss handler.
                        activity.findViewById<TextView>(R.id.edt_start_time).text =
                            "$validDateStart-$validDateEnd"
                        activity.idcardjs.addProperty("validDateStart", validDateStart)
                        activity.idcardjs.addProperty("validDateEnd", validDateEnd)
                        activity.findViewById<ImageView>(R.id.img_pickbook).visibility =
                            View.GONE
                        activity.findViewById<ImageView>(R.id.img_card_frontbook).visibility =
                            View.VISIBLE
                        activity.findViewById<ImageView>(R.id.img_card_frontbook).setImageResource(
                            R.mipmap.ic_step_img
                        )
                        activity.findViewById<android.widget.ImageView>(R.id.img_rightbook).visibility =
                            View.VISIBLE
                        activity.findViewById<TextView>(R.id.txt_picbook).text = ""
                        activity.findViewById<TextView>(R.id.txt_reload_book).visibility =
                            View.VISIBLE
                        activity.unincorporate_id = threeInfo.unincorporate_id
                    }
                }
            }
        }
    }

    /**
     * Only a transport-level failure reaches here; the screen is closed after the message, so the
     * form is never shown without this data.
     */
    override fun onFailure(call: Call<BaseDataString>, t: Throwable) {
        activity.diaDiss()
        activity.toa("网络异常，请稍后重试")
        activity.finish()
    }
}
