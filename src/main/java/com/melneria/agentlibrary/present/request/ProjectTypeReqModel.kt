/*
 * Account, sign, machineType and mergrade request fields, all starting as empty strings.
 */
package com.melneria.agentlibrary.present.request

class ProjectTypeReqModel {
    var account: String = ""
    var sign: String = ""
    var machineType: String = ""
    var mergrade: String = ""
}
