/*
 * Loads the activation ranking one page per request into a shared list layout and shows the
 * server's activation total above it. The loader lambda asks UserApi for the ranking of the tab's
 * period. Its callback fills the header and passes the rows to the PagedList.
 */
package com.telladex.module_my_profit.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.adapter.MachSortAdap
import com.telladex.module_my_profit.bean.MachineSortData
import com.telladex.module_my_profit.net.UserApi
import kotlinx.android.synthetic.main.list_frag.*

/**
 * One tab of the activation ranking: agents by machines activated in the period of argument
 * `type` ("1" today, "2" yesterday, "3" this month, "4" last month, "5" the month before).
 */
class ActiveSortFragmentKt : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.list_frag, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Declared before it is assigned so the loader's callback can refer to the list it belongs
        // to.
        lateinit var list: PagedList<MachineSortData.ListBean>
        list = PagedList(view, MachSortAdap(ArrayList())) { page ->
            UserApi.machinesort(arguments?.getString("type") ?: "", "", page, object : CloudCallBack<MachineSortData>() {
                override fun onSuccess(t: MachineSortData?) {
                    // A reply that arrives after the view is gone is dropped, since the synthetic
                    // header view no longer exists.
                    if (getView() == null) return
                    // A missing total shows as 0.
                    txt_list_head.text = "激活总数：${t?.TotalActSum ?: "0"}"
                    txt_list_head.visibility = View.VISIBLE
                    list.show(t?.list)
                }
            })
        }
        list.reload()
    }
}
