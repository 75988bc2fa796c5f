/*
 * Account, cardId and sign of a request, each a string starting empty.
 */
package com.melneria.agentlibrary.present.request

class SimNameReqModel {
    var account: String = ""
    var cardId: String = ""
    var sign: String = ""
}
