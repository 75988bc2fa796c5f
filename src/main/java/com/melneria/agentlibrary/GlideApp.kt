/*
 * Exposes Glide's per-activity request managers as static methods, so Java callers can write
 * GlideApp.with(activity); both overloads only delegate to Glide.with.
 */
package com.melneria.agentlibrary

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** Glide's requests for this SDK's screens. */
object GlideApp {
    @JvmStatic
    fun with(activity: Activity): RequestManager = Glide.with(activity)

    @JvmStatic
    fun with(activity: FragmentActivity): RequestManager = Glide.with(activity)
}
