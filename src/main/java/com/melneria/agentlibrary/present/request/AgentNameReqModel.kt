/*
 * Account, sign and customerManager strings, all empty by default.
 */
package com.melneria.agentlibrary.present.request

class AgentNameReqModel {
    var account: String = ""
    var sign: String = ""
    var customerManager: String = ""
}
