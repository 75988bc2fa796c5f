/*
 * Upload request fields: image and lastImage text, imageType, merchant id, code and name, account
 * and sign, all starting empty.
 */
package com.melneria.agentlibrary.present.request

class VirMerImageUploadReqModel {
    var account: String = ""
    var lastImage: String = ""
    var imageType: String = ""
    var sign: String = ""
    var image: String = ""
    var merchantId: String = ""
    var merchantCode: String = ""
    var merchantName: String = ""
}
