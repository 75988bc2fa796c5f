/*
 * PayDialogFragment's confirm button calls sendSellectValue with the typed digits.
 */
package com.melneria.agentlibrary.present.listener

interface KeyBoardListener {
    fun sendKeyboardValue(keyboardStr: String?)
    fun sendSellectValue(sellectValue: String?)
}
