/*
 * Shows a list of Par entries, with a four-column tab row that filters them by otype. initListener
 * copies the "bean" argument into list, which keeps the full set, and into the adapter, which
 * holds only what is visible. filss rebuilds the visible set from list and shows the empty view
 * when nothing matches. YearsAdapter22 gets this fragment along with the tab labels.
 */
package com.telladex.module_my_profit.activity

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrevex.lib_cloudbase.base.UIFragment
import com.solrevex.lib_cloudbase.event.Event
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.adapter.BankParAdapter
import com.telladex.module_my_profit.adapter.YearsAdapter22
import com.telladex.module_my_profit.bean.BanParData

class BankParFragment : UIFragment() {
    override fun initData() {

    }

    override fun onViewClick(v: View?) {
    }

    val fansAdapter: BankParAdapter by lazy {
        BankParAdapter(ArrayList())
    }
    /**
     * Full, unfiltered copy of the entries; filss always filters from this and never from the
     * adapter's data.
     */
    var list = arrayListOf<BanParData.Par>()
    override fun initView() {

        requireView().findViewById<RecyclerView>(R.id.recycle_post).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycle_top).layoutManager =
            GridLayoutManager(context,4)

        requireView().findViewById<RecyclerView>(R.id.recycle_post).adapter = fansAdapter
        // This local list holds only the tab labels and hides the field of the same name inside
        // initView.
        val list = mutableListOf<String>(
            "全部",
            "MPOS",
            "传统机",
            "电签",
        )
        requireView().findViewById<RecyclerView>(R.id.recycle_top).adapter= YearsAdapter22(list,this)

    }

    override fun receiveEvent(event: Event<*>?) {
    }

    override fun receiveStickyEvent(event: Event<*>?) {
    }

    override fun getTitleBarId(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.bank_choose_par
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    override fun isRegisterEventBus(): Boolean {
        return false
    }
    /**
     * The code "0" restores every entry; any other code keeps only entries whose otype equals it
     * exactly. For example, filss("2") shows just the entries with otype "2".
     */
    public fun filss(par:String){
        fansAdapter.data.clear()
        if (par == "0"){
            fansAdapter.data.addAll(list)
        }else{
            fansAdapter.data.addAll(list.filter { it.otype == par })
        }
        // This checks the filtered result, so a tab with no match shows the empty view even when
        // list is not empty.
        this.requireView().findViewById<RelativeLayout>(R.id.rel_empty_two).visibility = if (fansAdapter.data.size == 0) View.VISIBLE else View.GONE
        fansAdapter.notifyDataSetChanged()
    }
    public fun refresh(){
        this.fansAdapter.notifyDataSetChanged()
    }

    override fun initListener() {
        // If "bean" is missing, the cast of null to a non-null list throws here.
        list.addAll(arguments?.getSerializable("bean") as ArrayList<BanParData.Par>)
        fansAdapter.data.addAll(list)
        fansAdapter.notifyDataSetChanged()
        this.requireView().findViewById<RelativeLayout>(R.id.rel_empty_two).visibility = if (list.size == 0) View.VISIBLE else View.GONE
    }

}
