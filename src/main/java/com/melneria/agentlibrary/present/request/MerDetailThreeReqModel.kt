/*
 * Account, sign, merchant name and merchantId, each starting as empty text.
 */
package com.melneria.agentlibrary.present.request

class MerDetailThreeReqModel {
    var account: String = ""
    var sign: String = ""
    var merchantName: String = ""
    var merchantId: String = ""
}
