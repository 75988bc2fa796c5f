/*
 * Request body of plain strings, all empty by default, so an unset field holds "" rather than
 * null.
 */
package com.melneria.agentlibrary.present.request

class AddMerCommitReqModel {
    var account: String = ""
    var merchantName: String = ""
    var lastImage: String = ""
    var imageType: String = ""
    var sign: String = ""
    var image: String = ""
    var merchantId: String = ""
    var isReplacePic: String = ""
}
