/*
 * Small shared helpers for the profit module: extension properties that toggle a View's
 * visibility, dp-to-pixel conversion, toasts, hiding the soft keyboard, corner-rounding a Bitmap,
 * checking whether a package is installed, two-decimal price formatting, a click-to-open-activity
 * binder and a paged-list updater for a BaseQuickAdapter. Several helpers come as a Context or
 * Activity extension plus a plain function. The plain function forwards to the extension, and
 * @JvmName keeps the two apart in the JVM class.
 */
package com.telladex.module_my_profit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.telladex.lib_base.utils.ToastUtil
import java.text.DecimalFormat

var View.isInVisible: Boolean
    get() = this.visibility == View.VISIBLE
    set(value) {
        // The false case uses INVISIBLE, so the view keeps its layout space, unlike isvisable
        // below, which uses GONE.
        this.visibility = if (value) View.VISIBLE else View.INVISIBLE
    }

var View.isvisable: Boolean
    get() {
        return this.visibility == View.VISIBLE
    }
    set(value) {
        this.visibility = if (value) View.VISIBLE else View.GONE
    }


/**
 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
 */
fun dp2px2(context: Context, dp: Int): Int {
    val scale = context.getResources().getDisplayMetrics().density
    // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 +
    // 0.5 = 28.0, so 28.
    return ((dp * scale).toDouble() + 0.5).toInt()
}

@JvmName("dp2px2Ext")
fun Context.dp2px2(dp: Int): Int = dp2px2(this, dp)

/**
 * 可获得context的扩展函数
 */
fun Context.toa(cont: String) {
    Toast.makeText(this, cont, Toast.LENGTH_SHORT).show();
}

@JvmName("toaPlain")
fun toa(con: Context, cont: String) = con.toa(cont)

/**
 * 可获得context的扩展函数
 */
fun Activity.hideSoftKeyboard(edt: EditText) {
    edt.requestFocus()
    val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(edt.windowToken, 0)
}


/**
 * 可获得activity的扩展函数
 */
fun Activity.hideSoftKeyboard() {
    val view: View? = this.currentFocus
    if (view != null) {
        val inputmanger: InputMethodManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputmanger.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

@JvmName("hideSoftKeyboardPlain")
fun hideSoftKeyboard(activity: Activity) = activity.hideSoftKeyboard()

fun Bitmap.toRoundedCorners(topLeftRadius: Float = 0f, topRightRadius: Float = 0f, bottomRightRadius: Float = 0f, bottomLeftRadius: Float = 0f): Bitmap {
    val width: Int = this.getWidth()
    val height: Int = this.getHeight()
    // ARGB_8888 keeps an alpha channel, so the clipped-off corners of the copy stay transparent.
    val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)
    val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
    // Path.addRoundRect takes an x and y radius for each corner in the order top-left, top-right,
    // bottom-right, bottom-left, so each argument appears twice to make circular corners.
    val cornerRadii = floatArrayOf(topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius)
    val path = Path()
    path.addRoundRect(rectF, cornerRadii, Path.Direction.CCW)
    canvas.clipPath(path)
    canvas.drawBitmap(this, 0f, 0f, null)
    return output
}

fun checkAppInstalled(con: Context, pck: String): Boolean {
    var packageInfo: PackageInfo? = null
    try {
        // getPackageInfo throws when the package is absent; any exception leaves packageInfo null
        // and yields false.
        packageInfo = con.packageManager.getPackageInfo(pck, 0)
    } catch (e: Exception) {
    }
    if (packageInfo == null) {
        //尚未安装
        return false
    } else {
        //已经安装了
        return true
    }
}

fun formattwo(price: String?): String {
    // Null, empty and non-numeric input all give "0".
    if (TextUtils.isEmpty(price))
        return "0"
    val d: Double
    try {
        d = price!!.toDouble()
    } catch (e: NumberFormatException) {
        return "0"
    }

    // "#.##" allows at most two decimals and drops trailing zeros: "3.456" gives "3.46", "2.50"
    // gives "2.5", "7" gives "7".
    val format = DecimalFormat("#." + "##")
    return format.format(d)
}


/**
 * The function is inline with a reified T, so T::class.java is fixed at each call site; the
 * listener starts T from this Context.
 */
inline fun <reified T: Activity> Context.clickNextPage(view : View) {
    view.setOnClickListener{
        this.startActivity(Intent( this, T::class.java))
    }
}

/**
 * Shows page p of a paged list: page 1 replaces the rows, a later page is added, an empty later
 * page only says there is no more. Stops the load-more spinner; empty shows when no row is left.
 * Returns whether the page was taken.
 */
fun <T> showPage(adapter: BaseQuickAdapter<T, *>, p: Int, rows: List<T>?, refresh: TwinklingRefreshLayout, empty: View): Boolean {
    // The load-more spinner stops first, so it also stops when the page is rejected as null or
    // empty.
    refresh.finishLoadmore()
    if (rows == null) return false
    if (p > 1 && rows.isEmpty()) {
        ToastUtil.showToast("没有更多数据了")
        return false
    }
    if (p == 1) adapter.data.clear()
    adapter.data.addAll(rows)
    adapter.notifyDataSetChanged()
    // The empty view reflects the adapter's whole list after the merge, so an empty page 1 shows
    // it.
    empty.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
    return true
}
