/*
 * Fixes the setup order for subclasses: the content view first, then widgetListener, then init,
 * then a portrait lock. A subclass can skip the lock only by setting setOrientio to false before
 * super.onCreate runs.
 */
package com.telladex.tudou_shop.net

import android.content.pm.ActivityInfo
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivityK : AppCompatActivity() {
    var setOrientio: Boolean = true
    protected abstract fun getContentViewId(): Int
    protected abstract  fun init()
    protected abstract  fun widgetListener()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getContentViewId())
        window
        widgetListener()
        init()
        if (setOrientio){
            requestedOrientation= ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
    }

}
