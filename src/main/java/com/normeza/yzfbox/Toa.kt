package com.normeza.yzfbox

import android.app.Activity
import android.content.Context
import android.widget.EditText
import android.widget.Toast

/** Shows a short toast: the two-argument form the yzfbox screens call. */
fun toa(context: Context, text: String) {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}

fun hideSoftKeyboard(activity: Activity, edt: EditText) = activity.hideSoftKeyboard(edt)

fun caiprovider(context: Context) = context.caiprovider()
