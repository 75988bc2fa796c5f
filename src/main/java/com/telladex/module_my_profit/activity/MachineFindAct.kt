/*
 * Searches for a machine by its number, either typed or scanned, and shows what the server returns
 * in a result row. setListener does all the wiring. The check button sends the field text to
 * UserApi.searchMachine. The scan icon only fills that same field through EasyScanner, so the user
 * still presses check to search. A reply carrying a "code" key is shown as a message and hides the
 * row; any other reply is parsed as MachineBindD, and its first list entry fills the row, which
 * then opens that entry's url in a web view when tapped.
 */
package com.telladex.module_my_profit.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.solrevex.lib_cloudbase.image.ImageLoader
import com.solrevex.lib_cloudbase.utils.WebViewUtil
import com.telladex.lib_base.utils.ToastUtil
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.lib_scanner.EasyScanner
import com.telladex.lib_scanner.SannerCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.MachineBindD
import com.telladex.module_my_profit.net.UserApi
import com.telladex.module_my_profit.toa

class MachineFindAct : UIActivity() {
    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {
    }

    override fun onViewClick(v: View?) {
    }

    override fun setListener() {
        val edt_machine = findViewById<EditText>(R.id.edt_machine)
        // AllCaps upper-cases letters as they are entered, so typing "ab12" leaves "AB12" in the
        // field, and that is the text sent to the search.
        edt_machine.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
        findViewById<TextView>(R.id.txt_check).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                var machine = edt_machine.text.toString()
                // An empty field sends no request and leaves the result row as it was.
                if (machine.length > 0) {
                    UserApi.searchMachine(
                        machine,
                        object : CloudCallBack<JsonObject>() {
                            override fun onSuccess(t: JsonObject) {
                                // Only the presence of "code" is checked, not its value; the row
                                // is hidden so a result from an earlier search does not stay on
                                // screen next to the message.
                                if (t!!.has("code")) {
                                    toa(this@MachineFindAct, t!!.get("msg").asString)
                                    findViewById<LinearLayout>(R.id.lin_aaa).visibility = View.GONE
                                } else {
                                    // A reply without "code" is mapped whole onto MachineBindD by
                                    // Gson, and only the first entry of its list feeds the image
                                    // and the two text views below.
                                    var bind = Gson().fromJson(
                                        t,
                                        MachineBindD::class.java
                                    )
                                    findViewById<LinearLayout>(R.id.lin_aaa).visibility = View.VISIBLE
                                    ImageLoader.loadImage(
                                        findViewById<ImageView>(R.id.img_xxyy),
                                        bind.list.get(0).img
                                    )
                                    findViewById<TextView>(R.id.txt_keyss).text =
                                        bind.list.get(0).machine_no
                                    findViewById<TextView>(R.id.txt_keyss2).text =
                                        bind.list.get(0)?.catename
                                    // The row's listener is set again on every successful search,
                                    // so a tap opens the url of the latest result rather than an
                                    // earlier one.
                                    findViewById<LinearLayout>(R.id.lin_aaa).setOnClickListener(object : View.OnClickListener {
                                        override fun onClick(p0: View?) {
                                            WebViewUtil.startActivity(bind.list.get(0).url)
                                        }
                                    })
                                }
                            }
                        })
                }
            }
        })

        findViewById<ImageView>(R.id.img_scan).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                EasyScanner.init(this@MachineFindAct)
                    .startCloudScanView(object : SannerCallBack() {
                        override fun onSuccess(mBitmap: Bitmap, result: String) {
                            // The scanned text is upper-cased to match typed input; it only fills
                            // the field and does not start a search.
                            edt_machine.setText(result.toUpperCase())
                        }

                        override fun onFailed() {
                            ToastUtil.showToast("扫码失败")
                        }
                    })
            }
        })
    }

    override fun isTitleBarBgWhite(): Boolean {
        return false
    }

    override fun getTitleBarId(): Int {
        return R.id.title_machine_search
    }

    override fun getLayoutResId(): Int {
        return R.layout.machine_search_act
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun receiveEvent(event: Event<Any?>?) {
    }

    override fun receiveStickyEvent(event: Event<Any?>?) {
    }
}
