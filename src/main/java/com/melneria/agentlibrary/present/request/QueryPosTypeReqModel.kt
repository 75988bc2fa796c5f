/*
 * Sign, portability and secondsToAccount request fields, each starting as empty text.
 */
package com.melneria.agentlibrary.present.request

class QueryPosTypeReqModel {
    var sign: String = ""
    var portability: String = ""
    var secondsToAccount: String = ""
}
