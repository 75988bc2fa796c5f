/*
 * Hands the whole list to PagedList, which finds its views under the activity's content view and
 * calls back here with a page number. Each call posts UserApi.shoplist22 for that page and passes
 * the reply's rows to PagedList.show.
 */
package com.telladex.module_my_profit.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.adapter.AgentAdapter22
import com.telladex.module_my_profit.bean.MyAg
import com.telladex.module_my_profit.bean.MyAgBe
import com.telladex.module_my_profit.net.UserApi

/**
 * The allies with their share, 20 a page.
 */
class ShopListAct : UIActivity() {

    /**
     * Lazy, so it is built on first use; the loader can refer to list itself because it runs only
     * from reload or a pull up, after the lazy value exists.
     */
    val list: PagedList<MyAg> by lazy {
        PagedList(findViewById<View>(android.R.id.content), AgentAdapter22(ArrayList())) { page ->
            UserApi.shoplist22(page, object : CloudCallBack<MyAgBe>() {
                override fun onSuccess(t: MyAgBe?) {
                    list.show(t?.list)
                }
            })
        }
    }

    override fun getLayoutResId() = R.layout.shop_list_act

    override fun getTitleBarId() = R.id.title_shop_list

    override fun isTitleBarBgWhite() = true

    override fun isRegisterEventBus() = false

    override fun receiveEvent(event: Event<*>?) {}

    override fun receiveStickyEvent(event: Event<*>?) {}

    override fun onViewClick(v: View?) {}

    override fun initView(savedInstanceState: Bundle?) {}

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {}

    /**
     * The first touch of list here builds it and loads page 1; initView and initData do nothing,
     * so this is where loading starts.
     */
    override fun setListener() = list.reload()
}
