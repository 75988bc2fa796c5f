/*
 * A request body of account, merchant name and signature, each starting as an empty string.
 */
package com.melneria.agentlibrary.entity.request

class MerDetailReqModel {
    var account: String = ""
    var merchantName: String = ""
    var sign: String = ""
}
