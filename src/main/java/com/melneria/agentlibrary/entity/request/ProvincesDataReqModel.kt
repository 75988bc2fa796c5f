/*
 * A request body of a version and a signature, both empty strings until set.
 */
package com.melneria.agentlibrary.entity.request

class ProvincesDataReqModel {
    var version: String = ""
    var sign: String = ""
}
