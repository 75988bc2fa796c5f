/*
 * Lists one tab of bind records in a PagedList over the shared list layout. Each page is requested
 * for the tab's type from UserApi, and the rows are handed to the list.
 */
package com.telladex.module_my_profit.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.adapter.BindMAdapter
import com.telladex.module_my_profit.bean.BindListBean
import com.telladex.module_my_profit.net.UserApi

/** One tab of the bind records: all (argument `type` ""), bound ("1") or not bound ("2"). */
class MachineBindFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.list_frag, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Declared first so the loader's callback can reach the list being built.
        lateinit var list: PagedList<BindListBean.ListBean>
        list = PagedList(view, BindMAdapter(ArrayList())) { page ->
            UserApi.bindlists(arguments?.getString("type") ?: "", page, object : CloudCallBack<BindListBean>() {
                override fun onSuccess(t: BindListBean?) {
                    // Rows are shown only while the view still exists; a missing type argument
                    // asks with an empty type.
                    if (getView() != null) list.show(t?.list)
                }
            })
        }
        list.reload()
    }
}
