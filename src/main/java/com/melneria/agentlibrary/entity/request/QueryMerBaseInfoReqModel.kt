/*
 * A request body of account, merchant id and signature, each an empty string until set.
 */
package com.melneria.agentlibrary.entity.request

class QueryMerBaseInfoReqModel {
    var account: String = ""
    var merchantId: String = ""
    var sign: String = ""
}
