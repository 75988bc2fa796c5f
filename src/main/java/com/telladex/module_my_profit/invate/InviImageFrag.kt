/*
 * Builds a share poster. It encodes quurl as a QR image into img_code2 and loads the url
 * background into img2 with Glide. Half a second later it captures the whole rel2 frame into one
 * bitmap and shows that capture in imggg. sharepic hands out the cached capture, or takes a new
 * one on the spot if the delayed capture has not happened yet.
 */
package com.telladex.module_my_profit.invate

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.telladex.lib_scanner.EasyScanner
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.utils.ImgUtils

/**
 * quurl is encoded into the QR code; url is the poster background loaded with Glide. Both are kept
 * in the arguments, so a page that the system restores still has them.
 */
class InviImageFrag() : BaseFragmentKo() {

    constructor(quurl: String, url: String) : this() {
        arguments = Bundle().apply {
            putString("quurl", quurl)
            putString("url", url)
        }
    }

    val quurl: String get() = requireArguments().getString("quurl")!!
    val url: String get() = requireArguments().getString("url")!!


    override fun getContentViewId() = R.layout.image_fr

    override fun widgetListener() {

    }

    override fun init() {
        // Asks for a 200 by 200 QR image of quurl, with the launcher icon passed as the last
        // argument.
        val image = EasyScanner.init(activity)
                .createQrImage(quurl, 200, 200, R.mipmap.ic_launcher)
        ImgUtils.imageLoadTranstion21(requireView().findViewById(R.id.img_code2), image, 1)
        Glide.with(this)
                .asBitmap()
                .load(url)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        requireView().findViewById<ImageView>(R.id.img2).setImageBitmap(resource)
                        // capture the composed poster once the layout has settled
                        requireView().findViewById<FrameLayout>(R.id.rel2).postDelayed(Runnable {
                            // The delayed runnable can fire after the fragment has been detached.
                            // This check stops requireView and requireActivity from throwing in
                            // that case.
                            if (isAdded && !requireActivity().isFinishing()) {
                                bitmap = getBitmapFromView(requireView().findViewById<FrameLayout>(R.id.rel2))
                                requireView().findViewById<ImageView>(R.id.imggg).setImageBitmap(bitmap)
                            }
                        }, 500)

                    }
                })

    }
    /**
     * Stays null until the delayed capture or sharepic fills it in.
     */
    var bitmap : Bitmap ?= null
    fun sharepic() : Bitmap{
        // If sharing happens before the delayed capture, the frame is captured now, and the
        // background image may not have loaded yet.
        if (bitmap == null){
            bitmap = getBitmapFromView(requireView().findViewById<FrameLayout>(R.id.rel2))
        }
        return bitmap!!
    }
    /**
     * Uses the view's current size. Bitmap.createBitmap throws if the width or height is 0, so
     * this must run after the view has been laid out.
     */
    fun getBitmapFromView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Positions the view at 0,0 with its own size before drawing, so the drawing starts at the
        // bitmap's origin.
        view.layout(0, 0, view.width, view.height)
        Log.d("ss", "combineImages: width: " + view.width)
        Log.d("ss", "combineImages: height: " + view.height)
        view.draw(canvas)
        return bitmap
    }
}
