/*
 * A request body of merchant id, signature, version and notcheck3Flag, each an empty string until
 * set.
 */
package com.melneria.agentlibrary.entity.request

class QueryMerStatusReqModel {
    var merchantId: String = ""
    var sign: String = ""
    var version: String = ""
    var notcheck3Flag: String = ""
}
