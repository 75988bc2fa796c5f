/*
 * Lists the results of UserApi.getBankChildList page by page for the location passed in the
 * intent, with an optional keyword search. initView splits the CITYDATA extra and builds the list
 * over the shared datas array. getDataFromNet sends the first three parts, the keyword and the
 * page, and merges a successful reply into datas. Submitting a search sets the keyword and
 * reloads, and closing the search clears it and reloads.
 */
package com.telladex.module_subbank

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import com.solrevex.lib_cloudbase.base.TelladexBaseRecycleAdapter
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.solrevex.lib_cloudbase.utils.RecycleViewUtil
import com.telladex.lib_base.utils.ToastUtil
import com.telladex.lib_datas.bean.BankChildListBean
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_subbank.adapter.BankTypeListAdapter
import com.telladex.module_subbank.net.UserApi
import com.miguelcatalan.materialsearchview.MaterialSearchView
import kotlinx.android.synthetic.main.activity_bank_type_list.*

class BankTypeListActivity : UIActivity(), TelladexBaseRecycleAdapter.ItemClickListener {
    override fun onItemClick(datas: ArrayList<*>, beanObject: Any, itemView: View, position: Int) {

    }

    override fun receiveStickyEvent(event: Event<*>?) {

    }

    override fun receiveEvent(event: Event<*>?) {

    }

    override fun getTitleBarId(): Int {
        return R.id.title_activity_bank_type_list
    }
    override fun initView(savedInstanceState: Bundle?) {
        search_view!!.setVoiceSearch(false)
        // The extra must hold at least three parts separated by &, because getDataFromNet reads
        // indexes 0 to 2. For example, "a&b&c" yields ["a", "b", "c"].
        cityData = intent.getStringExtra(CITYDATA).split("&").toTypedArray()
        initRecycleView()
    }

    // This list is shared with the adapter: loadSuccess writes pages into it and
    // recycleViewUtil.refresh redraws it.
    private val datas = ArrayList<BankChildListBean.DataBean>()

    private fun initRecycleView() {
        recycleViewUtil = RecycleViewUtil(this, banktype_list, RecycleViewUtil.LINEAR_VERTICAL,
                BankTypeListAdapter(datas, this))
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_bank_type_list
    }
    // An empty keyword means no filter. The keyword goes out with every page request, so it also
    // applies to later pages.
    private var keyword = ""
    override fun setListener() {
        search_view!!.setOnClickListener {
            search_view!!.showSearch()
        }
        search_view!!.setOnQueryTextListener(object : MaterialSearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String): Boolean {
                keyword = query
                refreshData()
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Returning false leaves typing to the search view's own handling, so only a
                // submitted query sends a request.
                return false
            }
        })
        search_view!!.setOnSearchViewListener(object : MaterialSearchView.SearchViewListener{
            override fun onSearchViewClosed() {
                keyword = ""
                refreshData()
            }

            override fun onSearchViewShown() {
            }
        })
        recycleViewUtil.setOnItemClickListenner(this)
        setTwinkRefreshListener(refresh)
    }

    override fun isTitleBarBgWhite(): Boolean {
        return true
    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {

    }

    override fun onViewClick(v: View?) {
    }
    protected lateinit var cityData: Array<String>
    override fun getDataFromNet(pageIndex: Int) {
        UserApi.getBankChildList(cityData[0], cityData[1], cityData[2], keyword, "" + pageIndex,object : CloudCallBack<BankChildListBean>() {
            override fun onSuccess(bankChildListBean: BankChildListBean) {
                // Only code "01" counts as success. Any other reply shows its message and leaves
                // the list as it was.
                if (!bankChildListBean.code.equals("01")) {
                    ToastUtil.showToast(bankChildListBean.msg)
                    return
                }
                loadSuccess(datas, bankChildListBean.data, null)
                recycleViewUtil.refresh()
            }
        })
    }

    override fun isRegisterEventBus(): Boolean {
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        val item = menu.findItem(R.id.action_search)
        // Links the search view to the toolbar's search item, so tapping that item opens the
        // search.
        search_view!!.setMenuItem(item)
        return true
    }

    override fun onBackPressed() {
        // An open search is closed first, so Back leaves the screen only when no search is
        // showing.
        if (search_view!!.isSearchOpen) {
            search_view!!.closeSearch()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        val CITYDATA: String = "citydata"
    }
    // This is assigned by initRecycleView during initView. setListener and getDataFromNet both use
    // it and throw if it is not yet set.
    protected lateinit var recycleViewUtil: RecycleViewUtil
}
