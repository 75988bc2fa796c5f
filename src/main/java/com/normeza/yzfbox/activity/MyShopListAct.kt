/*
 * Lists the user's merchants in pages, with an All / Favorites tab switch, pull-up load-more and a
 * date-range filter in a drop-down popup. Every path (tab tap, load-more, filter confirm or reset,
 * a favorite change) sets page, favorite and the date fields, then calls alldata. alldata posts
 * those fields and fills the shared list, which the adapter reads directly. A sequence counter
 * lets only the newest request's reply touch the list. The popup and its time picker are built
 * once in init and reused.
 */
package com.normeza.yzfbox.activity

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.bigkoo.pickerview.view.TimePickerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.gyf.barlibrary.ImmersionBar
import com.telladex.lib_datas.utils.ActivityManager
import com.telladex.lib_net.EasyNet
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.normeza.yzfbox.MyApplication
import com.normeza.yzfbox.R
import com.normeza.yzfbox.adapter.ShoplistAdapter
import com.normeza.yzfbox.base.BaseActivityK
import com.normeza.yzfbox.base.CustomRetrofit
import com.normeza.yzfbox.bean.ShopBeans
import com.normeza.yzfbox.bean.ShopListDa
import com.normeza.yzfbox.cacheAreas
import com.normeza.yzfbox.dialog.MyTimeDialog
import com.normeza.yzfbox.toa

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TreeMap

import kotlinx.android.synthetic.main.my_shoplist.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyShopListAct : BaseActivityK() {
    override fun contentViewId(): Int {
        return R.layout.my_shoplist
    }

    /**
     * The same instance is handed to the adapter, so it is only cleared and appended, never
     * reassigned, or the adapter would stop seeing changes.
     */
    var list = arrayListOf<ShopBeans>()
    var page = 1
    /**
     * Stays empty until a tab is tapped; the All tab sends "0" and the Favorites tab sends "1".
     */
    var favorite = ""

    var startTime=""
    var endTime=""

    /**
     * Bumped on every request; a reply whose number no longer matches was overtaken by a newer
     * request and is dropped.
     */
    private var loadSeq = 0

    override fun init() {
        ActivityManager.getInstance().addActivity(this)
        cacheAreas(this)
        txt_refresh.visibility = View.GONE
        //设置沉浸式状态栏
        ImmersionBar.setTitleBar(this, rel_shop_title)

        recycle_my_shop.layoutManager = LinearLayoutManager(this)
        recycle_my_shop.adapter = ShoplistAdapter(list)

        //默认第一页数据
        alldata()
        popwind()

        txt_fav.setOnClickListener {
            vv.visibility = View.VISIBLE
            v.visibility = View.GONE
            favorite = "1"
            page = 1
            alldata()
            txt_fav.setTextColor(Color.parseColor("#333333"))
            txt_all.setTextColor(Color.parseColor("#878787"))
        }

        txt_all.setOnClickListener {
            vv.visibility = View.GONE
            v.visibility = View.VISIBLE
            favorite = "0"
            page = 1
            alldata()
            txt_all.setTextColor(Color.parseColor("#333333"))
            txt_fav.setTextColor(Color.parseColor("#878787"))
        }
        refresh.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                //加载更多
                page++
                alldata()
            }
        })
        img_back.setOnClickListener { finish() }


        //筛选
        txt_filter.setOnClickListener {
            // Opens below the title bar, aligned to the end edge, and dims the screen behind; the
            // dismiss listener set in popwind undims it.
            popupWindow.showAsDropDown(rel_shop_title, 0, 0, Gravity.END)
            bgss(0.5f)
        }
    }

    fun alldata() {
        // Example: tapping Favorites (seq 3) then All (seq 4) means the late reply for 3 fails the
        // check below and cannot overwrite All's list.
        val seq = ++loadSeq

        EasyNet.post("Shoubei/Merchantlist")
            .params("page", page.toString())
            .params("endtime", endTime)
            .params("starttime", startTime)
            .params("favorite", favorite)
            .execute(object : CloudCallBack<JsonObject>() {
                override fun onSuccess(t: JsonObject?) {
                    // Called before the staleness check so the load-more spinner stops even when
                    // the reply is discarded.
                    refresh.finishLoadmore()
                    if (seq != loadSeq) return

                    if (null != t) {
                        if (t["code"].asString == "01") {
                            val data = Gson().fromJson(t["data"].asJsonObject, ShopListDa::class.java)
                            // Only a first page resets the list, refreshes both tab counts and
                            // decides the empty view; later pages just append.
                            if (page == 1) {
                                list.clear()
                                val allsum = data.usersum
                                val favsum = data.favsum
                                txt_all.text = "全部(${allsum})"
                                txt_fav.text = "收藏(${favsum})"

                                rel_empty.visibility = if (data.list.size == 0) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }
                            }

                            list.addAll(data.list)
                            recycle_my_shop.adapter?.notifyDataSetChanged()
                        }
                    }

                }
            })

    }

    /**
     * Marks or unmarks merchant cid with flag f, showing the progress dialog until the call ends
     * either way.
     */
    fun collet(cid: String, f: String) {
        diaShow()
        val map = TreeMap<String, String>()
        map["cid"] = cid
        map["favorite"] = f
        CustomRetrofit.getWikiApiServe().parsejson(CustomRetrofit.myparam("Merchant.Favorite", map)).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                diaDiss()
                response.body()?.let {
                    // This call treats "00" as success, unlike the "01" checked in alldata.
                    if (it["code"].asString == "00") {
                        // Reloads from the first page so the list and both tab counts reflect the
                        // change.
                        page = 1
                        alldata()
                    }
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                diaDiss()
                t.message?.let { toa(it) }
            }
        })
    }

    lateinit var popupWindow: PopupWindow
    lateinit var pvTime: TimePickerView

    /**
     * Builds the filter popup once. Both date labels start at today's date in yyyy-MM-dd, and
     * endTime is set to match.
     */
    fun popwind() {
        endTime= SimpleDateFormat("yyyy-MM-dd").format(Date())
        popupWindow = PopupWindow(this)
        // Three quarters of the screen width and full height.
        popupWindow.width = 3 * this.resources.displayMetrics.widthPixels / 4  // 宽度
        popupWindow.height = ViewGroup.LayoutParams.MATCH_PARENT// 高度
        popupWindow.setOnDismissListener { bgss(1f) }
        val popView = LayoutInflater.from(this).inflate(R.layout.pay_param_pop, null)
        popView.findViewById<TextView>(R.id.start_time_tv).text=SimpleDateFormat("yyyy-MM-dd").format(Date())
        popView.findViewById<TextView>(R.id.end_time_tv).text=SimpleDateFormat("yyyy-MM-dd").format(Date())


        //弹出时间选择器
        pvTime= MyTimeDialog().initTimePicker(this)
        //开始时间
        popView.findViewById<TextView>(R.id.start_time_tv).setOnClickListener {
            // The tapped label is passed to the shared picker, so one picker serves both fields.
            pvTime.show(popView.findViewById(R.id.start_time_tv))
        }
        //结束时间
        popView.findViewById<TextView>(R.id.end_time_tv).setOnClickListener {
            pvTime.show(popView.findViewById(R.id.end_time_tv))
        }


        //重置
        popView.findViewById<TextView>(R.id.btn_reset).setOnClickListener {
            // Empty strings send the request with no date bounds, while the labels go back to
            // today; the popup stays open after a reset.
            startTime = ""
            endTime = ""
            popView.findViewById<TextView>(R.id.start_time_tv).text=SimpleDateFormat("yyyy-MM-dd").format(Date())
            popView.findViewById<TextView>(R.id.end_time_tv).text=SimpleDateFormat("yyyy-MM-dd").format(Date())
            page=1
            alldata()
        }
        //确定
        popView.findViewById<TextView>(R.id.btn_sure).setOnClickListener {
            startTime = popView.findViewById<TextView>(R.id.start_time_tv).text.toString()
            endTime = popView.findViewById<TextView>(R.id.end_time_tv).text.toString()
            // Removing the dashes from yyyy-MM-dd leaves year, month and day digits in one number,
            // so numeric order matches calendar order.
            if (startTime.replace("-","").toInt()>endTime.replace("-","").toInt()){
                toa("开始时间不能大于结束时间")
                // Returns without dismissing, so the user can correct the range.
                return@setOnClickListener
            }
            page=1
            alldata()
            popupWindow.dismiss()
        }

        popupWindow.contentView = popView

        // 设置背景，不然不会消失
        popupWindow.setBackgroundDrawable(null)
        //设置外部点击关闭PopupWindow
        popupWindow.isOutsideTouchable = true
        // A focusable popup takes touches and the back key, so back closes the popup before the
        // activity.
        popupWindow.isFocusable = true
    }

    /**
     * 设置背景透明度
     */
    fun bgss(alp: Float) {
        val lp = window.attributes
        lp.alpha = alp
        // FLAG_DIM_BEHIND is added along with the alpha, and the flag is never cleared afterwards.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // The attributes are assigned back because changing lp alone does not update the window.
        this@MyShopListAct.window.attributes = lp
    }

    override fun onDestroy() {
        super.onDestroy()

        // Resets the application-wide addshop flag, and removes this activity from ActivityManager
        // to balance the add in init.
        MyApplication.addshop = false
        ActivityManager.getInstance().removeActivity(this)

    }


    /**
     * 是否需要恢复黑色文字主题
     */
    override fun statusBarBlackFont(): Boolean {
        return true
    }

    override fun widgetListener() {

    }

}
