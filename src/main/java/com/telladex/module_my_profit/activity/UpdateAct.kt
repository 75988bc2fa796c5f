/*
 * Shows the app's logo, version and update notice, and opens the update link and the agreement
 * pages. setListener fills the static views and then calls UserApi.updateInfo. The callback stores
 * the download link in downloadUrl, which the two link rows read when they are tapped.
 */
package com.telladex.module_my_profit.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.solrevex.lib_cloudbase.utils.AppUtil
import com.telladex.lib_datas.shared.UserManager
import com.telladex.lib_datas.utils.MetaDataUtil
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.VersionUpdateBean2
import com.telladex.module_my_profit.net.UserApi
import com.solrevex.lib_cloudbase.utils.WebViewUtil
import com.telladex.lib_net.Api

class UpdateAct : UIActivity() {
    /**
     * Stays empty until an update response with code "01" arrives.
     */
    var downloadUrl = ""

    override fun getLayoutResId(): Int {
        return R.layout.update_act
    }

    override fun isTitleBarBgWhite(): Boolean {
        return true
    }

    override fun getTitleBarId(): Int {
        return R.id.title_add
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun setListener() {

        //设置logo图片
        findViewById<ImageView>(R.id.update_logo).setImageResource(MetaDataUtil.readAppLogo(this))
        // The website row is hidden only when the user's cid equals this fixed value.
        findViewById<RelativeLayout>(R.id.rel_web).visibility = if(UserManager.getInstance().getUserCid() !="M1823215272172")View.VISIBLE else View.GONE
        //设置当前版本
        findViewById<TextView>(R.id.txt_current).text = AppUtil.getVersionName(this)
        findViewById<TextView>(R.id.txt_v2).text = "版本："+AppUtil.getVersionName(this)
        UserApi.updateInfo(object : CloudCallBack<VersionUpdateBean2>() {
            override fun onSuccess(versionUpdateBean: VersionUpdateBean2) {
                // Any other code leaves downloadUrl empty and the tip text unchanged, so both link
                // rows do nothing when tapped.
                if (versionUpdateBean.code == "01") {
                    downloadUrl = versionUpdateBean.data.download
                    findViewById<TextView>(R.id.txt_isupdate).text = versionUpdateBean.data.tip
                }
            }

        })

        //官方网站
        findViewById<RelativeLayout>(R.id.rel_web).setOnClickListener {
            // A tap made before the response arrives is ignored, because the link is still empty.
            if (downloadUrl.isNotEmpty()) {
                // ACTION_VIEW with the BROWSABLE category hands the link to a browser-capable app.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                val contentUrl = Uri.parse(downloadUrl) // url为要打开的网址
                intent.data = contentUrl
                startActivity(intent);
            }
        }

        // Opens the same download link as the website row.
        findViewById<RelativeLayout>(R.id.lin_download).setOnClickListener {
            if (downloadUrl.isNotEmpty()) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                val contentUrl = Uri.parse(downloadUrl) // url为要打开的网址
                intent.data = contentUrl
                startActivity(intent);
            }
        }
        // Both agreement pages are paths on Api.getWebHost(), opened through WebViewUtil with the
        // given page title.
        findViewById<RelativeLayout>(R.id.rel_two).setOnClickListener { WebViewUtil.startActivity(Api.getWebHost() + "/app.php/help/hzxy", "用户协议") }
        findViewById<RelativeLayout>(R.id.rel_one).setOnClickListener {  WebViewUtil.startActivity(Api.getWebHost() + "/app.php/help/yysz", "隐私协议") }
    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {
    }

    override fun receiveEvent(event: Event<*>?) {
    }

    override fun receiveStickyEvent(event: Event<*>?) {
    }

    override fun onViewClick(view: View?) {

    }


}
