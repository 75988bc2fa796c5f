/*
 * Exposes the merchant-onboarding service calls as stateless functions that each return a cold
 * Flowable. Every method follows one pattern: a single placeholder item from Flowable.just
 * triggers switchMap, which gets the RequestService from the HttpEngine singleton, calls a service
 * method with the caller's url and request model, and applies the RxSchedulersHelper.io_main()
 * transformer. Nothing runs until a subscriber arrives, and each subscription builds and issues
 * its own request. The object holds no fields, so its methods can be called in any order; the code
 * here enforces no sequence between steps such as firstAddMer, secondAddMer and addMerCommit.
 */
package com.melneria.agentlibrary.present.impl

import com.axl.android.frameworkbase.net.HttpEngine
import com.axl.android.frameworkbase.net.utils.RxSchedulersHelper
import com.melneria.agentlibrary.entity.request.MerTypeDataReqModel
import com.melneria.agentlibrary.entity.request.ProvincesDataReqModel
import com.melneria.agentlibrary.entity.request.SimCarReqModel
import com.melneria.agentlibrary.entity.request.VerifyMachineNoReqModel
import com.melneria.agentlibrary.entity.response.BankNameRepModel
import com.melneria.agentlibrary.entity.response.CustomerManagerModel
import com.melneria.agentlibrary.entity.response.FirstAddMerRepModel
import com.melneria.agentlibrary.entity.response.IsOpenSdkRepModel
import com.melneria.agentlibrary.entity.response.MerDefaultQueryRepModel
import com.melneria.agentlibrary.entity.response.MerDetailRepModel
import com.melneria.agentlibrary.entity.response.MerSellectInfoRepModel
import com.melneria.agentlibrary.entity.response.MerTypeDataRepModel
import com.melneria.agentlibrary.entity.response.MerTypeRepModel
import com.melneria.agentlibrary.entity.response.NoticeInfoRepModel
import com.melneria.agentlibrary.entity.response.ProvincesDataRepModel
import com.melneria.agentlibrary.entity.response.QueryDetailsRepModel
import com.melneria.agentlibrary.entity.response.QueryPosTypeRepModel
import com.melneria.agentlibrary.entity.response.SaveMerchantRespModel
import com.melneria.agentlibrary.entity.response.SimCardModel
import com.melneria.agentlibrary.entity.response.SimCardRepModel
import com.melneria.agentlibrary.entity.response.VerifyMachineNoRepModel
import com.melneria.agentlibrary.present.inter.RequestService
import com.melneria.agentlibrary.present.request.AddMerCommitReqModel
import com.melneria.agentlibrary.present.request.AddMerRateReqModel
import com.melneria.agentlibrary.present.request.AgentNameReqModel
import com.melneria.agentlibrary.present.request.BankNameReqModel
import com.melneria.agentlibrary.present.request.DeleteImageVideoReqModel
import com.melneria.agentlibrary.present.request.FirseAddMerReqModel
import com.melneria.agentlibrary.present.request.IsOpenSDKReqModel
import com.melneria.agentlibrary.present.request.MerDefaultQueryReqModel
import com.melneria.agentlibrary.present.request.MerDetailThreeReqModel
import com.melneria.agentlibrary.present.request.MerSellectInfoReqModel
import com.melneria.agentlibrary.present.request.ProjectTypeReqModel
import com.melneria.agentlibrary.present.request.QueryMerTotalReqModel
import com.melneria.agentlibrary.present.request.QueryPosTypeReqModel
import com.melneria.agentlibrary.present.request.SecondAddMerReqModel
import com.melneria.agentlibrary.present.request.SimNameReqModel
import com.melneria.agentlibrary.present.request.VirMerImageUploadReqModel

import io.reactivex.Flowable

/**
 * Has no state; every method takes the endpoint url from the caller and passes it through
 * unchanged, so this object never decides which path is hit.
 */
object AddMerImpl {
    /**
     * 获取交易方式
     */
    fun getMerType(url: String, queryMerTotalReqModel: QueryMerTotalReqModel): Flowable<MerTypeRepModel> {
        // Flowable.just emits its one item only when subscribed, so the service lookup and request
        // inside switchMap are deferred until then; the emitted value itself is discarded by the
        // lambda. Subscribing twice to the same returned Flowable therefore makes two separate
        // service calls.
        return Flowable
            .just("")
            .switchMap { _ ->
                HttpEngine
                    .getInstance()
                    .createServices(RequestService::class.java)
                    .getMerType(url, queryMerTotalReqModel)
                    .compose(RxSchedulersHelper.io_main())
            }
    }
    /**
     *费率模式
     */
    fun getMerRate(url: String, addMerRateReqModel: AddMerRateReqModel): Flowable<MerTypeRepModel> {
        // switchMap cancels a previous inner stream only when a new upstream item arrives, but
        // just emits exactly once, so here it behaves like a plain flatMap over a single request.
        return Flowable
            .just("")
            .switchMap {
            // createServices is invoked again on every subscription; this object caches nothing,
            // so any reuse of service instances depends on HttpEngine.
            HttpEngine
                .getInstance()
                .createServices(RequestService::class.java)
                .getMerRate(url, addMerRateReqModel)
                .compose(RxSchedulersHelper.io_main())
        }
    }
    /**
     * 获取查询商户项目类型
     */
    fun getProjectType(url: String, projectTypeReqModel: ProjectTypeReqModel): Flowable<MerTypeRepModel> {
        // If the service call fails, its error flows through switchMap to the subscriber
        // unchanged; no retry, fallback or default value is applied here.
        return Flowable
            .just("")
            .switchMap {
                // The request model is handed to the service as is; this method reads and checks
                // none of its fields.
                HttpEngine
                    .getInstance()
                    .createServices(RequestService::class.java)
                    .getProjectType(url, projectTypeReqModel)
                    .compose(RxSchedulersHelper.io_main())
            }
    }
    /**
     * 根据输入的关键字进行总分行筛选
     */
    fun requestBanks(url: String, bankNameReqModel: BankNameReqModel): Flowable<BankNameRepModel> {
        // Cancelling the returned subscription also cancels the active inner service stream,
        // because switchMap forwards cancellation to it.
        return Flowable
            .just("")
            .switchMap {
                // The io_main() transformer wraps the inner service stream itself, before its
                // items reach switchMap and the subscriber.
                HttpEngine
                    .getInstance()
                    .createServices(RequestService::class.java)
                    .requestBanks(url, bankNameReqModel)
                    .compose(RxSchedulersHelper.io_main())
            }
    }

    /**
     * 删除图片
     */
    fun deleteImage(url: String, deleteImageVideoReqModel: DeleteImageVideoReqModel): Flowable<FirstAddMerRepModel> {
        // Shares its request and response types with deleteSinggleImage, but the two route to
        // different service methods.
        return Flowable
            .just("")
            .switchMap {
                // The result is typed as FirstAddMerRepModel, the same response type used by the
                // three add-merchant steps.
                HttpEngine
                    .getInstance()
                    .createServices(RequestService::class.java)
                    .deleteImage(url, deleteImageVideoReqModel)
                    .compose(RxSchedulersHelper.io_main())
            }
    }


    /**
     * 新增商户-第一部分
     */
    fun firstAddMer(url: String, firseAddMerReqModel: FirseAddMerReqModel): Flowable<FirstAddMerRepModel> {
        // First of three add-merchant calls whose results share FirstAddMerRepModel; nothing here
        // carries data from one step's response into the next step's request, so callers must do
        // that.
        return Flowable
            .just("")
            .switchMap {
                // Trace: subscription makes just emit, the lambda runs, createServices returns the
                // service, firstAddMer builds the stream, compose wraps it, and its items reach
                // the subscriber. The result completes only when this inner stream completes,
                // since switchMap waits for both upstream and the active inner source.
                HttpEngine
                    .getInstance()
                    .createServices(RequestService::class.java)
                    .firstAddMer(url, firseAddMerReqModel)
                    .compose(RxSchedulersHelper.io_main())
            }
    }

    /**
     * 新增商户-第二步
     */
    fun secondAddMer(url: String, secondAddMerReqModel: SecondAddMerReqModel): Flowable<FirstAddMerRepModel> {
        // Second step; like the first, it depends on no state kept by this object.
        return Flowable
            .just("")
            .switchMap {
                HttpEngine
                    .getInstance()
                    .createServices(RequestService::class.java)
                    .secondAddMer(url, secondAddMerReqModel)
                    .compose(RxSchedulersHelper.io_main())
            }
    }

    /**
     * 新增商户-第三部 提交
     */
    fun addMerCommit(url: String, addMerCommitReqModel: AddMerCommitReqModel): Flowable<FirstAddMerRepModel> {
        // Final submission step; addMerCommitModify takes the same AddMerCommitReqModel but calls
        // a different service method.
        return Flowable
            .just("")
            .switchMap {
                // Each re-subscription, for example through a retry operator applied by a caller,
                // would send this submission again.
                HttpEngine
                    .getInstance()
                    .createServices(RequestService::class.java)
                    .addMerCommit(url, addMerCommitReqModel)
                    .compose(RxSchedulersHelper.io_main())
            }
    }


    /***
     * 获取商户结算模式和费率模式
     */
    fun merDefaultQuery(url: String, merDefaultQueryReqModel: MerDefaultQueryReqModel): Flowable<MerDefaultQueryRepModel> {
        // Returns MerDefaultQueryRepModel, a type used by no other method here.
        return Flowable
            .just("")
            .switchMap {
                HttpEngine
                    .getInstance()
                    .createServices(RequestService::class.java)
                    .merDefaultQuery(url, merDefaultQueryReqModel)
                    .compose(RxSchedulersHelper.io_main())
            }
    }

    /***
     * 判断是否开启支付SDK
     */
    fun isOpenSdk(url: String, isOpenSDKReqModel: IsOpenSDKReqModel): Flowable<IsOpenSdkRepModel> {
        // isOpenSdk and queryDetails both accept IsOpenSDKReqModel, yet they call different
        // service methods and return different response types.
        return Flowable
            .just("")
            .switchMap {
                HttpEngine
                    .getInstance()
                    .createServices(RequestService::class.java)
                    .isOpenSdk(url, isOpenSDKReqModel)
                    .compose(RxSchedulersHelper.io_main())
            }
    }


    /**
     * 查询详情
     */
    fun queryDetails(url: String, isOpenSDKReqModel: IsOpenSDKReqModel): Flowable<QueryDetailsRepModel> {
        // Reuses the IsOpenSDKReqModel parameter type; the same model instance can be passed to
        // both calls.
        return Flowable
            .just("")
            .switchMap {
                // Routes to the service's queryDetails method, not to isOpenSdk, despite the
                // shared request type.
                HttpEngine
                    .getInstance()
                    .createServices(RequestService::class.java)
                    .queryDetails(url, isOpenSDKReqModel)
                    .compose(RxSchedulersHelper.io_main())
            }
    }

    /**
     * 查询机具型号
     */
    fun getMachineType(url: String, queryPosType: QueryPosTypeReqModel): Flowable<QueryPosTypeRepModel> {
        // Parameter named queryPosType is passed straight through to the service method.
        return Flowable
            .just("")
            .switchMap {
                HttpEngine
                    .getInstance()
                    .createServices(RequestService::class.java)
                    .getMachineType(url, queryPosType)
                    .compose(RxSchedulersHelper.io_main())
            }
    }


    /**
     * 查询支付宝微信两个费率
     */
    fun getSellectInfo(url: String, merSellectInfoReqModel: MerSellectInfoReqModel): Flowable<MerSellectInfoRepModel> {
        // The response type MerSellectInfoRepModel comes straight from the service; no mapping or
        // filtering of its contents happens here.
        return Flowable
            .just("")
            .switchMap {
                HttpEngine
                    .getInstance()
                    .createServices(RequestService::class.java)
                    .getSellectInfo(url, merSellectInfoReqModel)
                    .compose(RxSchedulersHelper.io_main())
            }
    }

    /**
     *根据用户名称获取将要使用的客户经理
     */
    fun getAgentName(url: String, agentNameReqModel: AgentNameReqModel): Flowable<CustomerManagerModel> {
        // Returns CustomerManagerModel; this method applies no lookup logic of its own beyond
        // forwarding the request.
        return Flowable
            .just("")
            .switchMap {
                HttpEngine
                    .getInstance()
                    .createServices(RequestService::class.java)
                    .getAgentName(url, agentNameReqModel)
                    .compose(RxSchedulersHelper.io_main())
            }
    }


    /**
     *获取SIM卡名称
     */
    fun getSimName(url: String, simNameReqModel: SimNameReqModel): Flowable<SimCardModel> {
        // getSimName returns SimCardModel, while getSimCard returns SimCardRepModel; the two calls
        // use different request and response types.
        return Flowable
            .just("")
            .switchMap {
                HttpEngine
                    .getInstance()
                    .createServices(RequestService::class.java)
                    .getSimName(url, simNameReqModel)
                    .compose(RxSchedulersHelper.io_main())
            }
    }

    /**
     * 三码关联激活查询
     */
    fun totalDetail3(url: String, merDetailThreeReqModel: MerDetailThreeReqModel): Flowable<MerDetailRepModel> {
        // The public name totalDetail3 differs from the service method it calls.
        return Flowable
            .just("")
            .switchMap {
                // Calls the service method total3Detail, so a search for totalDetail3 will not
                // find the service declaration.
                HttpEngine
                    .getInstance()
                    .createServices(RequestService::class.java)
                    .total3Detail(url, merDetailThreeReqModel)
                    .compose(RxSchedulersHelper.io_main())
            }
    }

    /**
     * 查询机具编号商品id
     */
    fun getMachineNo(url: String, verifyMachineNoReqModel: VerifyMachineNoReqModel): Flowable<VerifyMachineNoRepModel> {
        // Returns VerifyMachineNoRepModel from the service unchanged.
        return Flowable
            .just("")
            .switchMap {
                HttpEngine
                    .getInstance()
                    .createServices(RequestService::class.java)
                    .getMachineNo(url, verifyMachineNoReqModel)
                    .compose(RxSchedulersHelper.io_main())
            }
    }


    /**
     * 查询SIM卡号
     */
    fun getSimCard(url: String, simCarReqModel: SimCarReqModel): Flowable<SimCardRepModel> {
        // Same deferred pattern; the request goes out only when the returned Flowable is
        // subscribed.
        return Flowable
            .just("")
            .switchMap {
                HttpEngine
                    .getInstance()
                    .createServices(RequestService::class.java)
                    .getSimCard(url, simCarReqModel)
                    .compose(RxSchedulersHelper.io_main())
            }
    }

    /**
     *获取升级提示弹窗内容
     */
    fun requestNoticeInfo(url: String): Flowable<NoticeInfoRepModel> {
        // The only method here with no request model; the url alone is forwarded.
        return Flowable
            .just("")
            .switchMap {
                // Because just emits per subscriber, each subscription fetches a new response
                // rather than reusing an earlier one.
                HttpEngine
                    .getInstance()
                    .createServices(RequestService::class.java)
                    .requestNoticeInfo(url)
                    .compose(RxSchedulersHelper.io_main())
            }
    }

    /**
     * 删除单张图片
     */
    fun deleteSinggleImage(url: String, deleteImageVideoReqModel: DeleteImageVideoReqModel): Flowable<FirstAddMerRepModel> {
        // Sends the same DeleteImageVideoReqModel type as deleteImage but to the
        // deleteSinggleImage service method.
        return Flowable
            .just("")
            .switchMap {
                HttpEngine
                    .getInstance()
                    .createServices(RequestService::class.java)
                    .deleteSinggleImage(url, deleteImageVideoReqModel)
                    .compose(RxSchedulersHelper.io_main())
            }
    }

    /**
     * 提交修改
     */
    fun addMerCommitModify(url: String, addMerCommitReqModel: AddMerCommitReqModel): Flowable<FirstAddMerRepModel> {
        // Same request type as addMerCommit; only the service method differs, so the caller
        // chooses between a new submission and a modification by which function it calls.
        return Flowable
            .just("")
            .switchMap {
                HttpEngine
                    .getInstance()
                    .createServices(RequestService::class.java)
                    .addMerCommitModify(url, addMerCommitReqModel)
                    .compose(RxSchedulersHelper.io_main())
            }
    }

    /**
     * 虚拟商户证件照上传
     */
    fun uploadVirMerImage(url: String, addMerCommitReqModel: VirMerImageUploadReqModel): Flowable<SaveMerchantRespModel> {
        // The parameter is named addMerCommitReqModel but has type VirMerImageUploadReqModel, and
        // the response type is SaveMerchantRespModel rather than FirstAddMerRepModel.
        return Flowable
            .just("")
            .switchMap {
                // The upload model is forwarded unchanged; any file or image content it holds is
                // handled by the service layer, not here.
                HttpEngine
                    .getInstance()
                    .createServices(RequestService::class.java)
                    .uploadVirMerImage(url, addMerCommitReqModel)
                    .compose(RxSchedulersHelper.io_main())
            }
    }

    /**
     *获取最新省份地市
     */
    fun updateProvincesData(url: String, provincesDataReqModel: ProvincesDataReqModel):Flowable<ProvincesDataRepModel>{
        // Returns ProvincesDataRepModel as delivered; storing or merging the new data is left to
        // the subscriber.
        return Flowable
                .just("")
                .switchMap {
                    HttpEngine
                            .getInstance()
                            .createServices(RequestService::class.java)
                            .updateProvincesData(url, provincesDataReqModel)
                            .compose(RxSchedulersHelper.io_main())
                }
    }

    /**
     *获取最新商户类型
     */
    fun updateMerchantTypeData(url: String, provincesDataReqModel:MerTypeDataReqModel):Flowable<MerTypeDataRepModel>{
        // The parameter is named provincesDataReqModel but has type MerTypeDataReqModel, and it is
        // forwarded as is.
        return Flowable
                .just("")
                .switchMap {
                    // Error, completion and cancellation behave as in every other method here,
                    // since this call is wrapped in the same just and switchMap chain.
                    HttpEngine
                            .getInstance()
                            .createServices(RequestService::class.java)
                            .updateMerchantTypeData(url, provincesDataReqModel)
                            .compose(RxSchedulersHelper.io_main())
                }
    }
}
