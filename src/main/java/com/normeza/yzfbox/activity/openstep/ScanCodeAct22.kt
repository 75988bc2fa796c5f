/*
 * Reads a QR code, either live from the camera view or from a gallery image, and submits its text
 * with the current shop id as the "Bind.scanner" call. On server code "01" it decrypts the
 * returned data and hands it back to the caller as the "js" extra with RESULT_OK, then closes. On
 * a network failure or code "02" it shows a toast and restarts recognition a second later. The
 * camera is started in onStart, stopped in onStop and released in onDestroy, so it runs only while
 * the screen is visible.
 */
package com.normeza.yzfbox.activity.openstep

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.gyf.barlibrary.ImmersionBar
import com.normeza.yzfbox.MyApplication
import com.normeza.yzfbox.R
import com.normeza.yzfbox.base.BaseActivityK
import com.normeza.yzfbox.base.CustomRetrofit
import com.normeza.yzfbox.bean.BaseDataString
import com.normeza.yzfbox.toa
import com.normeza.yzfbox.utils.AESCrypt
import com.uuzuche.lib_zxing.activity.CodeUtils
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.Permission
import java.util.TreeMap
import kotlinx.android.synthetic.main.scan_code_act22.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ScanCodeAct22 : BaseActivityK(), QRCodeView.Delegate {

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {

    }

    override fun onScanQRCodeOpenCameraError() {

    }

    override fun statusBarBlackFont(): Boolean {
        return true
    }

    override fun contentViewId(): Int {
        return R.layout.scan_code_act22
    }

    override fun init() {
        ImmersionBar.setTitleBar(this, rel_tixianse)
        mZXingView.setDelegate(this)

        // The picker opens only when both storage permissions are granted; a denial does nothing.
        txt_pick.setOnClickListener { AndPermission.with(this)
                .permission(Permission.READ_EXTERNAL_STORAGE,Permission.WRITE_EXTERNAL_STORAGE).onGranted(Action {
                    val openAlbumIntent = Intent(Intent.ACTION_PICK)
                    openAlbumIntent.type = "image/*"
                    // 1005 is the request code that onActivityResult matches to recognise this
                    // pick.
                    startActivityForResult(openAlbumIntent, 1005)
                }).start()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or any other request code is ignored.
        if (resultCode == RESULT_OK && requestCode == 1005) {
            if (data == null) {
                return
            }
            val uri = data.data
            if (uri != null) {
                val path = getRealPathFromURI(uri)
                // Decodes the QR content from the image file at the resolved path and submits it
                // the same way as a camera scan.
                val text2 = CodeUtils.analyzeBitmap2(path)
                checkcode(text2)
            }
        }
    }

    /**
     * Falls back to the URI's own path when the query throws, returns no cursor, or has no first
     * row or DATA column. Otherwise it reads the DATA column of the first row.
     */
    private fun getRealPathFromURI(contentURI: Uri): String? {
        val result: String?
        var cursor: Cursor? = null
        try {
            // Null projection and selection ask for every column of the row behind the URI.
            cursor = contentResolver.query(contentURI, null, null, null, null)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        if (cursor == null) {
            result = contentURI.path
        } else {
            val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            // The DATA column holds a file path for media-store images; other providers may lack
            // it, hence the idx check.
            result = if (cursor.moveToFirst() && idx >= 0) cursor.getString(idx) else contentURI.path
            cursor.close()
        }
        return result
    }


    override fun onStart() {
        super.onStart()
        mZXingView.startCamera() // 打开后置摄像头开始预览，但是并未开始识别

        mZXingView.startSpotAndShowRect() // 显示扫描框，并开始识别
    }

    override fun onStop() {
        // Pairs with startCamera in onStart, so the camera is released whenever the activity is no
        // longer visible.
        mZXingView.stopCamera() // 关闭摄像头预览，并且隐藏扫描框


        super.onStop()
    }

    override fun onDestroy() {
        mZXingView.onDestroy() // 销毁二维码扫描控件
        super.onDestroy()
    }


    override fun widgetListener() {
        img_seback.setOnClickListener { finish() }
    }


    override fun onScanQRCodeSuccess(result: String?) {
        if (result != null) {
            checkcode(result)
        }
    }

    fun checkcode(code: String) {
        // Progress dialog is shown here and dismissed first in both network callbacks.
        diaShow()
        val params = TreeMap<String, String>()

        params["qrcode"] = code
        params["shopid"] = MyApplication.currshopid
        // The method name and the sorted parameter map are handed to CustomRetrofit.myparam, and
        // its result is what decryptData sends.
        CustomRetrofit.wikiApiServe.decryptData(
                CustomRetrofit.myparam("Bind.scanner", params))
                .enqueue(object :Callback<BaseDataString>{
                    override fun onFailure(call: Call<BaseDataString>, t: Throwable) {
                        diaDiss()
                        toa(this@ScanCodeAct22, t.toString())
                        // Waiting 1000 ms means a code still in front of the camera is sent again
                        // at most about once a second.
                        mZXingView.postDelayed({
                            mZXingView.startSpot() // 开始识别
                        },1000)
                    }

                    override fun onResponse(call: Call<BaseDataString>, response: Response<BaseDataString>) {
                        diaDiss()

                        // Retrofit gives a null body for unsuccessful HTTP responses; then only
                        // the dialog is dismissed.
                        val cddata = response.body()
                        if(cddata != null) {
                            if(cddata.code == "01") {
                                // Reuses this activity's own launching intent as the result, with
                                // the decrypted encryptData added under "js".
                                setResult(
                                        Activity.RESULT_OK, intent.putExtra(
                                        "js",
                                        AESCrypt().decrypt(cddata.encryptData)
                                )
                                )
                                finish()
                            }else if(cddata.code == "02") {
                                toa(this@ScanCodeAct22, cddata.msg)
                                mZXingView.postDelayed({
                                    mZXingView.startSpot() // 开始识别
                                },1000)
                            }

                        }

                    }

                } )


    }

}
