/*
 * Reacts to each permission result emitted for a machine list item. When the camera permission
 * comes back granted, it opens CaptureActivity from the listener's activity for that item.
 */
package com.melneria.agentlibrary.activity

import android.Manifest
import android.content.Intent

import com.tbruyelle.rxpermissions2.Permission

import io.reactivex.functions.Consumer

class CameraPermissionConsumer : Consumer<Permission> {
    internal var listener: MachineItemClickListener

    var position: Int = 0

    constructor(listener: MachineItemClickListener, position: Int) {
        this.listener = listener
        this.position = position
    }

    override fun accept(permission: Permission?) {
        // the item position doubles as the scan request code
        when (permission!!.name) {
            // Location results and a denied camera fall through with no action.
            Manifest.permission.CAMERA -> if (permission.granted) {
                val intent = Intent()
                intent.setClass(listener.activity.mContext, CaptureActivity::class.java)
                listener.activity.startActivityForResult(intent, position)
            }
        }
    }
}
