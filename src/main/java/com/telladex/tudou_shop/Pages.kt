package com.telladex.tudou_shop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.telladex.lib_base.base.BaseDialog
import com.telladex.lib_base.base.BaseDialogFragment
import com.alibaba.baichuan.android.trade.AlibcTrade
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.toa

fun Context.gototudoupage(type : String? , myvalue : String  , title : String?  , pl : String? , openby : String? ,  shareid  : String? ){

}




/**
 * The receiver must be a FragmentActivity. Any other Context fails the cast, the catch swallows
 * it, and no dialog is shown. Both buttons only dismiss.
 */
fun Context.showAuthDialog() {
    try {
        BaseDialogFragment.Builder(this as FragmentActivity)
            .setContentView(R.layout.dialog_tb_auth)
            .setAnimStyle(BaseDialog.AnimStyle.SCALE)
            .setOnClickListener(R.id.submit_tv,
                BaseDialog.OnClickListener<View> { dialog, view ->
                    dialog.dismiss()
                })
            .setOnClickListener(R.id.close_iv,
                BaseDialog.OnClickListener<View> { dialog, view ->
                    dialog.dismiss()
                })
            .show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Opens a Taobao goods or coupon link through the Baichuan trade service.
 */
fun openTaoPage(url: String, activity: Activity) {
    AlibcTrade.openByUrl(activity, "", url, null, null, null, null, null, null, object : AlibcTradeCallback {
        override fun onTradeSuccess(result: AlibcTradeResult) {}

        override fun onFailure(code: Int, msg: String) {
            activity.toa("打开淘宝失败: $msg")
        }
    })
}

/**
 * Hands a JD goods or coupon link to the app or browser that opens it.
 */
fun openjdPage(url: String, activity: Activity) {
    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

/**
 * Taobao authorisation goes through the Baichuan login, which this build does not have: the user
 * is told so and back is not called.
 */
fun authLogin(activity: Activity, back: () -> Unit) {
    activity.toa("淘宝授权暂不可用")
}
