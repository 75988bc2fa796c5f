/*
 * Lists the shop's equipment from Equ.Tools in pages, with pull-to-refresh, load-more and a total
 * count from Equ.Showindex. The state shared across callbacks is page, type and the adapter mad.
 * onResume, refresh and the txt_refresh button reset page to 1, while load-more increments it
 * before calling alldata. alldata undoes that increment when the reply fails, so the next attempt
 * asks for the same page. A page-1 reply replaces the adapter's data and later pages append to it.
 */
package com.normeza.yzfbox.activity.openstep

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.gyf.barlibrary.ImmersionBar
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.normeza.yzfbox.MyApplication
import com.normeza.yzfbox.R
import com.normeza.yzfbox.adapter.BoxListAdapter
import com.normeza.yzfbox.base.BaseActivityK
import com.normeza.yzfbox.base.CustomRetrofit
import com.normeza.yzfbox.bean.BaseDataString
import com.normeza.yzfbox.bean.BoxListData
import com.normeza.yzfbox.utils.AESCrypt
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.TreeMap

//设备列表
class BoxListAct : BaseActivityK() {

    /**
     * This is the 1-based page sent as "page", and callers change it before calling alldata.
     */
    var page = 1
    var showerr = false
    /**
     * Sent as "type" with both the list request and the count request.
     */
    var type = "1"

    override fun contentViewId(): Int {
        return R.layout.box_list_act
    }

    override fun statusBarBlackFont(): Boolean {
        return true
    }

    override fun init() {
        ImmersionBar.setTitleBar(this, findViewById<RelativeLayout>(R.id.rel_tixianse))
        val recycleBox = findViewById<RecyclerView>(R.id.recycle_box)
        recycleBox.layoutManager = LinearLayoutManager(this)
        // This is the first access to the lazy mad, creating the one adapter instance that alldata
        // later fills.
        recycleBox.adapter = mad
        findViewById<LinearLayout>(R.id.txt_add).setOnClickListener {
            startActivity(Intent(this, CodeBindAct::class.java))
        }
        findViewById<LinearLayout>(R.id.lin_his).setOnClickListener {
            startActivity(Intent(this, BoxListHisAct::class.java))
        }
    }

    override fun widgetListener() {
        findViewById<ImageView>(R.id.img_seback).setOnClickListener {
            finish()
        }
        findViewById<TwinklingRefreshLayout>(R.id.refresh).setOnRefreshListener(object :
            RefreshListenerAdapter() {
            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                // For example, from page 2 this requests page 3; if that fails, alldata sets page
                // back to 2.
                page++
                alldata()
            }

            override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                super.onRefresh(refreshLayout)
                // With page back at 1, the reply clears the old rows instead of appending.
                page = 1
                alldata()
            }
        })
        findViewById<TextView>(R.id.txt_refresh).setOnClickListener {
            page = 1
            alldata()
        }
    }

    override fun onResume() {
        super.onResume()
        page = 1
        mad.err = false
        // onResume also runs on return from CodeBindAct or BoxListHisAct, so the list and count
        // reload from page 1 each time.
        alldata()
        countbox()
    }

    fun alldata() {
        diaShow()
        val map = TreeMap<String, String>()
        map["shopid"] = MyApplication.currshopid
        map["page"] = "$page"
        map["type"] = type
        CustomRetrofit.getWikiApiServe().decryptData(CustomRetrofit.myparam("Equ.Tools", map))
            .enqueue(object : Callback<BaseDataString> {
                override fun onResponse(call: Call<BaseDataString>, response: Response<BaseDataString>) {
                    diaDiss()
                    // Both are finished because the callback cannot tell whether a refresh or a
                    // load-more started the request.
                    findViewById<TwinklingRefreshLayout>(R.id.refresh).finishLoadmore()
                    findViewById<TwinklingRefreshLayout>(R.id.refresh).finishRefreshing()
                    val body = response.body()
                    // For example, page 3 with a null body or code other than "01" drops back to
                    // 2; page 1 is never lowered.
                    if ((body == null || body.code != "01") && page > 1) {
                        page--
                    }
                    if (body != null) {
                        if (body.code == "01") {
                            // The anonymous TypeToken keeps the List<BoxListData> element type,
                            // which erasure would otherwise lose for Gson.
                            val d =
                                Gson().fromJson<List<BoxListData>>(
                                    AESCrypt().decrypt(body.encryptData),
                                    object : TypeToken<List<BoxListData>>() {}.type
                                )
                            if (page == 1) {
                                mad.data.clear()
                            }
                            mad.addData(d)
                            // Emptiness is checked over all loaded rows, so an empty later page
                            // keeps the placeholder hidden.
                            findViewById<View>(R.id.rel_empty).visibility =
                                if (mad.data.isEmpty()) View.VISIBLE else View.GONE
                        }
                    }
                }

                override fun onFailure(call: Call<BaseDataString>, t: Throwable) {
                    diaDiss()
                    findViewById<TwinklingRefreshLayout>(R.id.refresh).finishLoadmore()
                    findViewById<TwinklingRefreshLayout>(R.id.refresh).finishRefreshing()
                    // This is the same rollback as in onResponse, so a failed load-more does not
                    // skip a page.
                    if (page > 1) {
                        page--
                    }
                }

            })
    }

    /**
     * mad is created on first use with an empty mutable list, and addData and data.clear work on
     * that list.
     */
    val mad by lazy { BoxListAdapter(ArrayList<BoxListData>()) }

    fun countbox() {
        val map = TreeMap<String, String>()
        map["shopid"] = MyApplication.currshopid
        map["type"] = type
        CustomRetrofit.getWikiApiServe().decryptData(CustomRetrofit.myparam("Equ.Showindex", map))
            .enqueue(object : Callback<BaseDataString> {
                override fun onResponse(call: Call<BaseDataString>, response: Response<BaseDataString>) {
                    val body = response.body()
                    if (body != null) {
                        if (body.code == "01") {
                            val jb =
                                Gson().fromJson(AESCrypt().decrypt(body.encryptData), JsonObject::class.java)
                            // Reads "total" from the decrypted object as a string and shows it
                            // as-is.
                            findViewById<TextView>(R.id.txt_count).text = jb.get("total").asString
                        }
                    }
                }

                // A failed count request changes nothing, so txt_count keeps its previous text.
                override fun onFailure(call: Call<BaseDataString>, t: Throwable) {

                }

            })
    }
}
