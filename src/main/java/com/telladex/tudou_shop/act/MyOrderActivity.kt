/*
 * Shows a tab strip over a pager of four order lists, plus a drop-down filter popup built from
 * search keys fetched from the server. getDataFromNet loads the keys, and on success showpopyear
 * builds the popup. Every entry except the last becomes a grid section of choices, and the last
 * entry holds the default start and end times. The more button toggles the popup, but only once it
 * exists. Confirming copies each section's selection into map and the shown times into startTime
 * and endTime, then refreshes the visible list.
 */
package com.telladex.tudou_shop.act

import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.bigkoo.pickerview.view.TimePickerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.barlibrary.ImmersionBar
import com.telladex.lib_base.base.BaseFragmentAdapter
import com.telladex.lib_net.net.interceptor.CloudCallBack2
import com.telladex.module_my_profit.R
import com.telladex.tudou_shop.adapter.PopuAdapters
import com.telladex.tudou_shop.bean.MoneyParam
import com.telladex.tudou_shop.bean.ParamBean
import com.telladex.tudou_shop.bean.TiBean
import com.telladex.tudou_shop.dia.MyTimeDialog
import com.telladex.tudou_shop.fragments.AllOrderFragment
import com.telladex.tudou_shop.net.ApiTudou
import com.telladex.tudou_shop.view.NavigationTabStrip
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.base.UIFragment
import com.solrevex.lib_cloudbase.event.Event
import java.util.Calendar

class MyOrderActivity : UIActivity() {
    /**
     * Holds the confirmed range as the time labels' text. A reset empties it until the next
     * confirm.
     */
    var startTime = ""
    var endTime = ""
    var keyword = ""
    /**
     * Holds one adapter per filter section, in section order. showpopyear appends to it, and reset
     * and confirm both walk it.
     */
    var listadap = ArrayList<PopuAdapters>()
    /**
     * Rebuilt on each confirm as each adapter's type mapped to its typevale. Reset empties it.
     */
    var map = HashMap<String, String>()
    /**
     * Assigned only in showpopyear, so any use before the search keys arrive must check
     * isInitialized.
     */
    lateinit var popupWindow: PopupWindow
    override fun getLayoutResId(): Int {
        return R.layout.activity_myorder_v3
    }
    /**
     * A new intent to this running screen hides both the tab strip and the title bar.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        findViewById<NavigationTabStrip>(R.id.sub_tab).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rl_title_bar).visibility = View.GONE
    }

    /**
     * Pager position matches insertion order: 0 gets type "", 1 gets "12", 2 gets "3" and 3 gets
     * "13".
     */
    internal val mPageAdapter: BaseFragmentAdapter<UIFragment> by lazy {
        BaseFragmentAdapter<UIFragment>(this).apply {
            addFragment(AllOrderFragment().apply {
                arguments = Bundle().apply {
                    putString("type", "")
                }
            })
            addFragment(AllOrderFragment().apply {
                arguments = Bundle().apply {
                    putString("type", "12")
                }
            })
            addFragment(AllOrderFragment().apply {
                arguments = Bundle().apply {
                    putString("type", "3")
                }
            })
            addFragment(AllOrderFragment().apply {
                arguments = Bundle().apply {
                    putString("type", "13")
                }
            })
        }
    }
    /**
     * Created on first access from initView, and attaches mPageAdapter at that point.
     */
    private val mOrderVp: ViewPager by lazy {
        findViewById<ViewPager>(R.id.order_main_vp).apply {
            adapter = mPageAdapter
            setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // Each page selection reloads the page now shown. The cast holds because
                // mPageAdapter only adds AllOrderFragment instances.
                override fun onPageSelected(position: Int) {
                    val currentFragment = mPageAdapter.getCurrentFragment()
                    val tmp: AllOrderFragment = currentFragment as AllOrderFragment
                    tmp.refreshData()
                }
            })
        }
    }
    /**
     * Shared by both time labels and created in showpopyear, so the labels' click handlers rely on
     * it existing.
     */
    lateinit var pvTime: TimePickerView
    override fun statusBarDarkFont(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.white).init()
        // Reading mOrderVp here runs its lazy setup, so the pager and adapter are ready before the
        // strip binds to them.
        findViewById<NavigationTabStrip>(R.id.sub_tab).setViewPager(mOrderVp)
    }

    override fun initData(intent: Intent, savedInstanceState: Bundle?) {
    }

    override fun receiveEvent(event: Event<*>) {
    }

    override fun receiveStickyEvent(event: Event<*>) {
    }

    /**
     * pageIndex is unused. A null result builds no popup, so the more button stays inert.
     */
    override fun getDataFromNet(pageIndex: Int) {
        ApiTudou.getOrderSearchkey(object : CloudCallBack2<ArrayList<MoneyParam>>() {
            override fun onSuccess(t: ArrayList<MoneyParam>?) {
                t?.let { showpopyear(it) }
            }

            override fun onStart() {
            }
        })
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.back_iv).setOnClickListener(View.OnClickListener {
          finish()
        })
        findViewById<ImageView>(R.id.search_iv).setOnClickListener(View.OnClickListener {
          startActivity(Intent(this, OrderSearchingActivity::class.java).putExtra("type", "order"))
        })
        findViewById<ImageView>(R.id.more_iv).setOnClickListener(View.OnClickListener {
         // the popup only exists once the search keys have been loaded
         if (!::popupWindow.isInitialized) return@OnClickListener
         if (popupWindow.isShowing){
             popupWindow.dismiss()
         }else{
             popupWindow?.showAsDropDown(findViewById<ImageView>(R.id.more_iv))
         }
        })
    }

    override fun isRegisterEventBus(): Boolean {
        return false
    }

    override fun isTitleBarBgWhite(): Boolean {
        return false
    }

    override fun onViewClick(v: View) {
    }

    override fun getTitleBarId(): Int {
        return 0
    }

    /**
     * listdata must not be empty, because the last entry is read first. With four entries, entries
     * 0 to 2 become sections and entry 3 only supplies the times. Each section entry needs a
     * non-null file and at least one item, or the !! and find[0] throw. Calling this again
     * replaces popupWindow but keeps appending to listadap.
     */
    fun showpopyear(listdata: ArrayList<MoneyParam>) {
        popupWindow = PopupWindow(this)
        popupWindow.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        val view: View = LayoutInflater.from(this).inflate(R.layout.order_pop, null)

        // A round trip through JSON turns the last entry's loosely typed list into a TiBean.
        var tiBean =
            Gson().fromJson<TiBean>(
                Gson().toJson(listdata[listdata.size - 1].list).toString(),
                TiBean::class.java
            )

        listdata.forEachIndexed { index, param ->
            if (index< listdata.size-1){
            val view1 = LayoutInflater.from(this).inflate(R.layout.order_apup_item, null)
            // A TypeToken keeps the ArrayList<ParamBean> element type, which a plain class literal
            // would lose.
            val myType = object : TypeToken<ArrayList<ParamBean>>() {}.type
            val find: ArrayList<ParamBean> = Gson().fromJson<ArrayList<ParamBean>>(
                Gson().toJson(param.list).toString(),
                myType
            ) as ArrayList<ParamBean>
            view1.findViewById<TextView>(R.id.txt_name22).text = param.title
            view1.findViewById<RecyclerView>(R.id.recycle_item_a).layoutManager =
                GridLayoutManager(this, 3)
            view1.findViewById<RecyclerView>(R.id.recycle_item_a).addItemDecoration(
                object : RecyclerView.ItemDecoration() {}
            )
            val adapters = PopuAdapters(find)
            // Each section starts with its file as the key and its first item's val as the value.
            // Confirming without touching it still sends that pair.
            adapters.type = param.file!!
           adapters.typevale = find[0].`val`!!
            view1.findViewById<RecyclerView>(R.id.recycle_item_a).adapter=adapters
            listadap.add(adapters)
            view.findViewById<LinearLayout>(R.id.lin_order_main).addView(view1)
            }
        }



        //初始化时间
        view.findViewById<TextView>(R.id.start_time_tv).text = tiBean.strat_time
        view.findViewById<TextView>(R.id.end_time_tv).text = tiBean.end_time
        startTime = tiBean.strat_time!!
        endTime = tiBean.end_time!!
        // The picker is set up once, using the default end time.
        pvTime = MyTimeDialog().initTimePicker(this, endTime)

        view.findViewById<TextView>(R.id.start_time_tv).setOnClickListener(
            View.OnClickListener {
                // The label text is split on "-". The first part is the year and the second is a
                // one-based month, so "Y-5" gives Calendar month 4. The day is fixed at 10. Text
                // without two numeric parts throws here.
                val split =
                    view.findViewById<TextView>(R.id.start_time_tv).text.toString().split("-")
                val calendar = Calendar.getInstance()
                calendar.set(
                    split[0].toInt(),
                    split[1].toInt() - 1,
                    10
                )
                pvTime.setDate(calendar)
                // The picker is opened against the tapped label, so each label gets its own picker
                // session.
                pvTime.show(view.findViewById<TextView>(R.id.start_time_tv))
            })

        view.findViewById<TextView>(R.id.end_time_tv).setOnClickListener(
            View.OnClickListener {
                // Does the same as the start label's handler, but for the end label.
                val split =
                    view.findViewById<TextView>(R.id.end_time_tv).text.toString().split("-")
                val calendar = Calendar.getInstance()
                calendar.set(
                    split[0].toInt(),
                    split[1].toInt() - 1,
                    10
                )
                pvTime.setDate(calendar)
                pvTime.show(view.findViewById<TextView>(R.id.end_time_tv))
            })
        view.findViewById<TextView>(R.id.btn_reset).setOnClickListener(
            View.OnClickListener {
                // Clearing type and typevale makes the next confirm skip these sections entirely.
                // Setting selectedPos to 0 moves the highlight back to the first item.
                listadap.forEach {
                    it.apply {
                        selectedPos = 0
                        type = ""
                        typevale = ""
                        notifyDataSetChanged()
                    }

                }
                map.clear()

                view.findViewById<TextView>(R.id.start_time_tv).text = tiBean.strat_time
                view.findViewById<TextView>(R.id.end_time_tv).text = tiBean.end_time
                // The labels go back to the defaults while the fields are emptied. A confirm then
                // reads the labels again, so the defaults come back into use.
                startTime = ""
                endTime = ""
            })

        view.findViewById<TextView>(R.id.btn_sure).setOnClickListener(
            View.OnClickListener {
                // This collects each section's selected value into the map, stores the chosen
                // times, closes the popup and reloads the current page.
                map.clear()
                listadap.forEach {
                    // Sections with an empty type, such as after a reset, add nothing to map.
                    if (it.type.isNotEmpty()) map[it.type] = it.typevale
                }

                // The range is taken from the label text, not from the picker, so whatever the
                // labels show is what gets applied.
                startTime = view.findViewById<TextView>(R.id.start_time_tv).text.toString()
                endTime = view.findViewById<TextView>(R.id.end_time_tv).text.toString()
                popupWindow.dismiss()
                (mPageAdapter.getCurrentFragment() as AllOrderFragment).refreshData()
            })
        // The content is attached only after every section has been added to the layout. A
        // focusable popup that accepts outside touches closes when the user taps outside it.
        popupWindow.apply {
            contentView = view
            contentView
            setBackgroundDrawable(null)
            isOutsideTouchable = true
            isFocusable = true
        }
    }
}
