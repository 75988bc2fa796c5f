/*
 * Turns the photo dialog's choice into a permission request, then an album or camera activity
 * started for a result on the owner. The choice arrives through the one-shot
 * MyApplication.choosephoto and takephoto flags.
 */
package com.normeza.yzfbox.activity.openstep

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.normeza.yzfbox.MyApplication
import com.normeza.yzfbox.caiprovider
import com.normeza.yzfbox.utils.FileUtil
import com.yanzhenjie.permission.AndPermission

/**
 * After the photo dialog closes: the album opens with pickCode, or the camera with takeCode,
 * writing into the screen's takephoto file.
 */
class ShowChooseDismissListener(
    private val owner: OpenBoxThreect,
    private val pickCode: Int,
    private val takeCode: Int
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (MyApplication.choosephoto) {
            // Cleared first so a later dismiss of the same dialog opens nothing. If both flags are
            // set, both requests run.
            MyApplication.choosephoto = false
            AndPermission.with(owner)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted { _ ->
                    owner.startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), pickCode)
                }.start()
        }
        if (MyApplication.takephoto) {
            MyApplication.takephoto = false
            AndPermission.with(owner)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .onGranted { _ ->
                    val file = FileUtil.getSaveFile2(owner)
                    // Stored on the owner before the camera starts; the camera writes to this file
                    // through the FileProvider URI.
                    owner.takephoto = file
                    val capture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(owner, owner.caiprovider(), file))
                    // With no camera app nothing starts, though takephoto already points at the
                    // new file. A denied permission likewise starts nothing.
                    if (capture.resolveActivity(owner.packageManager) != null) owner.startActivityForResult(capture, takeCode)
                }.start()
        }
    }
}
