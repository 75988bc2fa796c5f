/*
 * A request body of string fields, all starting empty: the merchant code, an operation, the
 * machines as one string, a signature, and nine fee values. The fee values are kept as strings, so
 * no number parsing happens here.
 */
package com.melneria.agentlibrary.entity.request

class BindTerminalReqModel {
    var merchantCode: String = ""
    var operate: String = ""
    var machines: String = ""
    var sign: String = ""
    var upIntoType: String = ""
    var appVersion: String = ""
    var creditCardFeeRate: String = ""
    var debitCardFeeRate: String = ""
    var debitCardTopFee: String = ""
    var wechatT1FeeRate: String = ""
    var alipayT1FeeRate: String = ""
    var unionpayCreditCardAbove1000FeeRate: String = ""
    var unionpayDebitCardAbove1000FeeRate: String = ""
    var unionpayCreditCardBelow1000FeeRate: String = ""
    var unionpayDebitCardBelow1000FeeRate: String = ""
}
