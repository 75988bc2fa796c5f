/*
 * Holds a mutable name paired with an Int src value.
 */
package com.normeza.yzfbox.bean

data class HomeRe(
    var name:String,
    var src:Int
)
