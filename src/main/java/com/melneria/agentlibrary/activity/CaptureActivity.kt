/*
 * Runs a ZXingView camera scanner and returns decoded text to the caller as the "one_qrcode"
 * result, then closes. The camera follows the lifecycle: it starts with spotting in onStart and
 * stops in onStop, so it runs only while the screen is visible. The view is released in onDestroy.
 * If the camera fails to open, a toast is shown and the screen stays open.
 */
package com.melneria.agentlibrary.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.utils.ToastUtils

/**
 * Scans a machine's SN (or a QR code plate) and returns it as "one_qrcode".
 */
class CaptureActivity : ToolBarActivity(), QRCodeView.Delegate {
    private lateinit var zxingView: ZXingView

    override fun getBundleExtras(extras: Bundle) {}

    override fun getContentViewLayoutID() = R.layout.activity_agent_capture

    override fun getLoadingTargetView(): View? = null

    override fun initToolBar() {
        mToolbar.setCenterTitle(getString(R.string.scan_machine_title))
    }

    override fun initViewsAndEvents() {
        zxingView = findViewById(R.id.zxingview)
        zxingView.setDelegate(this)
    }

    override fun onStart() {
        super.onStart()
        zxingView.startCamera()
        zxingView.startSpotAndShowRect()
    }

    override fun onStop() {
        zxingView.stopCamera()
        super.onStop()
    }

    override fun onDestroy() {
        zxingView.onDestroy()
        super.onDestroy()
    }

    /**
     * Finishing here ends scanning after the first result delivered.
     */
    override fun onScanQRCodeSuccess(result: String) {
        setResult(RESULT_OK, Intent().putExtra("one_qrcode", result))
        finish()
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {}

    override fun onScanQRCodeOpenCameraError() {
        ToastUtils.showShort(mContext, getString(R.string.scan_camera_error))
    }
}
