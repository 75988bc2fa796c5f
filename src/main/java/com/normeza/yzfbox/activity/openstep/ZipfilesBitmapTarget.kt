/*
 * Glide target that shows a loaded bitmap in the lin_addbank view of owner.activity. Portrait
 * images are first given a quarter turn so they display landscape.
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

class ZipfilesBitmapTarget(private val owner: OpenBoxFourctZipfiles, private val file: File) :
    CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The test is strict, so a square image counts as landscape and is shown unrotated, while
        // a 1080x1920 image becomes a 1920x1080 rotated copy.
        if (resource.height > resource.width) {
            val matrix = Matrix()
            val mImageView =
                owner.activity.findViewById<ShapeableImageView>(R.id.lin_addbank)
            matrix.set(mImageView.imageMatrix)
            matrix.setRotate(90f)
            val rotatedBitmap = Bitmap.createBitmap(
                resource, 0, 0, resource.width, resource.height, matrix, false
            )
            owner.activity.findViewById<ShapeableImageView>(R.id.lin_addbank)
                .setImageBitmap(rotatedBitmap)
        } else owner.activity.findViewById<ShapeableImageView>(
            R.id.lin_addbank
        ).setImageBitmap(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
