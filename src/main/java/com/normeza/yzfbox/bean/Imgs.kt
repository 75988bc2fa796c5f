/*
 * Holds a mutable name paired with a String id.
 */
package com.normeza.yzfbox.bean

data class Imgs(
    var name:String,
    var id:String
)
