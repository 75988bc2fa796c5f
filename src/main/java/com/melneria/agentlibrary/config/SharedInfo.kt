/*
 * A single process-wide object, so every screen reads and writes the same values for as long as
 * the process lives. Nothing in this object resets them between onboardings. The settlement
 * picture fields hold server links filled by DataSourceHelper.getUploadImages.
 */
package com.melneria.agentlibrary.config

import com.melneria.agentlibrary.entity.response.SaveMerchantRespModel

/**
 * What one onboarding shares between its screens and the SDK entry points.
 */
object SharedInfo {
    /**
     * Unlike the other strings, merchantName may hold null.
     */
    var merchantName: String? = ""
    var merchantCode: String = ""
    var merchantId: String = ""
    var merchantModel: SaveMerchantRespModel.DataBean? = null
    var agentMercNumber: String = ""
    /** 1 once the document set has been submitted for approval. */
    var merchanStep: Int = 0
    var machineJsonList: String = ""
    var receivedFlag: String = ""
    var repeatRegistered: Boolean = false
    var haveRegisterAddObserver: Boolean = false
    var haveRegisterModifyObserver: Boolean = false
    var settleName: String = ""
    var settleBankAccount: String = ""
    var settleBankPhoneNumber: String = ""
    var settleIdNumber: String = ""
    var settleBankName: String = ""
    var settleCreditBankAccount: String = ""
    var idcardEffectiveDate: String = ""
    var idcardExpiryDate: String = ""
    /**
     * These take the url of server image types 5, 51, 52, 54 and 56, in that order;
     * settleElecSignPic is not filled there.
     */
    var settleIdCardFrontPic: String = ""
    var settleIdCardBackPic: String = ""
    var settleHandCardPic: String = ""
    var settleBankCardPic: String = ""
    var settleCreditBankCardPic: String = ""
    var settleElecSignPic: String = ""
    var authIdCardFront: Boolean = false
    var authIdCardBack: Boolean = false
    var authHandCard: Boolean = false
    var isAuthBankCard: Boolean = false
}
