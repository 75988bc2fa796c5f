/*
 * Account, sign and merchant name of a request, each starting empty.
 */
package com.melneria.agentlibrary.present.request

class MerDetailTwoReqModel {
    var account: String = ""
    var sign: String = ""
    var merchantName: String = ""
}
