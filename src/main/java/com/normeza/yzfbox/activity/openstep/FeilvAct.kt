/*
 * Shows the current shop's fee rates and reloads them on every resume. alldata sends
 * MyApplication.currshopid through CustomRetrofit and decrypts the reply with AESCrypt into
 * FeilvBe. It then refills the adapter and updates the tip and, through update, the selected-rate
 * line. The next button opens ChangeFeilvAct for the same shop.
 */
package com.normeza.yzfbox.activity.openstep

import android.content.Intent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.gyf.barlibrary.ImmersionBar
import com.normeza.yzfbox.MyApplication
import com.normeza.yzfbox.R
import com.normeza.yzfbox.adapter.FeilvsAdapter
import com.normeza.yzfbox.base.BaseActivityK
import com.normeza.yzfbox.base.CustomRetrofit
import com.normeza.yzfbox.bean.BaseDataString
import com.normeza.yzfbox.bean.FeilvBe
import com.normeza.yzfbox.utils.AESCrypt
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The current shop's rate for each way to pay, beside the rate it opened with; a tapped row is
 * shown below the list, and the button changes the rates.
 */
class FeilvAct : BaseActivityK() {
    override fun contentViewId(): Int = R.layout.feilv_act

    override fun statusBarBlackFont(): Boolean = true

    /**
     * Starts empty; alldata replaces its rows on each load.
     */
    val mad by lazy { FeilvsAdapter(ArrayList()) }

    override fun init() {
        ImmersionBar.setTitleBar(this, findViewById<RelativeLayout>(R.id.rel_four))
        findViewById<RecyclerView>(R.id.recycle_fee).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycle_fee).adapter = mad
    }

    override fun widgetListener() {
        findViewById<ImageView>(R.id.img_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.txt_next).setOnClickListener {
            startActivity(Intent(this, ChangeFeilvAct::class.java).putExtra("shopid", MyApplication.currshopid))
        }
    }

    /**
     * Reloading here rather than in init shows the new rates when the user comes back from
     * ChangeFeilvAct.
     */
    override fun onResume() {
        super.onResume()
        alldata()
    }

    fun alldata() {
        diaShow()
        // A TreeMap keeps the parameters in key order when Gson serializes them.
        val map = TreeMap<String, String>()
        map["shopid"] = MyApplication.currshopid
        CustomRetrofit.wikiApiServe.decryptData(CustomRetrofit.myparam("Shopmanage.Fee", map)).enqueue(object : Callback<BaseDataString> {
            override fun onResponse(call: Call<BaseDataString>, response: Response<BaseDataString>) {
                diaDiss()
                val body = response.body()
                // Only code "01" with a body is applied; anything else just closes the progress
                // dialog.
                if (body != null && body.code == "01") {
                    val bean = Gson().fromJson(AESCrypt().decrypt(body.encryptData), FeilvBe::class.java)
                    findViewById<TextView>(R.id.txt_tip).text = bean.tip
                    // Clearing first stops repeated resumes from stacking duplicate rows.
                    mad.data.clear()
                    mad.addData(bean.fee)
                    // mad.curr is clamped to the last row in case the list shrank. For example,
                    // curr 3 with two fees shows fee[1], and an empty list leaves the line
                    // unchanged.
                    if (bean.fee.isNotEmpty()) update(bean.fee[mad.curr.coerceAtMost(bean.fee.size - 1)])
                }
            }

            override fun onFailure(call: Call<BaseDataString>, t: Throwable) {
                diaDiss()
            }
        })
    }

    fun update(fee: FeilvBe.FeeBean) {
        findViewById<TextView>(R.id.txt_sel).text = "${fee.name}：${fee.nfee}%"
    }
}
