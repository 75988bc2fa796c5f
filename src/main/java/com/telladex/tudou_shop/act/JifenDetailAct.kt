/*
 * Shows a paged list of points records under a balance header, with a row of filter buttons built
 * from a server filter definition. setListener drives it all: it asks for the balance and rule
 * link, wires the list and load-more, requests page 1, and fetches the filter definitions. Each
 * filter becomes an equal-width button that opens a two-level linkage picker for type "select2" or
 * a dropdown popup otherwise. The shared map holds the current argument-to-key pairs that fanslist
 * sends with page, so a selection changes the next request; page grows on load-more and is set
 * back to 1 before a filtered reload.
 */
package com.telladex.tudou_shop.act

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.addapp.pickers.common.LineConfig
import cn.addapp.pickers.listeners.OnMoreItemPickListener
import cn.addapp.pickers.picker.LinkagePicker
import cn.addapp.pickers.picker.WheelPicker

import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.solrevex.lib_cloudbase.utils.WebViewUtil
import com.telladex.lib_datas.bean.CapitalFlowBean
import com.telladex.lib_net.EasyNet
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.dp2px2
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.activity.MyJifenAct
import com.telladex.module_my_profit.activity.ScoreToMoneyUnComeAct
import com.telladex.module_my_profit.adapter.FilterAdapter2
import com.telladex.module_my_profit.adapter.JifensssAdapter
import com.telladex.module_my_profit.bean.ParamOne
import com.telladex.module_my_profit.bean.ShopScop
import com.telladex.module_my_profit.net.UserApi
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout

class JifenDetailAct : UIActivity() {

    /**
     * Every filter button is kept here so a popup dismissal can reset the indicator image on all
     * of them, not just the one that was tapped.
     */
    var listv = arrayListOf<LinearLayout>()
    override fun getTitleBarId(): Int {
        return R.id.title_ji_de
    }

    override fun getLayoutResId(): Int {
        return R.layout.jifen_deta_act
    }

    override fun onViewClick(v: View?) {
    }

    /**
     * Response shape for the list request; when list is null, the success handler changes nothing,
     * not even the empty view.
     */
    class Listas {
        var list: ArrayList<CapitalFlowBean.DataBean.PagelistBean>? = null
    }

    override fun isTitleBarBgWhite(): Boolean {
        return true
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun receiveEvent(event: Event<*>?) {
    }

    override fun receiveStickyEvent(event: Event<*>?) {
    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {
    }

    override fun initView(savedInstanceState: Bundle?) {


    }

    /**
     * Filter argument name mapped to the selected key; it is seeded with each filter's first
     * option when the definitions arrive, then overwritten by the picker and handed to
     * FilterAdapter2.
     */
    var map = HashMap<String, String>()
    override fun setListener() {
        findViewById<RelativeLayout>(R.id.rel_uncome).setOnClickListener {
            val intent1 = Intent(this, ScoreToMoneyUnComeAct::class.java)
            startActivity(intent1)
        }
        UserApi.myjifen(object : CloudCallBack<MyJifenAct.Sco>() {
            override fun onSuccess(t: MyJifenAct.Sco?) {
                t?.let {
                    findViewById<TextView>(R.id.txt_myscore).text = it.Ibalance
                    // Until this callback runs, myurl is still "", and that is what the rule link
                    // at the next listener opens.
                    myurl = it.url
                }
            }
        })
        findViewById<TextView>(R.id.txt_jifen_rule).setOnClickListener {
            WebViewUtil.startActivity(myurl)
        }
        findViewById<RecyclerView>(R.id.recycle_earn).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycle_earn).adapter = agentDAdapter
        // Only load-more is handled; page is raised before the request, so page 2 is fetched after
        // the first swipe.
        findViewById<TwinklingRefreshLayout>(R.id.refresh).setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {
                super.onLoadMore(refreshLayout)
                page++
                fanslist()
            }


        })
        // This request runs before the filter callback fills map, so the first page is sent with
        // pagenum only.
        fanslist()

        UserApi.jifensearch(object : CloudCallBack<ShopScop>() {
            override fun onSuccess(t: ShopScop?) {
                t?.data?.let {
                    it.list.forEachIndexed { index, one ->
                        val v = View.inflate(this@JifenDetailAct, R.layout.pop_vs2, null) as LinearLayout
                        v.findViewById<TextView>(R.id.txt_nn).text = one.name
                        val p = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
                        p.weight = 1f
                        v.layoutParams = p
                        if (one.type == "select2") {
                            // The picker gets the full option list plus the distinct cateids in
                            // first-seen order; the second wheel finds its cateid by the first
                            // wheel's index, so the two line up only while each cateid pairs with
                            // one catename in the same order.
                            var pic = picker(one.arguments, one.list as java.util.ArrayList<ParamOne.ListBean>, one.list.map {
                                it.cateid
                            }.distinctBy {
                                it
                            } as java.util.ArrayList<String>, v.findViewById<ImageView>(R.id.img_bbbb))
                            v.setOnClickListener {
                                pic.show()
                                v.findViewById<ImageView>(R.id.img_bbbb).visibility = View.VISIBLE
                            }
                        } else {
                            var pop = showpop(one)
                            v.setOnClickListener {
                                pop.showAsDropDown(v)
                                v.findViewById<ImageView>(R.id.img_bbbb).visibility = View.VISIBLE
                            }
                        }
                        findViewById<LinearLayout>(R.id.lin_pop).addView(v)
                        listv.add(v)
                        // This seeds the default from the first option, so every filter is
                        // expected to carry at least one option.
                        map.put(one.arguments, one.list.get(0).key)
                    }
                }
            }
        })


    }


    /**
     * Created on first access in setListener with an empty list; rows are only cleared and
     * appended by fanslist.
     */
    val agentDAdapter: JifensssAdapter by lazy {
        JifensssAdapter(ArrayList())
    }
    var page = 1
    var myurl = ""
    /**
     * Builds a POST with pagenum plus one param for each map entry, so the filters in force at
     * call time go with every page.
     */
    fun fanslist() {
        EasyNet.post("Integral/Lists").params("pagenum", page.toString()).also { p ->
            map.forEach { (k, v) ->
                p.params(k, v)
            }
        }.execute(object : CloudCallBack<Listas>() {
            override fun onSuccess(t: Listas?) {
                // The load-more spinner is stopped before the null checks, so it ends even when
                // the body holds no list.
                findViewById<TwinklingRefreshLayout>(R.id.refresh).finishLoadmore()
                t?.let {
                    it.list?.let { l ->
                        if (page == 1) {
                            if (l.size > 0) {
                                findViewById<RelativeLayout>(R.id.rel_empty).visibility = View.GONE
                                findViewById<TwinklingRefreshLayout>(R.id.refresh).visibility = View.VISIBLE
                            } else {
                                findViewById<RelativeLayout>(R.id.rel_empty).visibility = View.VISIBLE
                                findViewById<TwinklingRefreshLayout>(R.id.refresh).visibility = View.GONE
                            }
                            findViewById<TwinklingRefreshLayout>(R.id.refresh).setEnableLoadmore(true)
                            agentDAdapter.getData().clear()
                            agentDAdapter.notifyDataSetChanged()
                        }
                        agentDAdapter.addData(l)

                        // An empty page ends paging; for example, if page 3 returns 0 rows,
                        // load-more stays off until a page-1 reload turns it on again.
                        if (l.size == 0) {
                            findViewById<TwinklingRefreshLayout>(R.id.refresh).setEnableLoadmore(false)
                        }
                    }

                }

            }

        })
    }

    /**
     * Builds the dropdown for a non-picker filter: type "tag" gets a wrap-content height and a
     * 4-column grid, any other type a 250dp single-column list.
     */
    fun showpop(one: ParamOne): PopupWindow {
        val context = this
        var pop = PopupWindow(context)
        pop.width = ViewGroup.LayoutParams.MATCH_PARENT
        pop.height = ViewGroup.LayoutParams.WRAP_CONTENT
        if (one.type != "tag")
            pop.height = dp2px2(context, 250)
        val minView = LayoutInflater.from(context).inflate(R.layout.pop_one, null)
        val view = minView.findViewById<RecyclerView>(R.id.recycle_one)
        if (one.type == "tag")
            view.layoutManager = GridLayoutManager(context, 4)
        else
            view.layoutManager = LinearLayoutManager(context)
        view.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        // The adapter receives the popup, map and argument name, so picking a row can write the
        // key and close the popup.
        view.adapter = FilterAdapter2(this, one.list, pop, map, one.arguments, one.type)

        pop.setContentView(minView)
        pop.setBackgroundDrawable(null)


        pop.isOutsideTouchable = true

        // Focusable with outside touches on, so tapping elsewhere dismisses it; on dismiss, every
        // button's indicator turns INVISIBLE, which keeps its layout space.
        pop.isFocusable = true
        pop.setOnDismissListener {

            listv.forEachIndexed { index, linearLayout ->
                linearLayout.findViewById<View>(R.id.img_bbbb).visibility = View.INVISIBLE
            }
        }
        return pop

    }


    /**
     * Builds a two-wheel picker: categories on the first wheel and the names in the chosen
     * category on the second; a pick writes a key into map under arg.
     */
    fun picker(arg: String, reac: ArrayList<ParamOne.ListBean>, li: ArrayList<String>, v: View): LinkagePicker {
        var op: LinkagePicker.DataProvider = object : LinkagePicker.DataProvider {
            override fun provideThirdData(firstIndex: Int, secondIndex: Int): List<String>? {
                return null
            }

            override fun provideFirstData(): MutableList<String> {
                val list: MutableList<String> = ArrayList()
                reac.forEach {
                    list.add(it.catename)
                }
                // Names repeated across entries collapse to one first-wheel item, keeping
                // first-seen order.
                return list.distinct().toMutableList()
            }

            override fun provideSecondData(firstIndex: Int): MutableList<String> {
                val list: MutableList<String> = ArrayList()
                reac.forEach {
                    // Example: entries (A, cateid 1, x), (A, 1, y) and (B, 2, z) give a first
                    // wheel [A, B] and li [1, 2]; firstIndex 1 yields [z].
                    if (it.cateid == li.get(firstIndex)) {
                        list.add(it.name)
                    }
                }
                return list
            }

            override fun isOnlyTwo(): Boolean {
                return true
            }
        }
        val picker = LinkagePicker(this, op)
        picker.setCanLoop(false)
        // Both wheels open on their first item.
        picker.setSelectedIndex(0, 0)
        setPickerStyle(picker)
        // Unlike the popup, dismissing the picker hides this indicator with GONE, so it gives up
        // its space.
        picker.setOnDismissListener {
            v.visibility = View.GONE
        }
        picker.setOnMoreItemPickListener(object : OnMoreItemPickListener<Any> {
            override fun onItemPicked(firstItem: Any?, secondItem: Any?, thirdItem: Any?) {
                // The second wheel's text is used unless it is empty, and then the first wheel's
                // text.
                val s = if (TextUtils.isEmpty(secondItem as CharSequence?)) {
                    firstItem as String?
                } else {
                    secondItem as String?
                }
                // This is a substring match on name. Every matching entry writes its key to
                // map[arg], so the last match's key is the one kept, and page 1 reloads once.
                var matched = false
                reac.forEach {
                    if (it.name.contains(s!!)) {
                        val id = it.key
                        map.put(arg, id)
                        matched = true
                    }

                }
                // Without a match, map and the list are left as they were and no request is sent.
                if (matched) {
                    page = 1
                    fanslist()
                }


            }
        })
        return picker
    }

    /**
     * Shared look for the picker: sizes, line alpha, bottom gravity and colors given as signed
     * ARGB integers.
     */
    private fun setPickerStyle(picker: WheelPicker) {
        picker.topBackgroundColor = -0x111112
        picker.setTopHeight(48)
        picker.setTopLineHeight(1)

        picker.titleTextSize = 13
        picker.cancelTextColor = -0xcc4a1b
        picker.cancelTextSize = 13
        picker.submitTextColor = -0xcc4a1b
        picker.submitTextSize = 13
        picker.isCanLinkage = true
        picker.gravity = Gravity.BOTTOM
        picker.textSize = 13
        val config = LineConfig()
        config.alpha = 120
        picker.setLineConfig(config)
        picker.setBackgroundColor(-0x1e1e1f)
        picker.titleTextColor = -0xccd000
        picker.titleText = "入账类型"
        picker.selectedTextColor = -0xccd000
        picker.unSelectedTextColor = -0x9999cd
    }

}
