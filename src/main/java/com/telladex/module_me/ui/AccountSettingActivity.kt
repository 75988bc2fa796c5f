/*
 * Account settings screen whose list rows open the message push, privacy, feedback and exit
 * screens. All wiring happens in setListener; the other UIActivity hooks are empty and the event
 * bus is switched off. When MetaDataUtil.readPerfix returns anything other than "xinzhongfu_", a
 * clear-cache row is shown with the current cache size. Tapping that row opens a confirm dialog
 * that clears the HTTP and local caches and then rewrites the size text.
 */
package com.telladex.module_me.ui

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.telladex.lib_base.utils.ActivityUtil
import com.telladex.lib_datas.shared.JumpConstant
import com.telladex.lib_datas.utils.MetaDataUtil
import com.telladex.lib_layout.CommonListItemView
import com.telladex.module_me.CacheDataManager
import com.telladex.module_me.R
import com.zhouyou.http.EasyHttp

class AccountSettingActivity : UIActivity() {
    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {

    }

    override fun onViewClick(v: View?) {

    }

    override fun getTitleBarId(): Int = R.id.account_setting_titlebar
    override fun getLayoutResId() = R.layout.module_me_activity_account_setting

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun setListener() {
        findViewById<CommonListItemView>(R.id.account_setting_msg_push).setOnClickListener {
            ActivityUtil.startActivity(MsgPushSettingActivity::class.java)
        }
        findViewById<CommonListItemView>(R.id.account_setting_privacy).setOnClickListener {
            ActivityUtil.startActivity(PrivacyCapActivity::class.java)
        }
        // The feedback and exit targets come from JumpConstant lookups, not from class references,
        // so these screens live outside this module.
        findViewById<CommonListItemView>(R.id.account_setting_feedback).setOnClickListener {
            ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_FEEDBACK())
        }
        findViewById<CommonListItemView>(R.id.account_setting_exit).setOnClickListener {
            ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_exit_phone())
        }

        // The row is made visible and wired only when the prefix differs; otherwise it keeps
        // whatever visibility the layout gives it and has no click handler.
        if (MetaDataUtil.readPerfix(this) != "xinzhongfu_") {
            val clearCache = findViewById<RelativeLayout>(R.id.txt_clear)
            clearCache.visibility = View.VISIBLE
            val cache_count = findViewById<TextView>(R.id.cache_count)
            // The size is read once when listeners are set; it is read again only after a
            // confirmed clear.
            cache_count.setText(CacheDataManager.getTotalCacheSize(this))
            findViewById<RelativeLayout>(R.id.txt_clear).setOnClickListener {
                showTipCacheClearDialog()
            }
        }
    }

    /**
     * Cancel passes a null listener, so it only dismisses the dialog. Confirm clears the EasyHttp
     * API cache first and then CacheDataManager's caches.
     */
    fun showTipCacheClearDialog() {
        // 弹窗
        AlertDialog.Builder(this)
                .setMessage("是否清除缓存")
                .setPositiveButton("确定", { dialog, which ->
                    EasyHttp.clearCache() // 清理API数据
                    CacheDataManager.clearAllCache(this@AccountSettingActivity)
                    val cache_count = findViewById<TextView>(R.id.cache_count)
                    // Recomputes the total after clearing so the row shows the new size without
                    // reopening the screen.
                    cache_count.setText(CacheDataManager.getTotalCacheSize(this@AccountSettingActivity))
                })
                .setNegativeButton("取消", null)
                .show()
    }


    override fun isTitleBarBgWhite(): Boolean {
        return false
    }

    override fun isRegisterEventBus(): Boolean {
        return false
    }

    override fun receiveEvent(event: Event<*>) {

    }

    override fun receiveStickyEvent(event: Event<*>) {

    }


}
