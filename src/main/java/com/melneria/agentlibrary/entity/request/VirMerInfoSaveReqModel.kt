/*
 * A request body of twelve strings, all starting empty. They hold the agent account, the
 * settlement name, account and bank, the ID number and its dates, a phone number, a password, a
 * signature and source flags.
 */
package com.melneria.agentlibrary.entity.request

class VirMerInfoSaveReqModel {
    var agentAccount: String = ""
    var settleAccountName: String = ""
    var settleAccount: String = ""
    var bankName: String = ""
    var idcardNo: String = ""
    var phoneNumber: String = ""
    var password: String = ""
    var sign: String = ""
    var source: String = ""
    var sdkPush: String = ""
    var idcardEffectiveDate: String = ""
    var idcardExpiryDate: String = ""
}
