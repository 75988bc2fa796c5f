/*
 * Account, idcardNo and sign of a request, each a string starting empty.
 */
package com.melneria.agentlibrary.present.request

class MerSellectInfoReqModel {
    var account: String = ""
    var idcardNo: String = ""
    var sign: String = ""
}
