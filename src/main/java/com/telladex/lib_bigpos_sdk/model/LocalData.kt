/*
 * Fixed label-to-code lookup tables for merchant type, merchant grade, account type and project
 * type, filled once by the companion's init block. Most getters return these shared mutable maps
 * themselves, so a caller that edits one changes it for every later caller. getSubMerTypeMapList
 * instead builds a new map on each call.
 */
package com.telladex.lib_bigpos_sdk.model

class LocalData {
    companion object {
        /**
         * A public var, so assigning a new map here discards the entries added in init.
         */
        var merTypeMap = HashMap<String, String>()
        var merGradeMap = HashMap<String, String>()
        var accountTypeMap = HashMap<String, String>()
        var projectTypeMap = HashMap<String, String>()

        init {
            merTypeMap["传统POS"] = "0"

            merGradeMap["小微实体店"] = "1"
            merGradeMap["普通商户"] = "2"

            accountTypeMap["对私银行卡"] = "0"
            accountTypeMap["对公"] = "1"
            accountTypeMap["对私存折"] = "2"

            // Key and value are the same string, unlike the other tables, which map a label to a
            // digit code.
            projectTypeMap["标准费率"] = "标准费率"
        }

        fun getMerTypeMapList(): HashMap<String, String> {
            return merTypeMap
        }

        fun getSubMerTypeMapList(): HashMap<String, String> {
            // A new map is built on every call, so changes a caller makes are never seen by the
            // next caller.
            val subMap = HashMap<String, String>()
            subMap["秒到机(+0元出款费)"] = "3"
            subMap["秒到机(+2元出款费)"] = "4"

            return subMap
        }

        fun getMerGradeMapList(): HashMap<String, String> {
            return merGradeMap
        }

        fun getAccountTypeMapList(): HashMap<String, String> {
            return accountTypeMap
        }

        fun getProjectTypeMapList(): HashMap<String, String> {
            return projectTypeMap
        }
    }
}
