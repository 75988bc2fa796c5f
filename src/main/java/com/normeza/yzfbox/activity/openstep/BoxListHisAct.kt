/*
 * Shows a paged list of box records for the current shop, loaded from the "Equ.Tools" call with
 * the shop id, page number and type. Resume, pull-to-refresh and load-more all end in alldata(),
 * which reads the shared page counter at call time. Page 1 replaces the adapter's rows and later
 * pages append to them. The response's encryptData is decrypted with AESCrypt and parsed by Gson
 * into a list of BoxListData, and an empty-state view is shown or hidden after each successful
 * load.
 */
package com.normeza.yzfbox.activity.openstep

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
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
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BoxListHisAct:BaseActivityK() {
    /**
     * Sent as the "type" parameter on every load, so it must be set before alldata() runs to take
     * effect.
     */
    var type="2"
    /**
     * 1-based page counter shared by refresh, load-more and resume; callers set it before calling
     * alldata().
     */
    var page = 1
    /**
     * Starts empty and keeps the rows gathered across pages until a page-1 response clears them.
     */
    val mad by lazy {
        BoxListAdapter(arrayListOf())
    }
    override fun contentViewId(): Int {
        return R.layout.box_list_his_act
    }

    override fun init() {
        ImmersionBar.setTitleBar(this,findViewById<RelativeLayout>(R.id.rel_tixianse))
        findViewById<RecyclerView>(R.id.recycle_box).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycle_box).adapter = mad
    }

    override fun widgetListener() {
        findViewById<ImageView>(R.id.img_seback).setOnClickListener {
            finish()
        }
        findViewById<TwinklingRefreshLayout>(R.id.refresh).setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                // The page is raised before the request so the next page is fetched. It is
                // lowered again if nothing comes back.
                page++
                alldata()
            }



            override fun onRefresh(refreshLayout: TwinklingRefreshLayout) {
                super.onRefresh(refreshLayout)
                page = 1
                alldata()
            }
        })
    }

    override fun statusBarBlackFont() = true

    /**
     * Every return to the screen reloads from page 1, so the list is rebuilt rather than appended
     * to.
     */
    override fun onResume() {
        super.onResume()
        page = 1
        mad.err = true
        alldata()
    }

    fun alldata() {
        diaShow()
        // TreeMap keeps the parameters ordered by key (page, shopid, type) when they are handed to
        // myparam.
        val map = TreeMap<String, String>()
        map["shopid"] = MyApplication.currshopid
        map["page"] = page.toString()
        map["type"] = type
        CustomRetrofit.wikiApiServe.decryptData(
                CustomRetrofit.myparam("Equ.Tools", map)
        ).enqueue(object : Callback<BaseDataString> {
            override fun onFailure(call: Call<BaseDataString>, t: Throwable) {
                diaDiss()
                // Both indicators are stopped whichever gesture started the request, since the
                // callback cannot tell refresh from load-more.
                findViewById<TwinklingRefreshLayout>(R.id.refresh).finishLoadmore()
                findViewById<TwinklingRefreshLayout>(R.id.refresh).finishRefreshing()
                // Undoes the increment made in onLoadMore so the next load-more asks for the same
                // page again; page 1 is never lowered.
                if (page > 1) {
                    page--
                }
            }

            override fun onResponse(call: Call<BaseDataString>, response: Response<BaseDataString>) {
                diaDiss()
                findViewById<TwinklingRefreshLayout>(R.id.refresh).finishLoadmore()
                findViewById<TwinklingRefreshLayout>(R.id.refresh).finishRefreshing()
                val data = response.body()
                // Only a non-null body whose code is "01" is treated as list data; anything else
                // goes to the rollback branch.
                if (data != null && data.code == "01") {
                    val list = Gson().fromJson<List<BoxListData>>(AESCrypt().decrypt(data.encryptData),
                            object : TypeToken<List<BoxListData>>() {}.type)
                    // Page 1 comes from resume or refresh, so old rows are cleared first; for
                    // example, page 3 appends to the rows of pages 1 and 2.
                    if (page == 1) {
                        mad.data.clear()
                    }
                    mad.addData(list)
                    // Visible only when the adapter holds no rows after the add, such as when page
                    // 1 returns an empty list.
                    findViewById<View>(R.id.rel_empty).visibility =if(mad.data.isEmpty()) View.VISIBLE else View.GONE
                } else if (page > 1) {
                    page--
                }
            }

        })
    }

}
