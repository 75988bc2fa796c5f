/*
 * A request body of seven strings, all starting empty: request type, phone number, code, merchant
 * id, signature, and the frozen message and amount.
 */
package com.melneria.agentlibrary.entity.request

class PhoneCodeReqModel {
    var requestType: String = ""
    var phoneNum: String = ""
    var sign: String = ""
    var code: String = ""
    var merchantId: String = ""
    var frozenMessage: String = ""
    var frozenMoney: String = ""
}
