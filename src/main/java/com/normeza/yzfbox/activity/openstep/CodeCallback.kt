/*
 * Applies the reply that opens the merchant-type step. On "09" it records the serial number and
 * raw JSON, fills the scope list and the merchant grid, and then restores stored values when
 * editing. On "02" or a network failure it shows a message and closes the screen.
 */
package com.normeza.yzfbox.activity.openstep

import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.normeza.yzfbox.MyApplication
import com.normeza.yzfbox.R
import com.normeza.yzfbox.adapter.SelAdapter2
import com.normeza.yzfbox.bean.OpenPar
import com.normeza.yzfbox.toa
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Takes the shop step's serial number and choices ("09", plain JSON): the business scopes, the
 * merchant-type grid and, when editing, the stored step data.
 */
class CodeCallback(private val owner: OpenBoxTwoct) : Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        val body = response.body() ?: return
        if (body["code"].asString == "09") {
            val par = Gson().fromJson(body["encryptData"].asJsonObject, OpenPar::class.java)
            MyApplication.serno = par.SerialNo
            owner.js = body["encryptData"].asJsonObject.toString()
            owner.busslist.addAll(par.Business)
            owner.showselect(owner.busslist)
            val merchants = SelAdapter2(par.Merchants as ArrayList<OpenPar.PayemntBean>)
            // The first merchant's key is the default choice, so the list needs at least one
            // entry.
            merchants.currid = par.Merchants[0].key
            merchants.setOnItemClickListener { _, _, position ->
                merchants.sel = position
                // sel and currid change together so that the highlighted row and the chosen key
                // agree.
                merchants.currid = par.Merchants[position].key
                merchants.notifyDataSetChanged()
            }
            owner.findViewById<RecyclerView>(R.id.home_recycle2).adapter = merchants
            // Runs after the adapter is attached, because the edit path casts this grid's adapter
            // to SelAdapter2 to mark the stored type.
            if (MyApplication.isedit) owner.twoinfo()
        } else if (body["code"].asString == "02") {
            toa(owner, body["msg"].asString)
            owner.finish()
        }
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        owner.diaDiss()
        toa(owner, "网络异常，请稍后重试")
        owner.finish()
    }
}
