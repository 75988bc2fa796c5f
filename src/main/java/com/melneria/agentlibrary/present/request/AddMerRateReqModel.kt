/*
 * Three string fields, each empty rather than null until assigned.
 */
package com.melneria.agentlibrary.present.request

class AddMerRateReqModel {
    var account: String = ""
    var sign: String = ""
    var machineType: String = ""
}
