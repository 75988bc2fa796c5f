/*
 * Just an account and a sign, both strings that start empty.
 */
package com.melneria.agentlibrary.present.request

class QueryMerTotalReqModel {
    var account: String = ""
    var sign: String = ""
}
