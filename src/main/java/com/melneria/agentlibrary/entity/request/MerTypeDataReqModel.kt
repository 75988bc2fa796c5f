/*
 * Mutable request body carrying a version and a sign, both starting as empty strings.
 */
package com.melneria.agentlibrary.entity.request

class MerTypeDataReqModel {
    var version: String = ""
    var sign: String = ""
}
