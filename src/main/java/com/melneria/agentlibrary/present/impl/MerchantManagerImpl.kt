/*
 * Wraps each onboarding endpoint of RequestService in a Flowable through one private helper, so
 * every public method shares the same deferral and thread handling. Each method passes its url and
 * model straight to the RequestService call of the same name and returns that call's answer type.
 * queryMerchantStatus and commitMerchantInfo share QueryMerStatusReqModel, and
 * queryTerminalFrozenInfo and bindTerminalInfo share BindTerminalReqModel.
 */
package com.melneria.agentlibrary.present.impl

import com.axl.android.frameworkbase.net.HttpEngine
import com.axl.android.frameworkbase.net.utils.RxSchedulersHelper
import com.melneria.agentlibrary.entity.request.BindTerminalReqModel
import com.melneria.agentlibrary.entity.request.CheckCreditCardReqModel
import com.melneria.agentlibrary.entity.request.ModifyMerchantBaseInfoReqModel
import com.melneria.agentlibrary.entity.request.PhoneCodeReqModel
import com.melneria.agentlibrary.entity.request.QueryMerBaseInfoReqModel
import com.melneria.agentlibrary.entity.request.QueryMerStatusReqModel
import com.melneria.agentlibrary.entity.request.SaveMerchantBaseInfoReqModel
import com.melneria.agentlibrary.entity.request.VirMerInfoSaveReqModel
import com.melneria.agentlibrary.entity.response.CheckCreditCardRepModel
import com.melneria.agentlibrary.entity.response.MerDetailInfoRespModel
import com.melneria.agentlibrary.entity.response.PublicBaseRepModel
import com.melneria.agentlibrary.entity.response.QueryMerStatusRepModel
import com.melneria.agentlibrary.entity.response.SaveMerchantRespModel
import com.melneria.agentlibrary.entity.response.TerminalFrozenRepModel
import com.melneria.agentlibrary.present.inter.RequestService
import io.reactivex.Flowable

/**
 * The requests of the onboarding screens. Like AddMerImpl, each is sent when subscribed to and
 * answers on the main thread.
 */
class MerchantManagerImpl {

    /**
     * The single empty string only triggers switchMap, so call runs once per subscription:
     * subscribing twice creates the service twice and sends two requests. io_main is applied to
     * the inner call, so every method gets the same scheduling.
     */
    private fun <T> request(call: (RequestService) -> Flowable<T>): Flowable<T> {
        return Flowable
            .just("")
            .switchMap {
                call(HttpEngine.getInstance().createServices(RequestService::class.java))
                    .compose(RxSchedulersHelper.io_main())
            }
    }

    fun requestCheckCreditCard(url: String, model: CheckCreditCardReqModel): Flowable<CheckCreditCardRepModel> =
        request { it.requestCheckCreditCard(url, model) }

    fun queryMerDetailInfo(url: String, model: QueryMerBaseInfoReqModel): Flowable<MerDetailInfoRespModel> =
        request { it.queryMerDetailInfo(url, model) }

    fun modifyMerchantBaseInfo(url: String, model: ModifyMerchantBaseInfoReqModel): Flowable<PublicBaseRepModel> =
        request { it.modifyMerchantBaseInfo(url, model) }

    /**
     * The answer's data carries a merchant code and id as strings.
     */
    fun saveMerchantBaseInfo(url: String, model: SaveMerchantBaseInfoReqModel): Flowable<SaveMerchantRespModel> =
        request { it.saveMerchantBaseInfo(url, model) }

    /**
     * Returns the same answer type as saveMerchantBaseInfo but takes a different request model,
     * VirMerInfoSaveReqModel.
     */
    fun saveVirMerchantBaseInfo(url: String, model: VirMerInfoSaveReqModel): Flowable<SaveMerchantRespModel> =
        request { it.saveVirMerchantBaseInfo(url, model) }

    fun queryMerchantStatus(url: String, model: QueryMerStatusReqModel): Flowable<QueryMerStatusRepModel> =
        request { it.queryMerchantStatus(url, model) }

    /**
     * Sends the same model as queryMerchantStatus but gets back only a code and message, so isOk
     * is the whole result.
     */
    fun commitMerchantInfo(url: String, model: QueryMerStatusReqModel): Flowable<PublicBaseRepModel> =
        request { it.commitMerchantInfo(url, model) }

    /**
     * Returns a list of TerminalFrozen entries for the same BindTerminalReqModel that
     * bindTerminalInfo sends.
     */
    fun queryTerminalFrozenInfo(url: String, model: BindTerminalReqModel): Flowable<TerminalFrozenRepModel> =
        request { it.queryTerminalFrozenInfo(url, model) }

    fun bindTerminalInfo(url: String, model: BindTerminalReqModel): Flowable<PublicBaseRepModel> =
        request { it.bindTerminalInfo(url, model) }

    /**
     * Plain answer only: success means returnCode "00", as read by isOk.
     */
    fun phoneCodeVerify(url: String, model: PhoneCodeReqModel): Flowable<PublicBaseRepModel> =
        request { it.phoneCodeVerify(url, model) }
}
