/*
 * Request fields merchantType and sign, both strings that start empty.
 */
package com.melneria.agentlibrary.present.request

class MerDefaultQueryReqModel {
    var merchantType: String = ""
    var sign: String = ""
}
