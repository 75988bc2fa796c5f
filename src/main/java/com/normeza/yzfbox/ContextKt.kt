/*
 * Top-level helpers and Context, Activity and View extensions: unit conversion, throttled toasts,
 * URL extraction, number formatting, keyboard hiding and activity navigation. The only shared
 * state is the top-level var next, which toa reads and writes.
 */
package com.normeza.yzfbox

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import com.normeza.yzfbox.utils.AESCrypt

import java.text.DecimalFormat
import java.util.regex.Matcher

val SAVEAddress = "address12242"

fun Context.caiprovider(): String {
    return "${packageName}.caisheng"
}

fun dp2px2(context: Context, dp: Int): Int {
    // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
    val scale: Float = context.resources.displayMetrics.density
    return ((dp * scale).toDouble() + 0.5).toInt()
}

// Shows a toast at most once every 500 ms
fun Context.toa(cont: String) {
    val current = System.currentTimeMillis()
    // Because next is a single global timestamp, the 500 ms window is shared by every Context and
    // every message; a skipped toast is dropped, not queued.
    if (current - next > 500) {
        next = current
        Toast.makeText(this, cont, Toast.LENGTH_SHORT).show()
    }
}

fun logencry(enc: String) {
    val AESCrypt = AESCrypt()
    val realdata = AESCrypt.decrypt(enc)
    Log.e("encrydata", realdata)
}

var View.isInVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        // Setting false gives INVISIBLE, which keeps the view's layout space; a GONE view also
        // reads as false.
        visibility = if (value) View.VISIBLE else View.INVISIBLE
    }

fun findurl(text: String): Array<String> {
    val urls: MutableList<String> = java.util.ArrayList()
    val matcher: Matcher = Patterns.WEB_URL.matcher(text)
    // Collects every Patterns.WEB_URL match in the order it appears in text; if nothing matches,
    // the result is an empty array.
    while (matcher.find()) {
        val urlStr: String = matcher.group()
        Log.e("url", "URL extracted: $urlStr")
        urls.add(urlStr)
    }
    return urls.toTypedArray()
}

fun formattwo(price: String?): String {
    // Null, empty or non-numeric input yields "0"; otherwise the result has at most two decimals
    // with trailing zeros dropped, so "3.456" gives "3.46" and "5.00" gives "5".
    if (TextUtils.isEmpty(price)) {
        return "0"
    } else {
        try {
            val num = price!!.toDouble()
            return DecimalFormat("#.##").format(num)
        } catch (ex: NumberFormatException) {
            return "0"
        }
    }
}

fun Activity.hideSoftKeyboard(edt: EditText) {
    edt.requestFocus()
    val imm: InputMethodManager =
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(edt.windowToken, 0)
}

inline fun <reified T : Activity> Context.clickNextPage(view: View) {
    view.setOnClickListener {
        // T is reified, so the target Activity class is fixed at the call site.
        startActivity(Intent(this, T::class.java))
    }
}

inline fun <reified T : Activity> Context.gotoAct() {
    startActivity(Intent(this, T::class.java))
}

var next = System.currentTimeMillis()
fun Activity.dddd() {
    AlertDialog.Builder(this)
        .setMessage("确定解绑？")
        .setPositiveButton("确定") { dv, which -> dv.dismiss() }
        .setNegativeButton("取消") { dv, which ->
            dv.dismiss()
        }.show()
}
