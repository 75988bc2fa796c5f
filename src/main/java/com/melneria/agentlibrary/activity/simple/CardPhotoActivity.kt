/*
 * Base for screens whose image views each take one photo. photoSlot makes an image tappable; the
 * tap remembers that view, then offers the camera or the gallery through PhotoHelper. The picker's
 * result comes back in onActivityResult, which stores the compressed file path in photos under the
 * view's id and shows it with Glide. Subclasses read photos to check and save what was taken.
 */
package com.melneria.agentlibrary.activity.simple

import android.app.AlertDialog
import android.content.Intent
import android.widget.ImageView
import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.utils.PhotoHelper

/**
 * A screen of card photos: a tapped picture is taken or picked, then shown; the user types what
 * the card shows (no recognition runs here).
 */
abstract class CardPhotoActivity : ToolBarActivity() {
    private var slot: ImageView? = null
    protected val photos = HashMap<Int, String>()

    protected fun photoSlot(id: Int) {
        val image = findViewById<ImageView>(id)
        image.setOnClickListener {
            slot = image
            AlertDialog.Builder(this)
                .setItems(arrayOf(getString(R.string.text_take_photo), getString(R.string.text_choose_photo))) { _, which ->
                    if (which == 0) PhotoHelper().startOpenCameraSingle(this, PictureMimeType.ofImage(), R.style.picture_QQ_style, ArrayList())
                    else PhotoHelper().gotoPhotoSingle(this, PictureMimeType.ofImage(), R.style.picture_QQ_style, ArrayList())
                }
                .show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the last tapped view is remembered, so one result fills one slot. A new pick
        // replaces any earlier path for that id.
        val image = slot ?: return
        if (requestCode != PictureConfig.CHOOSE_REQUEST || resultCode != RESULT_OK) return
        val path = PictureSelector.obtainMultipleResult(data).firstOrNull()?.compressPath ?: return
        photos[image.id] = path
        Glide.with(this).load(path).into(image)
    }
}
