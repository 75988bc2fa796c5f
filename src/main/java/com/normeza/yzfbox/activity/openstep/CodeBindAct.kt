/*
 * Binds a scanned or entered code to the current shop. A code arrives either from ScanCodeAct22
 * through onActivityResult, with request 100 and extra "js", or from CheckCodeDialog, which leaves
 * it in MyApplication.code. showvi parses either one as CodeB JSON, reveals the result panel,
 * fills in the code and name, and renders a QR image from the text. The save button then calls
 * bind, which posts the code with MyApplication.currshopid. onDestroy clears MyApplication.code so
 * a later screen starts without the old value.
 */
package com.normeza.yzfbox.activity.openstep

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder
import com.google.gson.Gson
import com.gyf.barlibrary.ImmersionBar
import com.normeza.yzfbox.MyApplication
import com.normeza.yzfbox.R
import com.normeza.yzfbox.base.BaseActivityK
import com.normeza.yzfbox.base.CustomRetrofit
import com.normeza.yzfbox.bean.BaseDataString
import com.normeza.yzfbox.bean.CodeB
import com.normeza.yzfbox.dialog.CheckCodeDialog
import com.normeza.yzfbox.toa
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

class CodeBindAct : BaseActivityK() {
    override fun contentViewId(): Int {
        return R.layout.code_bind_act
    }

    override fun init() {
        ImmersionBar.setTitleBar(this, findViewById<RelativeLayout>(R.id.rel_tixianse))
    }

    override fun widgetListener() {
        findViewById<ImageView>(R.id.img_seback).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.txt_save).setOnClickListener {
            // In this class only showvi writes txt_nono, so saving does nothing until a code has
            // been scanned or entered.
            if (findViewById<TextView>(R.id.txt_nono).text.toString().length>0){
                bind()
            }
        }
        findViewById<ImageView>(R.id.lin_scan_code).setOnClickListener {
            // The scanner opens only from onGranted. No denial handler is registered, so refusing
            // the camera permission leaves the screen unchanged.
            AndPermission.with(this).permission(Manifest.permission.CAMERA).onGranted(object : Action {
                override fun onAction(data: List<String>) {
                    // Request code 100 is the value onActivityResult checks before reading the
                    // "js" extra.
                    startActivityForResult(Intent(this@CodeBindAct, ScanCodeAct22::class.java), 100)
                }
            }).start()

        }
        findViewById<ImageView>(R.id.lin_click).setOnClickListener {
            val selectDialog = CheckCodeDialog(this@CodeBindAct,"")
            // The dialog's result is read from the shared MyApplication.code after dismissal, not
            // from the dialog itself. An empty value shows nothing.
            selectDialog.setOnDismissListener {
                if (MyApplication.code.length>0){
                    showvi(MyApplication.code)
                }
            }
            selectDialog.show()
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // A missing intent or extra falls back to an empty string.
            val result = data?.getStringExtra("js") ?: ""
            showvi(result)
        }

    }

    /**
     * Expects `js` to be CodeB JSON: `code` and `name` fill the labels, and `text` is the content
     * encoded into the QR image.
     */
    fun showvi(js:String){
        var g = Gson()
        val b = g.fromJson(js,CodeB::class.java)
        findViewById<RelativeLayout>(R.id.rel_top).visibility=View.VISIBLE
        findViewById<TextView>(R.id.txt_save).visibility=View.VISIBLE
        findViewById<TextView>(R.id.txt_nono).text = b.code
        findViewById<TextView>(R.id.txt_shop_name).text = b.name
        // The QR bitmap is encoded off the UI thread, then shown on it
        Thread {
            // The size is 200dp converted to pixels for this screen, drawn black on white.
            val bitm= QRCodeEncoder.syncEncodeQRCode(b.text,BGAQRCodeUtil.dp2px(this@CodeBindAct,200f),Color.BLACK,Color.WHITE,null)
            // Views may be touched only on the UI thread, so the bitmap is set from runOnUiThread.
            this@CodeBindAct.runOnUiThread(Runnable {
                findViewById<ImageView>(R.id.img_code).setImageBitmap(bitm)
            })
            }.start()
    }

    /**
     * Shows the progress dialog and sends the displayed code and current shop id as
     * "Bind.equipment". The TreeMap iterates its keys in sorted order, qrcode then shopid, when
     * myparam builds the request.
     */
    fun bind(){
        this.diaShow()
        val map = TreeMap<String, String>()

        map["qrcode"] = findViewById<TextView>(R.id.txt_nono).text.toString()
        map["shopid"] = MyApplication.currshopid
        CustomRetrofit.getWikiApiServe().decryptData(CustomRetrofit.myparam("Bind.equipment",map)).enqueue(object :Callback<BaseDataString> {
            override fun onFailure(call: Call<BaseDataString>, t: Throwable) {
                // On network failure only the progress dialog is dismissed. No message is shown.
                diaDiss()
            }
            override fun onResponse(call: Call<BaseDataString>, response: Response<BaseDataString>) {
                // The progress dialog is dismissed before the body is checked, and a null body
                // leaves the screen as it is.
                diaDiss()
                response.body()?.let {

                    // Code "00" shows the server message in a dialog, and confirming it closes the
                    // screen. Any other code shows the message as a toast and keeps the screen
                    // open.
                    if (it.code == "00") {
                        AlertDialog.Builder(this@CodeBindAct).setMessage(it.msg).setPositiveButton("确定", object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface?, which: Int) {
                               finish()

                            }
                        }).show()
                    } else {
                        toa(this@CodeBindAct, it.msg)

                    }
                }
            }
        })
    }
    override fun onDestroy() {
        super.onDestroy()
        MyApplication.code = ""
    }

    override fun statusBarBlackFont(): Boolean {
        return true
    }
}
