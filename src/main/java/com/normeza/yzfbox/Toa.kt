package com.normeza.yzfbox

import android.content.Context
import android.widget.Toast

/** Shows a short toast: the two-argument form the yzfbox screens call. */
fun toa(context: Context, text: String) {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}
