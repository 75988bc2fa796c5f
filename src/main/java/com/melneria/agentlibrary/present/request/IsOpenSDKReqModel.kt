/*
 * Mutable request fields, from account through merchantCode; each is a non-null string that starts
 * empty.
 */
package com.melneria.agentlibrary.present.request

class IsOpenSDKReqModel {
    var account: String = ""
    var source: String = ""
    var sign: String = ""
    var merchantName: String = ""
    var version: String = ""
    var packageName: String = ""
    var appName: String = ""
    var platform: String = ""
    var subAgentAccount: String = ""
    var merchantCode: String = ""
}
