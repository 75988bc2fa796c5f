/*
 * A fun interface, so a Kotlin lambda taking name, typeName and mcc can stand in for it.
 */
package com.melneria.agentlibrary.present.listener

fun interface OnSelectMerTypeLinstener {
    fun onSelect(name: String, typeName: String, mcc: String)
}
