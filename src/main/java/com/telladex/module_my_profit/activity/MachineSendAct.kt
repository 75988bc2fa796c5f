/*
 * Screen for transferring a range of machines, given by a start and end number, to one of three
 * kinds of recipient: an agent picked from a paged list, a merchant picked from a paged list, or a
 * person entered by name and phone. Three tabs switch which recipient panel is visible, and the
 * send button reads that visibility to decide which fields and which totype value to post. A
 * transfer must follow a successful check call, whose result is kept in firstData and must still
 * match both number fields when sending. The agent and merchant lists each keep their own page
 * counter, first-load flag and lazily built adapter, whose curr field holds the chosen id.
 */
package com.telladex.module_my_profit.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telladex.lib_datas.bean.StatusBean
import com.telladex.lib_net.EasyNet
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.lib_base.utils.ToastUtil
import com.telladex.lib_scanner.EasyScanner
import com.telladex.lib_scanner.SannerCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.adapter.AgentDAdapter
import com.telladex.module_my_profit.adapter.AgentNewAdapter
import com.telladex.module_my_profit.bean.AgentDa
import com.telladex.module_my_profit.bean.MCheckData
import com.telladex.module_my_profit.bean.MyAg
import com.telladex.module_my_profit.bean.MyAgBe
import com.telladex.module_my_profit.hideSoftKeyboard
import com.telladex.module_my_profit.net.UserApi
import com.telladex.module_my_profit.toa
import com.telladex.module_my_profit.utils.FillDialog
import com.telladex.module_my_profit.utils.SuccCheckDialog
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import kotlinx.android.synthetic.main.buy_mechines.*

class MachineSendAct :UIActivity(){
    // Result of the last successful check. It is null until a check succeeds and is cleared again
    // after a transfer returns code 0. Its ms and me are compared against the number fields before
    // sending, so any edit after checking forces a new check.
    var firstData:MCheckData ?= null

    override fun getLayoutResId(): Int {
        return R.layout.buy_mechines
    }

    override fun initView(savedInstanceState: Bundle?) {
        title_machine.setBackResourceId(R.drawable.sel_titlebar_back)
        title_machine.setTitleColor(Color.BLACK)
        // The right title-bar icon opens the transfer record screen.
        title_machine.setRightImageBar(R.mipmap.ic_record_m){
            startActivity(Intent(this, RecordMachineAct::class.java))
        }
    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {

    }

    override fun receiveEvent(event: Event<*>?) {
    }

    override fun receiveStickyEvent(event: Event<*>?) {
    }

    override fun getTitleBarId(): Int {
        return R.id.title_machine
    }

    override fun isRegisterEventBus(): Boolean {
        return false
    }

    override fun isTitleBarBgWhite(): Boolean {
        return false
    }

    override fun onViewClick(v: View?) {
    }

    override fun setListener() {
        // Both number fields force upper case as the user types or pastes, so ab12 is held as AB12
        // and compared that way against firstData.
        edt_one.filters = arrayOf(InputFilter.AllCaps())
        edt_two.filters = arrayOf(InputFilter.AllCaps())
        edt_one.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Every change to the start number is mirrored into the end number, so typing one
            // number yields a one-machine range. The end field can still be edited afterwards, and
            // typing there does not copy back.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                edt_two.setText(s)
            }
        })
        // First tab, agent recipient: highlights its label and underline, dims the other two tabs
        // and shows only the agent picker row. The visibility of view_one later makes the send use
        // the agent fields.
        lin_one.setOnClickListener {
            txt_one.setTextColor(Color.parseColor("#FF801A"))
            view_one.visibility = View.VISIBLE
            txt_two.setTextColor(Color.parseColor("#999999"))
            view_two.visibility = View.INVISIBLE
            txt_three.setTextColor(Color.parseColor("#999999"))
            view_three.visibility = View.INVISIBLE
            rel_showlist.visibility = View.VISIBLE
            rel_show_shop.visibility = View.GONE
            rel_show_phone.visibility = View.GONE
            lin_choose_yyy.visibility = View.GONE
        }
        // Second tab, merchant recipient: same pattern, showing only the merchant picker row and
        // closing the agent list overlay if it is open.
        lin_two.setOnClickListener {
            txt_two.setTextColor(Color.parseColor("#FF801A"))
            view_two.visibility = View.VISIBLE
            txt_one.setTextColor(Color.parseColor("#999999"))
            view_one.visibility = View.INVISIBLE
            txt_three.setTextColor(Color.parseColor("#999999"))
            view_three.visibility = View.INVISIBLE
            rel_showlist.visibility = View.GONE
            rel_show_phone.visibility = View.GONE
            rel_show_shop.visibility = View.VISIBLE
            lin_choose_xxx.visibility =View.GONE
        }
        // Third tab, recipient typed by hand: shows the name and phone row and closes both list
        // overlays.
        lin_three.setOnClickListener {
            txt_three.setTextColor(Color.parseColor("#FF801A"))
            view_three.visibility = View.VISIBLE
            txt_one.setTextColor(Color.parseColor("#999999"))
            view_one.visibility = View.INVISIBLE
            txt_two.setTextColor(Color.parseColor("#999999"))
            view_two.visibility = View.INVISIBLE
            rel_showlist.visibility = View.GONE
            rel_show_shop.visibility = View.GONE
            rel_show_phone.visibility = View.VISIBLE
            lin_choose_xxx.visibility =View.GONE
            lin_choose_yyy.visibility =View.GONE
        }
        // Shows the transfer rules as fixed text in a dialog.
        img_tip.setOnClickListener {//提示
            FillDialog(
                this,
                "1、已激活机器禁止调拨\n" +
                        "2、操作无效机器编号调拨3次将风控账户\n" +
                        "3、仔细核实无误后提交调拨，立即生效\n"
            ).show()
        }
        // Check button: both numbers must be non-empty before the range is sent to the server.
        txt_check.setOnClickListener {//校验
            val msone = edt_one.text.toString()
            val mstwo = edt_two.text.toString()
            if (TextUtils.isEmpty(msone) || TextUtils.isEmpty(mstwo))
                toa(this, "请输入机器编号")
            else {
                UserApi.checkno(msone, mstwo, object : CloudCallBack<MCheckData>() {
                    override fun onSuccess(dataBean: MCheckData?) {
                        // Only a response carrying a non-null me counts as a check. Anything else
                        // leaves firstData as it was, so an earlier check may still stand.
                        if (dataBean != null && dataBean.me != null) {
                            SuccCheckDialog(this@MachineSendAct, dataBean).show()
                            // img_send relies on this stored value to allow sending.
                            firstData = dataBean
                            hideSoftKeyboard(this@MachineSendAct)
                        }
                    }
                })
            }
        }
        // Scanning fills both number fields with the same scanned text, giving the same
        // one-machine range that typing into the first field produces.
        img_scan.setOnClickListener {//扫一扫
            EasyScanner.init(this)
                .startCloudScanView(object :SannerCallBack(){
                    override fun onSuccess(mBitmap: Bitmap, result: String) {
                        edt_one.setText(result)
                        edt_two.setText(result)
                    }

                    override fun onFailed() {
                        ToastUtil.showToast("扫码失败")
                    }
                })
        }

        //------------------------------选择代理-----------------
        lin_out.setOnClickListener {
            // Tapping the outer area closes whichever list overlay is open.
            lin_choose_yyy.visibility =View.GONE
            lin_choose_xxx.visibility =View.GONE
        }
        // Agent list setup. Pull-up load-more advances pageDaili and appends the next page, and
        // the dailidata call below loads page 1 as soon as the listeners are set.
        recycle_daili.layoutManager = LinearLayoutManager(this)
        recycle_daili.adapter = agentDAdapter

        refresh_daili.setOnRefreshListener(object :RefreshListenerAdapter(){
            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                pageDaili++
                dailidata()
            }
        })
        dailidata()
        // Opens the agent list overlay; choosing an item closes it again through agentDAdapter's
        // click listener.
        rel_showlist.setOnClickListener {//选择代理商
            lin_choose_xxx.visibility =View.VISIBLE
        }
        // Enter in the agent search box restarts at page 1 with the new keyword, so dailidata
        // clears the old rows instead of appending. Only ACTION_DOWN is handled, so one key press
        // triggers one request, and returning true consumes it.
        edt_key.setOnKeyListener{ _, keyCode, keyevent ->
            if (keyevent!=null && keyevent.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER)
            {
                pageDaili = 1
                dailidata()
                return@setOnKeyListener true
            }else false
        }

        //--------------------------选中商户---------------------------
        recycle_shop.layoutManager = LinearLayoutManager(this)
        // Merchant list setup mirrors the agent list, using pageShop, shoplist, edt_key2 and the
        // merchant overlay.
        recycle_shop.adapter = shopAdapter

        refresh_shop.setOnRefreshListener(object :RefreshListenerAdapter(){
            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                pageShop++
                shoplist()
            }
        })
        shoplist()

        rel_show_shop.setOnClickListener {//选择商户
            lin_choose_yyy.visibility =View.VISIBLE
        }
        edt_key2.setOnKeyListener{ _, keyCode, keyevent ->
            if (keyevent!=null && keyevent.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER)
            {
                pageShop = 1
                shoplist()
                return@setOnKeyListener true
            }else false
        }

        //------------------------点击发送 按钮------------------
        img_send.setOnClickListener {
            // Send checks run in order and stop at the first failure: a check must have been done,
            // the fields must still match it, and the selected tab's recipient must be filled in.
            if(firstData == null)
            {
                toa(this, "请先台数校验")
                return@setOnClickListener
            }
            // Example: check AB01 to AB05, then change the end field to AB06. me no longer
            // matches, and the user is asked to check again.
            if (firstData!!.ms != edt_one.text.toString() || firstData!!.me != edt_two.text.toString())
            {
                toa(this, "请重新台数校验")
                return@setOnClickListener
            }
            // After any tab tap only that tab's underline is visible, so the three isShown blocks
            // here and in the request below follow the selected tab.
            if(view_one.isShown)
            {
                if (agentDAdapter.curr == "")
                {
                    toa(this, "请先选择代理")
                    return@setOnClickListener
                }
            }
            if(view_two.isShown)
            {
                if (shopAdapter.curr == "")
                {
                    toa(this, "请先选择商户")
                    return@setOnClickListener
                }
            }
            // Read before the checks so that the same values go into the request below.
            val names = edt_name.text.toString()
            val phones = edt_phone.text.toString()
            if(view_three.isShown)
            {
                if (TextUtils.isEmpty(names) || TextUtils.isEmpty(phones))
                {
                    toa(this, "请填写完整信息")
                    return@setOnClickListener
                }
            }
            if(firstData != null)
            {
                // ms, me and catekey come from the stored check result rather than from the
                // fields; the match check above keeps the two numbers equal.
                val net = EasyNet.post("diaobo/post")
                    .params("ms", firstData!!.ms)
                    .params("me", firstData!!.me)
                    .params("catekey", firstData!!.catekey)
                // The recipient fields and totype (1 for agent, 2 for merchant, 3 for a typed
                // person) are added for the visible tab.
                if(view_one.isShown)
                {
                    net.params("to_agentid", agentDAdapter.curr)
                        .params("totype", "1")
                }
                if(view_two.isShown)
                {
                    net.params("to_cid", shopAdapter.curr)
                        .params("totype", "2")
                }
                if(view_three.isShown)
                {
                    net.params("to_username",names)
                        .params("to_phone", phones)
                        .params("totype", "3")
                }
                net.execute(object : CloudCallBack<StatusBean>(){
                    override fun onSuccess(dataBean: StatusBean?) {
                        // Code 0 clears firstData, so a second send of the same range needs a new
                        // check. The server message is shown in a dialog.
                        if(dataBean != null && dataBean.code == 0 )
                        {
                            if (firstData != null)
                                firstData = null
                            FillDialog(this@MachineSendAct, dataBean.msg).show()
                        }
                    }
                    // Shows the raw result string in a dialog whenever one is present, independent
                    // of the code check in onSuccess.
                    override fun onCompleted(result: String?) {
                        super.onCompleted(result)
                        if (result != null) {
                            FillDialog(this@MachineSendAct, result).show()
                        }
                    }
                })
            }

        }

    }

    // Page counter for the agent list. It starts at 1, grows on each load-more and is reset to 1
    // by a search.
    var pageDaili = 1
    // True until the first agent response arrives; that response alone decides whether the search
    // bar is shown.
    var first = true
    fun dailidata()
    {
        // Requests one page of agents filtered by the search text. Page 1 replaces the rows and
        // re-enables load-more, later pages append, and an empty page turns load-more off.
        // Example: page 1 returns 10 rows, then load-more asks for page 2, which returns 0. The
        // list keeps its 10 rows, the empty view stays hidden and load-more stays off until the
        // next page-1 load.
        UserApi.agentpagelist(edt_key.text.toString(), pageDaili.toString(), object :CloudCallBack<MyAgBe>(){
            override fun onSuccess(dataBean: MyAgBe?) {
                // Called before the null check, so the load-more spinner stops even when dataBean
                // is null.
                refresh_daili.finishLoadmore()
                if(dataBean != null)
                {
                    if (pageDaili == 1)
                    {
                        agentDAdapter.data.clear()
                        refresh_daili.setEnableLoadmore(true)
                    }
                    agentDAdapter.data.addAll(dataBean.list)
                    agentDAdapter.notifyDataSetChanged()
                    // The empty view depends on the total rows held, not on this page, so an empty
                    // later page does not show it.
                    rel_empty_one.visibility =if(agentDAdapter.data.size ==0) View.VISIBLE else View.GONE
                    if(dataBean.list.size == 0)
                    {
                        refresh_daili.setEnableLoadmore(false)
                    }
                    // If the very first load is empty, the search bar is hidden and stays hidden,
                    // since later loads skip this block.
                    if (first)
                    {
                        first = false
                        lin_search.visibility = if(agentDAdapter.data.size ==0) View.GONE else View.VISIBLE
                    }
                }
            }
        })
    }

    // Page counter and first-load flag for the merchant list, used like pageDaili and first.
    var pageShop = 1
    var first2 = true
    // Merchant counterpart of dailidata: same page handling, empty view and one-time search bar
    // rule, driven by pageShop, edt_key2 and shopAdapter.
    fun shoplist()
    {
        UserApi.shoplist(edt_key2.text.toString(), pageShop.toString(), object :CloudCallBack<AgentDa>(){
            override fun onSuccess(dataBean: AgentDa?) {
                refresh_shop.finishLoadmore()
                if(dataBean != null)
                {
                    if (pageShop == 1)
                    {
                        shopAdapter.data.clear()
                        refresh_shop.setEnableLoadmore(true)
                    }
                    shopAdapter.data.addAll(dataBean.list)
                    shopAdapter.notifyDataSetChanged()
                    rel_empty_two.visibility =if(shopAdapter.data.size ==0) View.VISIBLE else View.GONE
                    if(dataBean.list.size == 0)
                    {
                        refresh_shop.setEnableLoadmore(false)
                    }
                    if (first2)
                    {
                        first2 = false
                        lin_search2.visibility = if(shopAdapter.data.size ==0) View.GONE else View.VISIBLE
                    }
                }
            }
        })
    }

    // Built on first access, which is the adapter assignment in setListener. Its curr holds the
    // chosen agent's cid, which the send posts as to_agentid; while curr is still empty the send
    // is blocked.
    val agentDAdapter by lazy {
        AgentNewAdapter(arrayListOf()).apply {
            onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
                ((adapter.getItem(position)) as? MyAg)?.let {
                    // notifyDataSetChanged rebinds every row after curr changes. The chosen name
                    // then goes into the picker row and the overlay closes.
                    this.curr = it.cid
                    this.notifyDataSetChanged()
                    txt_current.setText(it.name)
                    lin_choose_xxx.visibility = View.GONE
                }
            }
        }
    }
    // Merchant list adapter, built lazily like agentDAdapter. Its curr holds the chosen item's
    // val, which the send posts as to_cid.
    val shopAdapter by lazy {
        AgentDAdapter(arrayListOf()).apply {
            onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
                ((adapter.getItem(position)) as? AgentDa.ListBean)?.let {
                    this.curr = it.`val`
                    this.notifyDataSetChanged()
                    // The picker row shows the name and phone joined with no separator.
                    txt_current_shop.setText(it.name+it.phone)
                    lin_choose_yyy.visibility = View.GONE
                }
            }
        }
    }

}
