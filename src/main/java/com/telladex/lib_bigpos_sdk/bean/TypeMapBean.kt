/*
 * Holds a reply nested as data, then data, whose inner object carries the string lists
 * account_type, mer_grade, mer_type and project; any level may be null.
 */
package com.telladex.lib_bigpos_sdk.bean

class TypeMapBean {
    var data: DataBeanX? = null

    class DataBeanX {
        var data: DataBean? = null
    }

    class DataBean {
        var account_type: List<String?>? = null
        var mer_grade: List<String?>? = null
        var mer_type: List<String?>? = null
        var project: List<String?>? = null
    }
}
