/*
 * A request body of account, merchant id and signature, each starting as an empty string.
 */
package com.melneria.agentlibrary.entity.request

class MerQrcodeReqModel {
    var account: String = ""
    var merchantId: String = ""
    var sign: String = ""
}
