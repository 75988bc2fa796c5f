/*
 * Resolves a drawable name to its resource id, or 0 when absent.
 */
@file:JvmName("CateMenuAdapterKt")

package com.telladex.tudou_shop.adapter

import android.content.Context

fun Context.getMipmapId(resName: String?) = resources.getIdentifier(resName, "drawable", packageName)
