package com.telladex.tudou_shop

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.telladex.lib_base.base.BaseDialog
import com.telladex.lib_base.base.BaseDialogFragment
import com.telladex.module_my_profit.R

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
                BaseDialog.OnClickListener { dialog, view ->
                    dialog.dismiss()
                })
            .setOnClickListener(R.id.close_iv,
                BaseDialog.OnClickListener { dialog, view ->
                    dialog.dismiss()
                })
            .show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
