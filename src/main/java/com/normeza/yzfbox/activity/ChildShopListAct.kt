/*
 * Lists shops from the Merchant.Shoplist call: each reply is decrypted with AESCrypt and parsed
 * with Gson into the list the adapter shares. Resume, tab switches and favourite changes reload
 * from page 1, while load-more raises page before loading. loadSeq makes only the newest request's
 * reply count. collet sends Merchant.Favorite and reloads when it succeeds.
 */
package com.normeza.yzfbox.activity

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.gyf.barlibrary.ImmersionBar
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.normeza.yzfbox.MyApplication
import com.normeza.yzfbox.R
import com.normeza.yzfbox.adapter.ChildShopAdapter
import com.normeza.yzfbox.base.BaseActivityK
import com.normeza.yzfbox.base.CustomRetrofit
import com.normeza.yzfbox.bean.BaseDataString
import com.normeza.yzfbox.bean.ChildShopBean
import com.normeza.yzfbox.bean.ChildShopListDa
import com.normeza.yzfbox.cacheAreas
import com.normeza.yzfbox.utils.AESCrypt
import java.util.TreeMap
import kotlinx.android.synthetic.main.child_shop_list.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The shops of the merchant given by the "id" extra (all the agent's shops without it), all or
 * the favourites, 20 a page; page 1 replaces the list and later pages append to it.
 */
class ChildShopListAct : BaseActivityK() {
    override fun contentViewId(): Int = R.layout.child_shop_list

    override fun statusBarBlackFont(): Boolean = true

    /**
     * The adapter holds this same list object, so rows are changed in place and then announced
     * with notifyDataSetChanged.
     */
    var list = arrayListOf<ChildShopBean>()
    /**
     * Page to request next, counting from 1; page 1 resets the rows and the tab counts.
     */
    var page = 1
    /**
     * "0" for the all tab and "1" for the favourites tab, set by tab.
     */
    var favorite = "0"
    /**
     * Raised by each alldata call; a reply whose number no longer matches is dropped.
     */
    private var loadSeq = 0

    override fun init() {
        ImmersionBar.setTitleBar(this, rel_shop_title)
        // Fetches the region cache in the background when it is still empty.
        cacheAreas(this)
        recycle_shop.layoutManager = LinearLayoutManager(this)
        recycle_shop.adapter = ChildShopAdapter(list)
        img_back.setOnClickListener { finish() }
        txt_all.setOnClickListener { tab("0") }
        txt_fav.setOnClickListener { tab("1") }
        refresh.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                // Load-more asks for the next page; onFailure steps it back if the request fails.
                page++
                alldata()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads page 1 of the current tab.
        page = 1
        alldata()
    }

    override fun widgetListener() {
    }

    fun tab(f: String) {
        favorite = f
        // The chosen tab text turns dark (#333333) and the other grey (#878787).
        txt_all.setTextColor(Color.parseColor(if (f == "0") "#333333" else "#878787"))
        txt_fav.setTextColor(Color.parseColor(if (f == "1") "#333333" else "#878787"))
        page = 1
        alldata()
    }

    fun alldata() {
        // Taking a new number turns the replies of any earlier, still-running load stale.
        val seq = ++loadSeq
        val map = TreeMap<String, String>()
        // Without the id extra, sid is sent as an empty string.
        map["sid"] = intent.getStringExtra("id") ?: ""
        map["state"] = MyApplication.yzfid
        map["favorite"] = favorite
        map["page"] = "$page"
        CustomRetrofit.wikiApiServe.decryptData(CustomRetrofit.myparam("Merchant.Shoplist", map)).enqueue(object : Callback<BaseDataString> {
            override fun onResponse(call: Call<BaseDataString>, response: Response<BaseDataString>) {
                // The load-more indicator stops for every reply, stale ones included.
                refresh.finishLoadmore()
                // A newer load has started, for example a tab switch during load-more, so these
                // rows must not mix into the list.
                if (seq != loadSeq) return
                val body = response.body()
                // Only code "01" counts; a null body or any other code leaves the list as it is.
                if (body != null && body.code == "01") {
                    val data = Gson().fromJson(AESCrypt().decrypt(body.encryptData), ChildShopListDa::class.java)
                    // Page 1 clears the old rows and updates the tab counts and the empty view;
                    // later pages only append.
                    if (page == 1) {
                        list.clear()
                        txt_all.text = "全部(${data.usersum})"
                        txt_fav.text = "收藏(${data.favsum})"
                        // The empty view shows only when the first page has no rows.
                        rel_empty.visibility = if (data.list.isEmpty()) View.VISIBLE else View.GONE
                    }
                    list.addAll(data.list)
                    recycle_shop.adapter?.notifyDataSetChanged()
                }
            }

            override fun onFailure(call: Call<BaseDataString>, t: Throwable) {
                refresh.finishLoadmore()
                // A failed later page is stepped back so that the next load-more asks for it
                // again; page 1 stays at 1.
                if (page > 1) page--
            }
        })
    }

    fun collet(shopid: String, f: String) {
        // The progress dialog stays up until one of the two callbacks runs.
        diaShow()
        val map = TreeMap<String, String>()
        map["shopid"] = shopid
        map["favorite"] = f
        CustomRetrofit.wikiApiServe.parsejson(CustomRetrofit.myparam("Merchant.Favorite", map)).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                diaDiss()
                // Success for this call is "00", unlike "01" for the list call.
                if (response.body()?.get("code")?.asString == "00") {
                    // Reloads from page 1 so that the counts and rows reflect the change.
                    page = 1
                    alldata()
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                diaDiss()
            }
        })
    }
}
