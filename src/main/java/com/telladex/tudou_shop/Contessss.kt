/*
 * Holds app-wide helpers: pulling URLs out of text, adding a missing scheme, decoding HTML
 * entities and URL escapes, and turning a View into image data. The image path runs
 * convertViewToBitmap, which sizes the view to the screen, then viewSaveToImage and
 * viewConversionBitmap, which draw it onto a white bitmap; getBytes then turns that bitmap into
 * JPEG bytes. viewConversionBitmap reads the view's current width and height, so the view must
 * already be laid out, as convertViewToBitmap does first. A file-private timestamp is shared
 * through the tt property.
 */
package com.telladex.tudou_shop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.DisplayMetrics
import android.util.Log
import android.util.Patterns
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.telladex.lib_base.utils.ToastUtil
import java.io.ByteArrayOutputStream
import java.net.URLDecoder
import java.util.regex.Matcher

const val PLATFORM_ID = "platform_ID"

const val GOODS_ID = "GOODS_ID"

fun Context.gotogooddetail(gooid:String  , plamid :String){

}


/**
 * Returns every Patterns.WEB_URL match in the order found, and logs each one. Text with no match
 * gives an empty array.
 */
fun findurl(str: String): Array<String> {
    val list = ArrayList<String>()
    val m: Matcher = Patterns.WEB_URL.matcher(str)
    while (m.find()) {
        val url = m.group()
        Log.e("url", "URL extracted: $url")
        list.add(url)
    }

    return list.toTypedArray()
}


fun String?.addHttp(): String? {
    if (this != null) {
        if (startsWith("http")) {
            return this
        } else {
            return "http://$this"
        }
    }
    return null
}

private var timestamp = 0L
var tt: Long
    get() {
        return timestamp
    }
    set(value) {
        timestamp = value
    }

/**
 * The width is measured EXACTLY at the screen width, and the height AT_MOST the screen height, so
 * content taller than the screen is cut at that height. The callback runs at once on the calling
 * thread.
 */
fun convertViewToBitmap(view: View, activity: FragmentActivity, back:(Bitmap?)->Unit) {
    val widthPix = activity.windowManager.run {
        val dm = DisplayMetrics()
        defaultDisplay.getMetrics(dm)
        Pair(dm.widthPixels, dm.heightPixels)
    }
    view.layout(0,0,widthPix.first,widthPix.second)
    val measuredW =  View.MeasureSpec.makeMeasureSpec(widthPix.first, View.MeasureSpec.EXACTLY)
    val measuredH = View.MeasureSpec.makeMeasureSpec(widthPix.second, View.MeasureSpec.AT_MOST)
    view.measure(measuredW,measuredH)
    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    back.invoke(viewSaveToImage(view))
}



/**
 * The bitmap comes from viewConversionBitmap drawing onto its own canvas. The drawing cache
 * settings are applied before that call and the cache is destroyed after it.
 */
fun viewSaveToImage(view: View): Bitmap? {
    view.isDrawingCacheEnabled = true
    view.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
    view.setDrawingCacheBackgroundColor(Color.WHITE)
    val bitmap = viewConversionBitmap(view)
    view.destroyDrawingCache()
    return bitmap
}

/**
 * A zero-sized view, for example one not yet laid out, shows a toast and returns null. ARGB_8888
 * takes 4 bytes per pixel, so a 1080×1920 view needs 8,294,400 bytes.
 */
fun viewConversionBitmap(v: View): Bitmap? {
    val w = v.width
    val h = v.height
    if (w <= 0 || h <= 0) {
        ToastUtil.showToast("view's width or height are <= 0")
        return null
    }
    val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    val c = Canvas(bitmap)
    c.drawColor(Color.WHITE)
    /** 如果不设置canvas画布为白色，则生成透明  */
    v.layout(0, 0, w, h)
    v.draw(c)
    return bitmap
}


fun Bitmap.getBytes(): ByteArray {
    val byteArrayOutputStream = ByteArrayOutputStream()
    // JPEG at quality 80 has no alpha channel, so the white fill drawn in viewConversionBitmap is
    // what shows where the view was transparent.
    this.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream)
    return byteArrayOutputStream.toByteArray()
}



/**
 * "&amp;" is replaced after "&lt;" and "&gt;", so "&amp;lt;" stays "&lt;". "&nbsp;" is removed,
 * not turned into a space.
 */
fun String.htmlDecode(): String {
    return this.replace("&lt;", "<").replace("&gt;", ">")
        .replace("&amp;", "&").replace("&#39;", "'")
        .replace("&quot;", "\"")
        .replace(Regex("&nbsp;"), "")
}


/**
 * Null or "" gives "". URLDecoder also turns "+" into a space, so "a%20b+c" becomes "a b c". A
 * malformed escape such as "%zz" throws, and then the input comes back unchanged when errorSelf is
 * true, or "" when it is false.
 */
fun String?.decodeUrl(errorSelf: Boolean = false): String {
    return when {
        this.isNullOrEmpty() -> ""
        else -> {
            try {
                URLDecoder.decode(this, "UTF-8")
            } catch (e: Exception) {
                e.printStackTrace()
                if (errorSelf) this else ""
            }
        }
    }
}
