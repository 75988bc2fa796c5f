/*
 * Offers one request that fetches a merchant's uploaded images as an ImageInfoModel, passing the
 * url and a DeleteImageVideoReqModel to RequestService.
 */
package com.melneria.agentlibrary.present.impl

import com.axl.android.frameworkbase.net.HttpEngine
import com.axl.android.frameworkbase.net.utils.RxSchedulersHelper
import com.melneria.agentlibrary.entity.response.ImageInfoModel
import com.melneria.agentlibrary.present.inter.RequestService
import com.melneria.agentlibrary.present.request.DeleteImageVideoReqModel
import io.reactivex.Flowable

object MerTotalImpl {
    /**
     * 查询商户已上传的图片
     */
    fun requestDetailThree(url: String, deleteImageVideoReqModel: DeleteImageVideoReqModel): Flowable<ImageInfoModel> {
        // Starting from just("") and switching to the call defers building the service until
        // subscription, so each subscriber sends its own request.
        return Flowable
            .just("")
            .switchMap {
                HttpEngine
                    .getInstance()
                    .createServices(RequestService::class.java)
                    .requestDetailThree(url, deleteImageVideoReqModel)
                    .compose(RxSchedulersHelper.io_main())
            }
    }
}
