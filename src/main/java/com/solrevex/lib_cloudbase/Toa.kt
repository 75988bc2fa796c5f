/*
 * Top-level function that passes cont to the Context extension toa on context.
 */
package com.solrevex.lib_cloudbase

import android.content.Context

fun toa(context: Context, cont: String) = context.toa(cont)
