/*
 * Flat request body of nineteen strings, all empty by default, covering merchant, contact,
 * identity, license, fee and source fields. Nothing here checks them, so the caller must set any
 * required value before sending.
 */
package com.melneria.agentlibrary.present.request

class FirseAddMerReqModel {
    var account: String = ""
    var projectType: String = ""
    var merchantType: String = ""
    var merchantGrade: String = ""
    var merchantName: String = ""
    var merchantArea: String = ""
    var merchantAddress: String = ""
    var contactPerson: String = ""
    var contactInfo: String = ""
    var legalRepresent: String = ""
    var idcardNo: String = ""
    var idcardExpiryDate: String = ""
    var sign: String = ""
    var merchantId: String = ""
    var bizLicenseNo: String = ""
    var withdrawFee: String = ""
    var customerManagerId: String = ""
    var sdkPush: String = ""
    var datasource: String = ""
}
