/*
 * A request body of account, machine id and signature, each an empty string until set.
 */
package com.melneria.agentlibrary.entity.request

class VerifyMachineNoReqModel {
    var account: String = ""
    var machineId: String = ""
    var sign: String = ""
}
