/*
 * A request body of account and signature, both empty strings until set.
 */
package com.melneria.agentlibrary.entity.request

class TotalListReqModel {
    var account: String = ""
    var sign: String = ""
}
