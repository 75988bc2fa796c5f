/*
 * Shows one box's number, shop name and QR code, and lets the user save the whole card as an
 * image. alldata requests Equ.Showqr for the number passed in the num extra and the current shop.
 * It decrypts the reply with AESCrypt into CodeDetaData, fills the texts and draws the QR string
 * into a bitmap on a worker thread. The save button asks for write storage permission, then draws
 * rel_top into a bitmap and hands it to ImgUtils.
 */
package com.normeza.yzfbox.activity.openstep

import android.graphics.Bitmap
import android.graphics.Color
import androidx.core.view.drawToBitmap
import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder
import com.google.gson.Gson
import com.gyf.barlibrary.ImmersionBar
import com.normeza.yzfbox.MyApplication
import com.normeza.yzfbox.R
import com.normeza.yzfbox.base.BaseActivityK
import com.normeza.yzfbox.base.CustomRetrofit
import com.normeza.yzfbox.bean.BaseDataString
import com.normeza.yzfbox.bean.CodeDetaData
import com.normeza.yzfbox.toa
import com.normeza.yzfbox.utils.AESCrypt
import com.telladex.module_my_profit.utils.ImgUtils
import com.yanzhenjie.permission.AndPermission
import kotlinx.android.synthetic.main.look_box_code.*
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LookBoxCodeAct : BaseActivityK(){
    override fun contentViewId(): Int {
        return R.layout.look_box_code
    }
    override fun statusBarBlackFont()=true
    override fun init() {
        ImmersionBar.setTitleBar(this, rel_tixianse)//解决状态栏和布局重叠问题
    }

    override fun widgetListener() {
        img_seback.setOnClickListener { finish() }
        txt_save.setOnClickListener {
            // Only the granted path is handled; if the permission is refused, nothing is saved and
            // no message appears.
            AndPermission.with(this)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted { permissions -> //存储权限获取成功
                    val utils2 = ImgUtils()
                    // The current time in milliseconds plus .jpg gives each save its own file
                    // name.
                    val path = System.currentTimeMillis().toString() + ".jpg"
                    // drawToBitmap captures rel_top as it is laid out now, so the saved image
                    // holds whatever number, name and QR code have loaded by then.
                    if (utils2.saveBitmap(rel_top.drawToBitmap(Bitmap.Config.ARGB_8888), path, this)) {
                        toa(
                            this,
                            "保存图片成功"
                        )
                    } else {
                        toa(
                            this,
                            "保存图片失败"
                        )
                    }
                }.start()
        }
        alldata()
    }

    fun alldata() {
        diaShow()
        val map = TreeMap<String, String>()
        // A missing num extra is sent as an empty string, not null.
        map["number"]=intent.getStringExtra("num")?:""
        map["shopid"]=MyApplication.currshopid
        CustomRetrofit.getWikiApiServe().decryptData(
            CustomRetrofit.myparam(
            "Equ.Showqr",
            map
        )).enqueue(object : Callback<BaseDataString> {
            override fun onResponse(call: Call<BaseDataString>, response: Response<BaseDataString>) {
                // The dialog closes before the body is checked, so it also closes on a non-01 code
                // or an empty body, and neither shows a message.
                diaDiss()
                val body = response.body()
                body?.apply{
                    if(this.code=="01"){
                        val crypt = AESCrypt()
                        val decrypt = crypt.decrypt(this.encryptData)
                        val fromJson = Gson().fromJson(decrypt, CodeDetaData::class.java)

                        txt_nono.text=fromJson.number
                        txt_shop_name.text=fromJson.name

                        // QR encoding runs off the main thread; only setting the image goes back
                        // to it.
                        Thread{
                            val bitmap =
                                QRCodeEncoder.syncEncodeQRCode(fromJson.qr, BGAQRCodeUtil.dp2px(this@LookBoxCodeAct, 200f),Color.BLACK, Color.WHITE, null)
                            runOnUiThread {
                                img_code.setImageBitmap(bitmap)
                            }
                        }.start()
                    }
                }
            }
            // Network or parsing failures end here with the dialog closed and a load failed toast.
            override fun onFailure(call: Call<BaseDataString>, t: Throwable) {
                diaDiss()
                toa(this@LookBoxCodeAct, "加载失败")
            }
        })
    }

}
