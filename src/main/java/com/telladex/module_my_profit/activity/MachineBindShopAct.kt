/*
 * Lets the user bind a machine number to a merchant picked from a paged, searchable list loaded
 * through UserApi. setListener sets up the RecyclerView, load-more, search on Enter, scanner,
 * picker panel toggles and submit button, then sends the first shoplist request. Tapping a row
 * stores its `val` in uid and hides the picker panel. The submit handler sends the entered number
 * and uid to UserApi.bindmachine. pageShop and first are shared by the listeners and shoplist's
 * callback, so pageShop must be set before each shoplist call.
 */
package com.telladex.module_my_profit.activity

import android.graphics.Bitmap
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.solrevex.lib_cloudbase.widget.ClearEditText
import com.telladex.lib_base.utils.ToastUtil
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.lib_scanner.EasyScanner
import com.telladex.lib_scanner.SannerCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.adapter.AgentDAdapter
import com.telladex.module_my_profit.bean.AgentDa
import com.telladex.module_my_profit.bean.BaseData
import com.telladex.module_my_profit.hideSoftKeyboard
import com.telladex.module_my_profit.net.UserApi
import com.telladex.module_my_profit.toa
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout

class MachineBindShopAct : UIActivity() {

    /**
     * Empty means no merchant has been picked yet, and submit checks for exactly "" before it
     * calls bindmachine.
     */
    var uid = ""

    /**
     * Stays true until the first list response that is not null, which decides once whether the
     * search bar is shown.
     */
    var first = true

    /**
     * Built lazily on first use in setListener. The click handler marks the picked row through
     * curr and redraws every row so the old highlight clears.
     */
    val shopAdapter by lazy {
        val agentDAdapter = AgentDAdapter(ArrayList())
        agentDAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position);
                if (item is AgentDa.ListBean) {
                    var uuid = item.`val`
                    agentDAdapter.curr = uuid
                    agentDAdapter.notifyDataSetChanged()
                    // Name and phone are joined with no separator between them.
                    findViewById<TextView>(R.id.edt_two).text = item.name + item.phone
                    uid = uuid
                    findViewById<LinearLayout>(R.id.lin_choose_fff).visibility =
                        View.GONE
                }
            }
        agentDAdapter
    }
    /**
     * Page number sent to shoplist. At 1 the response replaces the list instead of being appended.
     */
    var pageShop = 1




    override fun receiveStickyEvent(event: Event<*>) {

    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun setListener() {

        findViewById<RecyclerView>(R.id.recycle_shop).layoutManager =
            LinearLayoutManager(
                this
            )
        findViewById<RecyclerView>(R.id.recycle_shop).adapter = shopAdapter

        findViewById<TwinklingRefreshLayout>(R.id.refresh_shop).setOnRefreshListener(object :
            RefreshListenerAdapter() {


            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {

                // The next page uses the current search text, and shoplist appends its rows.
                pageShop++
                shoplist()
            }
        })

        findViewById<ClearEditText>(R.id.edt_key2).setOnKeyListener(object :
            View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {

                // Only the key-down Enter event starts a search and is consumed. Other keys and
                // the key-up event return false and pass through.
                if (event != null && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {

                    // Resetting to page 1 makes the new search results replace the old ones.
                    pageShop = 1
                    shoplist()
                    return true
                }

                return false
            }
        })

        findViewById<TextView>(R.id.txt_bind).setOnClickListener {
            startActivity(Intent(this,MachineBindRelAct::class.java))
        }

        // The first load runs on page 1 with whatever the search field holds.
        shoplist()
        findViewById<LinearLayout>(R.id.lin_two).setOnClickListener {

            findViewById<LinearLayout>(R.id.lin_choose_fff).visibility =
                View.VISIBLE

            hideSoftKeyboard(this@MachineBindShopAct)
        }
        // AllCaps turns typed letters into upper case.
        findViewById<EditText>(R.id.edt_one).filters =
            arrayOf<InputFilter>(InputFilter.AllCaps())
        findViewById<ImageView>(R.id.img_scan).setOnClickListener {
            var easyScanner = EasyScanner.init(this)
            easyScanner.startCloudScanView(object :
                SannerCallBack() {
                override fun onSuccess(
                    mBitmap: Bitmap,
                    result: String
                ) {
                    // The scanned text replaces the field's content.
                    findViewById<EditText>(R.id.edt_one).setText(result)
                }

                override fun onFailed() {
                    ToastUtil.showToast("扫码失败")
                }

            })


        }

        findViewById<LinearLayout>(R.id.lin_out).setOnClickListener {

            findViewById<LinearLayout>(R.id.lin_choose_fff).visibility =
                View.GONE
        }

        findViewById<TextView>(R.id.txt_check).setOnClickListener {



            // The machine number is checked before the merchant. Each failed check shows a toast
            // and returns with no request.
            var bid = findViewById<EditText>(R.id.edt_one).text.toString()
            if (TextUtils.isEmpty(bid)){
                toa(this, "请输入机器编号")
                return@setOnClickListener
            }


            if (uid=="") {
                toa(this, "请选择商户")
                return@setOnClickListener
            }


            UserApi.bindmachine(bid,uid,object :CloudCallBack<BaseData>(){
                override fun onSuccess(t: BaseData?) {
                    t?.run {
                        toa(this@MachineBindShopAct, this.msg)
                        // The server message is always shown, but the screen closes only when code
                        // equals "00".
                        if (t.code=="00"){
                            finish()
                        }
                    }
                }
            })






        }

    }

    /**
     * Requests page pageShop filtered by the search text. Example: page 1 with 0 rows clears the
     * list, shows the empty view and disables load-more. Page 3 with 0 rows appends nothing and
     * disables load-more, while the empty view stays hidden because earlier rows remain.
     */
    fun shoplist() {
        UserApi.shoplist(findViewById<ClearEditText>(R.id.edt_key2).text.toString(), pageShop.toString(),
            object : CloudCallBack<AgentDa>() {
                override fun onSuccess(t: AgentDa?) {
                    // This runs before the null check, so the loading indicator stops even when
                    // the body is null.
                    findViewById<TwinklingRefreshLayout>(R.id.refresh_shop).finishLoadmore()
                    t?.run {
                        if (pageShop == 1) {
                            shopAdapter.data.clear()
                            // Turns load-more back on if an earlier empty page had turned it off.
                            findViewById<TwinklingRefreshLayout>(R.id.refresh_shop).setEnableLoadmore(true)
                        }
                        shopAdapter.data.addAll(list)
                        shopAdapter.notifyDataSetChanged()
                        findViewById<RelativeLayout>(R.id.rel_empty_two).visibility =
                            if (shopAdapter.data.size == 0) View.VISIBLE else View.GONE
                        if (list.size == 0) {
                            findViewById<TwinklingRefreshLayout>(R.id.refresh_shop).setEnableLoadmore(false)
                        }
                        // The search bar is hidden only when the very first load is empty. Later
                        // empty searches leave it visible so the query can be changed.
                        if (first) {
                            first = false
                            findViewById<RelativeLayout>(R.id.lin_search).visibility =
                                if (shopAdapter.data.size == 0) View.GONE else View.VISIBLE
                        }

                    }
                }
            })
    }

    override fun onViewClick(v: View?) {
    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {
    }

    override fun isTitleBarBgWhite(): Boolean {
        return false
    }

    override fun getTitleBarId(): Int {
        return R.id.title_machine_bind
    }


    /**
     * Opts in to the event bus, though both event handlers here are empty.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun receiveEvent(event: Event<*>) {
    }

    override fun getLayoutResId(): Int {
        return R.layout.machine_bind_act
    }
}
