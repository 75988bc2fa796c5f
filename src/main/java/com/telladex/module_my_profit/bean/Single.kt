/*
 * Holds a name and an id as two mutable strings.
 */
package com.telladex.module_my_profit.bean

data class Single(
        var name: String,
        var id: String
)
