package com.melneria.agentlibrary.entity

import java.io.Serializable

/** Which way the merchant type was reached on the old add-merchant screen. */
class ClickWhichOneMode : Serializable {
    var isClickOtherType: Boolean = false
    var isFastDebitRegardless: Boolean = false
}
