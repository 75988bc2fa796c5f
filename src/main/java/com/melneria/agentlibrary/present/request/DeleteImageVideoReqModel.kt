/*
 * MerTotalImpl.requestDetailThree also sends this model, to fetch a merchant's uploaded images.
 */
package com.melneria.agentlibrary.present.request

class DeleteImageVideoReqModel {
    var account: String = ""
    var merchantName: String = ""
    var imageTypes: String = ""
    var fileId: String = ""
    var sign: String = ""
    var merchantId: String = ""
}
