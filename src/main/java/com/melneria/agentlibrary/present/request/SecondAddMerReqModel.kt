/*
 * Fields of an add-merchant request: settlement account and bank details, card fee rates, settle
 * fee and period, machines, remark and sign. Every value, even a rate, is a string that starts
 * empty.
 */
package com.melneria.agentlibrary.present.request

class SecondAddMerReqModel {
    var account: String = ""
    var merchantName: String = ""
    var settleAccountName: String = ""
    var settleAccountType: String = ""
    var settleAccount: String = ""
    var bankSubBranch: String = ""
    var debitCardFeeRate: String = ""
    var debitCardTopFee: String = ""
    var creditCardFeeRate: String = ""
    var settleFee: String = ""
    var settlePeriod: String = ""
    var bankCode: String = ""
    var machines: String = ""
    var sign: String = ""
    var remark: String = ""
    var bankName: String = ""
    var bankAddress: String = ""
}
