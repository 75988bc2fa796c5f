/*
 * Shows machine statistics for one agent or one merchant chosen from a searchable, paged list,
 * with the mode set by whether the launching intent carries a "shop" extra. setListener wires the
 * views and starts the first shoplist request. The first non-null shoplist response with rows
 * calls mybase, which builds one BankParFragment and one year label per parameter group. Tapping a
 * list row stores the selection in uid and, only when MYCHOOSE is non-empty, calls showuserdata to
 * fetch and display that row's counts. The list adapter, fragment list, year adapter and page
 * counter are all shared through fields of this activity.
 */
package com.telladex.module_my_profit.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.solrevex.lib_cloudbase.splitQuery
import com.solrevex.lib_cloudbase.widget.ClearEditText
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.adapter.AgentAndShopAdapter
import com.telladex.module_my_profit.adapter.MachineMouAdapter
import com.telladex.module_my_profit.adapter.YearsAdapter
import com.telladex.module_my_profit.bean.BanParData
import com.telladex.module_my_profit.bean.MachineDatasss
import com.telladex.module_my_profit.bean.MyAg
import com.telladex.module_my_profit.bean.MyAgBe
import com.telladex.module_my_profit.net.MapAppi
import com.telladex.module_my_profit.net.UserApi
import com.telladex.module_my_profit.toa
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout

class MachineLookAct : UIActivity() {

    /**
     * Merchant mode when true, agent mode otherwise; it must be set before agentDAdapter is first
     * read, because the adapter receives the flag only once, at construction.
     */
    var shop=false
    /**
     * Lets only the first non-null shoplist response decide the search bar's visibility and
     * whether to call mybase, so later pages and searches never rebuild the parameter fragments.
     */
    var first=true//首次请求代理列表
    /**
     * Raw query text from the intent; showuserdata passes it through splitQuery and sends the
     * resulting pairs as extra request parameters.
     */
    var typenum=""

    //点击一个代理去勾选

    var uid=""
    /**
     * Lazy, so it is built on its first read in setListener, after shop is read from the intent.
     */
    val agentDAdapter: AgentAndShopAdapter by lazy {
        AgentAndShopAdapter(arrayListOf(), shop).apply {
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position)
                if (item is MyAg) {
                    // Reads the adapter's own copy of the flag; in merchant mode both the
                    // highlight key and uid come from `val`, while in agent mode the highlight
                    // uses cid and the request uses agent_id.
                    if (this@apply.shop){
                        curr = item.`val`
                        uid=item.`val`
                    }else{
                        curr = item.cid
                        uid=item.agent_id
                    }
                    // Redraws every row so the previously highlighted row loses its mark once curr
                    // changes.
                    notifyDataSetChanged()
                    findViewById<TextView>(R.id.txt_dailiname).text=item.name
                    findViewById<LinearLayout>(R.id.lin_choose_yyy).visibility=View.GONE
                    // A selection alone does not load data; the counts are requested only when
                    // MYCHOOSE already holds a value.
                    if (MYCHOOSE!=""){
                        showuserdata()
                    }

                }
            }
        }
    }

    val monuthAdapter: MachineMouAdapter by lazy {
        MachineMouAdapter(arrayListOf()).apply {
            setOnItemClickListener { adapter, view, position ->

            }
        }
    }
    //通道 年份adapter
    val yearad by lazy { YearsAdapter(arrayListOf())}
    /**
     * Page number for shoplist, starting at 1; load-more increments it and a search resets it.
     */
    var pageShop=1
    /**
     * Starts as a blank fragment so the first switchContent call always counts as a change.
     */
    var mContent: Fragment = Fragment()
    /**
     * Filled by mybase, with one fragment per parameter group, in the same order as the year
     * labels, so position i in the year list matches listf[i].
     */
    var listf: ArrayList<BankParFragment> = arrayListOf()
    var MYCHOOSE=""
    /**
     * Each inner list is one group's parameters and is handed to its fragment under the "bean"
     * key.
     */
    var postss:ArrayList<ArrayList<BanParData.Par>> = arrayListOf()
    var link=""
    var agentid=""
    override fun getLayoutResId(): Int {
        return R.layout.machine_look_act
    }

    override fun getTitleBarId(): Int {
        return R.id.title_bank_sett
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun isTitleBarBgWhite(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {}

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {}

    override fun setListener() {
        // A missing extra keeps typenum empty.
        if (intent.hasExtra("typenum"))typenum=intent.getStringExtra("typenum")

        shop=intent.hasExtra("shop")
        // Merchant mode changes only the title, labels and search hint; the shared layout stays
        // the same.
        if (shop){
            getTitleBar()?.setTitle("商户机具")
            findViewById<TextView>(R.id.txt_aaaa).text="选择商户"
            findViewById<TextView>(R.id.txt_dailiname).text="请选择商户"
            findViewById<TextView>(R.id.txt_bbb).text="选择商户"
            findViewById<ClearEditText>(R.id.edt_key).hint="请输入商户名称、手机号"
        }


        findViewById<RecyclerView>(R.id.recycle_shop).layoutManager= LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycle_shop).adapter=agentDAdapter

        findViewById<RecyclerView>(R.id.recycle_xxxx).layoutManager= LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycle_xxxx).adapter= monuthAdapter

        // Only load-more is handled, so pulling down does not reload page 1.
        findViewById<TwinklingRefreshLayout>(R.id.refresh_shop).setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                pageShop+=1
                shoplist()
            }
        })


        findViewById<ClearEditText>(R.id.edt_key).setOnKeyListener(View.OnKeyListener { _, keyCode, event ->
            if (event != null && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                // Resetting to page 1 makes the response clear the old rows instead of appending
                // the search results to them.
                pageShop =1
                shoplist()
                return@OnKeyListener true
            }
            false
        })
        shoplist()


        //点击显示  列表
        findViewById<RelativeLayout>(R.id.rel_choose).setOnClickListener {
            findViewById<LinearLayout>(R.id.lin_choose_yyy).visibility=View.VISIBLE
        }
        findViewById<LinearLayout>(R.id.lin_outsize).setOnClickListener {
            findViewById<LinearLayout>(R.id.lin_choose_yyy).visibility=View.GONE
        }

        //***********点击显示选择列表*************************************************************/
        //年月的列表
        findViewById<RecyclerView>(R.id.recycle_year).layoutManager=LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycle_year).adapter=yearad

        findViewById<TextView>(R.id.txt_zhedie).setOnClickListener {
            // The selected state acts as a toggle: selected hides the section, and unselected
            // shows it.
            findViewById<TextView>(R.id.txt_zhedie).isSelected = !findViewById<TextView>(R.id.txt_zhedie).isSelected
            findViewById<RelativeLayout>(R.id.rel_zhedie).visibility = if (!findViewById<TextView>(R.id.txt_zhedie).isSelected)View.VISIBLE else View.GONE
        }
        findViewById<TextView>(R.id.txt_huoyue).setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("近30天内有交易记录的机器数量")
                .setPositiveButton(android.R.string.yes) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
        findViewById<TextView>(R.id.txt_dai_one).setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("机器归属在自己账号下的未激活机器数量")
                .setPositiveButton(android.R.string.yes) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
        findViewById<TextView>(R.id.txt_dai_two).setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("机器归属在下级代理账号下的未激活机器数量")
                .setPositiveButton(android.R.string.yes) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
    }


    override fun receiveEvent(event: Event<*>?) {}

    override fun receiveStickyEvent(event: Event<*>?) {}

    override fun onViewClick(v: View?) {}

    //切换到指定位置的参数页面并刷新
    fun sw(position: Int) {
        // position must be below listf.size, so this works only after mybase has built the
        // fragments.
        switchContent(mContent, listf[position])
        // Refresh runs even when the fragment is already showing, because switchContent skips the
        // transaction only when nothing changes.
        listf[position].refresh()
    }


    //获取商家或者代理
    fun shoplist(){
        val key=findViewById<ClearEditText>(R.id.edt_key).text.toString()
        // The request carries the mode, the current page as a string and whatever text is in the
        // search box, so load-more keeps the active search.
        UserApi.daililists2(shop,pageShop.toString(), key,object : CloudCallBack<MyAgBe>(){
            override fun onSuccess(dataBean: MyAgBe?) {
                // Stops the load-more spinner before the null check, so the spinner also stops
                // when the response is null.
                findViewById<TwinklingRefreshLayout>(R.id.refresh_shop).finishLoadmore()
                if (dataBean!=null){
                    // Page 1 means a fresh list, so old rows are dropped and load-more is turned
                    // back on in case an earlier empty page turned it off.
                    if (pageShop==1){
                        agentDAdapter.data.clear()
                        findViewById<TwinklingRefreshLayout>(R.id.refresh_shop).setEnableLoadmore(true)
                    }
                    agentDAdapter.data.addAll(dataBean.list)
                    agentDAdapter.notifyDataSetChanged()
                    findViewById<RelativeLayout>(R.id.rel_empty_two77).visibility=if (agentDAdapter.data.size==0)View.VISIBLE else View.GONE

                    findViewById<LinearLayout>(R.id.lin_choose_zhengce).visibility=if (agentDAdapter.data.size>0)View.VISIBLE else View.GONE
                    // An empty page means there is nothing more to fetch; for example, if page 3
                    // returns no rows, load-more stays off until a search resets to page 1.
                    if (dataBean.list.size==0){
                        findViewById<TwinklingRefreshLayout>(R.id.refresh_shop).setEnableLoadmore(false)
                    }
                    // If that first response holds no rows, first still becomes false, so later
                    // pages never call mybase.
                    if(first){
                        first=false
                        findViewById<RelativeLayout>(R.id.lin_search).visibility=if (agentDAdapter.data.size==0)View.GONE else View.VISIBLE
                        if (agentDAdapter.data.size>0){
                            mybase()
                        }
                    }
                }
            }
        })
    }


    /**
     * Fragment 切换
     * @param from
     * @param to
     */
    fun switchContent(from: Fragment, to: Fragment) {
        // The guard compares the field with the target; calling sw(0) twice runs the transaction
        // only once.
        if (mContent != to) {
            mContent = to
            val transaction = supportFragmentManager.beginTransaction()
            // The first visit adds the fragment into lin_daimain, and later visits only show it,
            // so each fragment keeps its state while hidden.
            if (!to.isAdded) {    // 先判断是否被add过
                transaction.hide(from).add(R.id.lin_daimain, to).commit() // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(from).show(to).commit() // 隐藏当前的fragment，显示下一个
            }
        }
    }


    fun showuserdata(){
        // Without a selected row there is nothing to query, so the method shows a mode-specific
        // prompt and stops.
        if (uid==""){
            if (shop){
                toa(this,"请选择商户")
            }else{
                toa(this,"请选择代理")
            }
            return
        }
        val map=splitQuery(typenum)
        // The counts are requested for the selected uid and the current MYCHOOSE value, together
        // with the pairs parsed from typenum.
        MapAppi.machineData(shop,map as HashMap<String, String>,uid,MYCHOOSE,object : CloudCallBack<MachineDatasss>(){
            override fun onSuccess(t: MachineDatasss?) {
                t?.run {
                    findViewById<TextView>(R.id.txt_sums).text=sum

                    // The check compares text, so only the exact string "0" switches to the
                    // no-data view.
                    if ("0"==sum){
                        findViewById<LinearLayout>(R.id.lin_zeross).visibility=View.GONE
                        findViewById<RecyclerView>(R.id.recycle_xxxx).visibility=View.GONE
                        findViewById<TextView>(R.id.txt_nodata).visibility=View.VISIBLE
                    }else{
                        findViewById<LinearLayout>(R.id.lin_zeross).visibility=View.VISIBLE
                        findViewById<RecyclerView>(R.id.recycle_xxxx).visibility=View.VISIBLE
                        findViewById<TextView>(R.id.txt_nodata).visibility=View.GONE
                        findViewById<TextView>(R.id.txt_one).text=par_sum
                        findViewById<TextView>(R.id.txt_two).text=active_sum
                        findViewById<TextView>(R.id.txt_three).text=d30count
                        findViewById<TextView>(R.id.txt_four).text=mall_sum
                        // Merchant mode fills the last two cells with today's counts; agent mode
                        // swaps in the labels that open the explanation dialogs and shows
                        // own-account and subordinate totals.
                        if (this@MachineLookAct.shop){
                            findViewById<TextView>(R.id.txt_five).text=todayactcount
                            findViewById<TextView>(R.id.txt_six).text=todayparcount
                        }else{
                            findViewById<TextView>(R.id.txt_diff_one).visibility=View.GONE
                            findViewById<TextView>(R.id.txt_dai_one).visibility=View.VISIBLE
                            findViewById<TextView>(R.id.txt_five).text=selfsum

                            findViewById<TextView>(R.id.txt_diff_two).visibility=View.GONE
                            findViewById<TextView>(R.id.txt_dai_two).visibility=View.VISIBLE
                            findViewById<TextView>(R.id.txt_six).text=sonsum
                        }

                        // Replaces the month rows instead of appending to them, so switching the
                        // selection does not stack old months.
                        monuthAdapter.replaceData(months)
                    }
                }

            }
        })
    }

    //根据代理id查询银行参数
    fun mybase(){
        // The response's link is copied into the activity field before the empty check, so it is
        // stored even when the list is empty.
        UserApi.bankparams(agentid,object : CloudCallBack<BanParData>(){
            override fun onSuccess(t: BanParData?) {
                t?.run {
                    this@MachineLookAct.link=this.link
                    findViewById<RelativeLayout>(R.id.rel_empty_two22).visibility=if (list.size==0)View.VISIBLE else View.GONE
                    findViewById<LinearLayout>(R.id.lin_no_empty).visibility=if (list.size==0)View.GONE else View.VISIBLE//没有参数
                    // This return leaves onSuccess, so an empty list builds no fragments and no
                    // year labels.
                    if (list.size==0)return
                    var getYear= arrayListOf<String>()
                    getYear.addAll(list.map { it.name })
                    // Group names and parameter lists are appended in the same order; for example,
                    // three groups give three labels, three entries in postss and three fragments,
                    // all sharing indexes 0 to 2.
                    this@MachineLookAct.postss.addAll(this.list.map { it.list })
                    this@MachineLookAct.yearad.addData(getYear)

                    this@MachineLookAct.postss.forEach {
                        var fragment = BankParFragment()
                        var bundle = Bundle()
                        bundle.putSerializable("bean",it)
                        fragment.arguments = bundle
                        listf.add(fragment)
                    }

                    // The 100 ms delay lets the year list lay out its rows first; if row 0 has no
                    // view yet, findViewByPosition returns null and nothing is clicked.
                    findViewById<RecyclerView>(R.id.recycle_year).postDelayed({
                        findViewById<RecyclerView>(R.id.recycle_year).layoutManager?.findViewByPosition(0)?.performClick()
                    }, 100)

                }
            }
        })
    }

}
