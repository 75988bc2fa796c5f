/*
 * Shows the list returned by Shopmanage.Bankwait for the current shop, with a placeholder when it
 * is empty. Setup attaches a vertical LinearLayoutManager and then calls firstNo. firstNo sends
 * the request, AES-decrypts encryptData, parses it into ChanBeans, and installs a
 * ChangeBankAdapter over its list. There is no refresh or paging, so the list loads once per
 * activity creation.
 */
package com.normeza.yzfbox.activity.openstep

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.gyf.barlibrary.ImmersionBar
import com.normeza.yzfbox.MyApplication
import com.normeza.yzfbox.R
import com.normeza.yzfbox.adapter.ChangeBankAdapter
import com.normeza.yzfbox.base.BaseActivityK
import com.normeza.yzfbox.base.CustomRetrofit
import com.normeza.yzfbox.bean.BaseDataString
import com.normeza.yzfbox.bean.ChanBeans
import com.normeza.yzfbox.utils.AESCrypt
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.TreeMap

//更换银行卡信息
class BankChangeListAct : BaseActivityK() {

    override fun contentViewId(): Int {
        return R.layout.bank_change_list
    }

    override fun statusBarBlackFont(): Boolean {
        return true
    }

    override fun init() {
        ImmersionBar.setTitleBar(this, findViewById<RelativeLayout>(R.id.rel_four))
    }

    override fun widgetListener() {
        findViewById<ImageView>(R.id.img_banklist).setOnClickListener {
            finish()
        }
        val recycleBanks = findViewById<RecyclerView>(R.id.recycle_banks)
        // The layout manager is set before firstNo so the adapter attached later in the callback
        // is laid out at once.
        recycleBanks.layoutManager = LinearLayoutManager(this)
        firstNo()
    }

    fun firstNo() {
        val map = TreeMap<String, String>()
        map["shopid"] = MyApplication.currshopid
        diaShow()
        CustomRetrofit.getWikiApiServe().decryptData(CustomRetrofit.myparam("Shopmanage.Bankwait", map))
            .enqueue(object : Callback<BaseDataString> {
                override fun onResponse(call: Call<BaseDataString>, response: Response<BaseDataString>) {
                    // The dialog is dismissed before any checks, so it closes on a null body or a
                    // non-"01" code too.
                    diaDiss()
                    val body = response.body()
                    if (body != null) {
                        if (body.code == "01") {
                            val beans =
                                Gson().fromJson(AESCrypt().decrypt(body.encryptData), ChanBeans::class.java)
                            // Each successful reply installs a new adapter instead of updating an
                            // existing one.
                            findViewById<RecyclerView>(R.id.recycle_banks).adapter =
                                ChangeBankAdapter(beans.list as ArrayList<ChanBeans.ListBean>)
                            // The placeholder shows only for a list with zero items; on a null
                            // body or another code its visibility is left unchanged.
                            findViewById<View>(R.id.rel_empty).visibility =
                                if (beans.list.isEmpty()) View.VISIBLE else View.GONE
                        }
                    }
                }

                override fun onFailure(call: Call<BaseDataString>, t: Throwable) {
                    diaDiss()
                }

            })
    }

}
