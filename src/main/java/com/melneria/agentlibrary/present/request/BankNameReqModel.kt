/*
 * Carries account, province, city and bank name with a sign, all empty by default.
 */
package com.melneria.agentlibrary.present.request

class BankNameReqModel {
    var account: String = ""
    var provinceName: String = ""
    var cityName: String = ""
    var bankName: String = ""
    var sign: String = ""
}
