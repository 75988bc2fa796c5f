/*
 * Shows agent statistics in grouped grids inside a scroll view that has a back-to-top button.
 * setListener requests the data once. The first group fills a four-column grid at the top. Each
 * later non-empty group is inflated into its own section, titled by its first item's head_title,
 * and appended to lin_mainuuuu.
 */
package com.telladex.module_my_profit.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.adapter.DailiTopAdapter
import com.telladex.module_my_profit.adapter.DailiTopAdapter2
import com.telladex.module_my_profit.bean.DailiDataBean
import com.telladex.module_my_profit.net.UserApi
import kotlinx.android.synthetic.main.daili_manger_act.*
import kotlinx.android.synthetic.main.item_daili_count.view.*

class DailiManagerAct : UIActivity() {

    override fun getTitleBarId(): Int {
        return R.id.title_charg_man
    }

    override fun statusBarDarkFont(): Boolean {
        return false
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun isTitleBarBgWhite(): Boolean {
        return false
    }

    override fun receiveEvent(event: Event<*>?) {
    }

    override fun receiveStickyEvent(event: Event<*>?) {
    }

    override fun getLayoutResId(): Int {
        return R.layout.daili_manger_act
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun setListener() {

        img_totop.setOnClickListener {
            scroll_xxxx.smoothScrollTo(0, 0)
        }
        // Each successful response appends new sections. lin_mainuuuu is never cleared.
        UserApi.dailimanager(object : CloudCallBack<DailiDataBean>() {
            override fun onSuccess(t: DailiDataBean?) {
                t?.apply {
                    // kkk holds one group per entry of list, taken from that entry's value.
                    val kkk = list.map { it.value }
                    // First group fills the top grid, every further non-empty group gets its own section
                    recycle_toptop.layoutManager = GridLayoutManager(this@DailiManagerAct, 4)
                    recycle_toptop.adapter = DailiTopAdapter2(kkk[0])
                    for (op in kkk.withIndex()) {
                        // Group 0 is already shown in the top grid, so it is skipped here.
                        if (op.index > 0) {
                            // Empty groups are skipped because the section title is read from the
                            // group's first item.
                            if (op.value.size > 0) {
                                val inflate = LayoutInflater.from(this@DailiManagerAct).inflate(R.layout.item_daili_count, null)
                                inflate.txt_b.text = op.value[0].head_title
                                inflate.recycle_item_daili.layoutManager = GridLayoutManager(this@DailiManagerAct, 4)
                                inflate.recycle_item_daili.adapter = DailiTopAdapter(op.value)
                                // Nested scrolling is turned off so the grid moves with the outer
                                // scroll view instead of scrolling by itself.
                                inflate.recycle_item_daili.isNestedScrollingEnabled = false
                                lin_mainuuuu.addView(inflate)
                            }
                        }
                    }
                }
            }
        })
    }

    override fun onViewClick(v: View?) {
    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {
    }


}
