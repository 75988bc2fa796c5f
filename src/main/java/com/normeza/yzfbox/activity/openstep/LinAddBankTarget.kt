/*
 * A Glide target that puts a loaded bitmap into the lin_addbank image view of owner.activity and
 * turns portrait bitmaps sideways; it repeats the target that CardRecognitionCallback builds
 * inline.
 */
package com.normeza.yzfbox.activity.openstep

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.imageview.ShapeableImageView
import com.normeza.yzfbox.R
import java.io.File

class LinAddBankTarget(private val owner: ZipCompressListener, private val file: File) :
    CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // A height greater than the width triggers a 90-degree rotation into a new bitmap, so a
        // 3000x4000 image comes out 4000x3000; a square one is shown unrotated.
        if (resource.height > resource.width) {
            val matrix = Matrix()
            matrix.set(owner.activity.findViewById<ShapeableImageView>(R.id.lin_addbank).imageMatrix)
            matrix.setRotate(90F)
            val b = Bitmap.createBitmap(
                resource,
                0,
                0,
                resource.width,
                resource.height,
                matrix,
                false
            )
            owner.activity.findViewById<ShapeableImageView>(R.id.lin_addbank).setImageBitmap(b)
        } else {
            owner.activity.findViewById<ShapeableImageView>(R.id.lin_addbank)
                .setImageBitmap(resource)
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
