/*
 * A request body of eighteen string fields, all starting empty. They cover the merchant, its legal
 * representative, its bank and credit card numbers, and its grade and settlement type, with a
 * signature and source flags alongside.
 */
package com.melneria.agentlibrary.entity.request

class CheckCreditCardReqModel {
    var operateType: String = ""
    var account: String = ""
    var merchantName: String = ""
    var merchantAddress: String = ""
    var legalRepresentName: String = ""
    var legalRepresentIdcardNo: String = ""
    var bankAccount: String = ""
    var bankReservePhoneNumber: String = ""
    var sign: String = ""
    var datasource: String = ""
    var sdkPush: String = ""
    var merchantGrade: String = ""
    var bizLicenseNo: String = ""
    var settleAccountType: String = ""
    var certificateType: String = ""
    var creditCardNo: String = ""
    var certificateId: String = ""
    var merchantId: String = ""
}
