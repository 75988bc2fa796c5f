/*
 * Declares the remote endpoints for merchant onboarding, merchant editing, terminal and SIM
 * checks, and agent statistics as a Retrofit service interface. Each method takes the endpoint
 * address as a @Url argument, so the caller, not an annotation, decides which server path is hit.
 * Retrofit turns the @Body model into the request body with whatever converter the Retrofit
 * instance is built with. Every call returns an RxJava Flowable that emits the parsed response
 * model. The request is sent only when that Flowable is subscribed, and HTTP or conversion
 * failures arrive as onError.
 */
package com.melneria.agentlibrary.present.inter

import com.melneria.agentlibrary.entity.request.BindTerminalReqModel
import com.melneria.agentlibrary.entity.request.CheckCreditCardReqModel
import com.melneria.agentlibrary.entity.request.MerDetailReqModel
import com.melneria.agentlibrary.entity.request.MerQrcodeReqModel
import com.melneria.agentlibrary.entity.request.MerTypeDataReqModel
import com.melneria.agentlibrary.entity.request.ModifyMerchantBaseInfoReqModel
import com.melneria.agentlibrary.entity.request.PhoneCodeReqModel
import com.melneria.agentlibrary.entity.request.ProvincesDataReqModel
import com.melneria.agentlibrary.entity.request.QueryMerBaseInfoReqModel
import com.melneria.agentlibrary.entity.request.QueryMerStatusReqModel
import com.melneria.agentlibrary.entity.request.SaveMerchantBaseInfoReqModel
import com.melneria.agentlibrary.entity.request.SimCarReqModel
import com.melneria.agentlibrary.entity.request.TotalListReqModel
import com.melneria.agentlibrary.entity.request.VerifyMachineNoReqModel
import com.melneria.agentlibrary.entity.request.VirMerInfoSaveReqModel
import com.melneria.agentlibrary.entity.response.BankNameRepModel
import com.melneria.agentlibrary.entity.response.CheckCreditCardRepModel
import com.melneria.agentlibrary.entity.response.CustomerManagerModel
import com.melneria.agentlibrary.entity.response.FirstAddMerRepModel
import com.melneria.agentlibrary.entity.response.ImageInfoModel
import com.melneria.agentlibrary.entity.response.IsOpenSdkRepModel
import com.melneria.agentlibrary.entity.response.MerDefaultQueryRepModel
import com.melneria.agentlibrary.entity.response.MerDetailInfoRespModel
import com.melneria.agentlibrary.entity.response.MerDetailRepModel
import com.melneria.agentlibrary.entity.response.MerSellectInfoRepModel
import com.melneria.agentlibrary.entity.response.MerTotalRepModel
import com.melneria.agentlibrary.entity.response.MerTypeDataRepModel
import com.melneria.agentlibrary.entity.response.MerTypeRepModel
import com.melneria.agentlibrary.entity.response.NoticeInfoRepModel
import com.melneria.agentlibrary.entity.response.ProvincesDataRepModel
import com.melneria.agentlibrary.entity.response.PublicBaseRepModel
import com.melneria.agentlibrary.entity.response.QueryDetailsRepModel
import com.melneria.agentlibrary.entity.response.QueryMerQrCodeRepModel
import com.melneria.agentlibrary.entity.response.QueryMerStatusRepModel
import com.melneria.agentlibrary.entity.response.QueryPosTypeRepModel
import com.melneria.agentlibrary.entity.response.SaveMerchantRespModel
import com.melneria.agentlibrary.entity.response.SimCardModel
import com.melneria.agentlibrary.entity.response.SimCardRepModel
import com.melneria.agentlibrary.entity.response.TerminalFrozenRepModel
import com.melneria.agentlibrary.entity.response.TotalListRepModel
import com.melneria.agentlibrary.entity.response.VerifyMachineNoRepModel
import com.melneria.agentlibrary.present.request.AddMerCommitReqModel
import com.melneria.agentlibrary.present.request.AddMerRateReqModel
import com.melneria.agentlibrary.present.request.AgentNameReqModel
import com.melneria.agentlibrary.present.request.BankNameReqModel
import com.melneria.agentlibrary.present.request.DeleteImageVideoReqModel
import com.melneria.agentlibrary.present.request.FirseAddMerReqModel
import com.melneria.agentlibrary.present.request.IsOpenSDKReqModel
import com.melneria.agentlibrary.present.request.MerDefaultQueryReqModel
import com.melneria.agentlibrary.present.request.MerDetailThreeReqModel
import com.melneria.agentlibrary.present.request.MerDetailTwoReqModel
import com.melneria.agentlibrary.present.request.MerSellectInfoReqModel
import com.melneria.agentlibrary.present.request.ProjectTypeReqModel
import com.melneria.agentlibrary.present.request.QueryMerTotalReqModel
import com.melneria.agentlibrary.present.request.QueryPosTypeReqModel
import com.melneria.agentlibrary.present.request.SecondAddMerReqModel
import com.melneria.agentlibrary.present.request.SimNameReqModel
import com.melneria.agentlibrary.present.request.VirMerImageUploadReqModel

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface RequestService {

   //入网第一步 提交商户信息
   @POST
   fun firstAddMer(@Url url: String,@Body params: FirseAddMerReqModel) : Flowable<FirstAddMerRepModel>

   //获取行业类型
   @POST
   fun getMerType(@Url url: String,@Body params: QueryMerTotalReqModel) : Flowable<MerTypeRepModel>

   //获取经营费率
   @POST
   fun getMerRate(@Url url: String,@Body params: AddMerRateReqModel) : Flowable<MerTypeRepModel>

   //入网第二步 提交经营信息
   @POST
   fun secondAddMer(@Url url: String,@Body params: SecondAddMerReqModel) : Flowable<FirstAddMerRepModel>

   //根据SN设备类型信息查询
   @POST
   fun getMachineType(@Url url: String,@Body params: QueryPosTypeReqModel) : Flowable<QueryPosTypeRepModel>

   /**
    * Sends QueryMerStatusReqModel and returns QueryMerStatusRepModel; commitMerchantInfo below
    * sends the same request model, so only the URL argument chooses between this query endpoint
    * and the commit endpoint.
    */
   @POST
   fun queryMerchantStatus(@Url url: String,@Body params: QueryMerStatusReqModel) : Flowable<QueryMerStatusRepModel>

   /**
    * Sends the QueryMerStatusReqModel fields and gets back only PublicBaseRepModel, the same reply
    * type that phoneCodeVerify, bindTerminalInfo and modifyMerchantBaseInfo return.
    */
   @POST
   fun commitMerchantInfo(@Url url: String,@Body params: QueryMerStatusReqModel) : Flowable<PublicBaseRepModel>

   //交易量趋势查询 （一级，二级，三级代理商）
   @POST
   fun totalList(@Url url: String,@Body params: TotalListReqModel) : Flowable<TotalListRepModel>

   //获取各时间段汇总统计数据
   @POST
   fun merTotal(@Url url: String,@Body params: QueryMerTotalReqModel) : Flowable<MerTotalRepModel>

   //商户交易金额汇总
   @POST
   fun totalDetail(@Url url: String,@Body params: MerDetailReqModel) : Flowable<MerDetailRepModel>

   //搜索商户（一级，二级，三级），通过商户名或者商户编号来获取商户信息
   @POST
   fun getSellectInfo(@Url url: String,@Body params: MerSellectInfoReqModel) : Flowable<MerSellectInfoRepModel>

    //二级代理商商户交易金额汇总
    @POST
    fun total2Detail(@Url url: String, @Body params: MerDetailTwoReqModel)
            : Flowable<MerDetailRepModel>

    //三级代理商商户交易金额汇总
    @POST
    fun total3Detail(@Url url: String, @Body params: MerDetailThreeReqModel)
            : Flowable<MerDetailRepModel>

    //获取默认的商户信息和服务商信息
    @POST
    fun merDefaultQuery(@Url url: String, @Body params: MerDefaultQueryReqModel)
            : Flowable<MerDefaultQueryRepModel>

    /**
     * Takes IsOpenSDKReqModel and yields IsOpenSdkRepModel; queryDetails sends the same request
     * model to a different URL and parses the reply as QueryDetailsRepModel instead.
     */
    @POST
    fun isOpenSdk(@Url url: String, @Body params: IsOpenSDKReqModel)
            : Flowable<IsOpenSdkRepModel>

    //终端查询
    @POST
    fun queryDetails(@Url url: String, @Body params: IsOpenSDKReqModel)
            : Flowable<QueryDetailsRepModel>

    //app发送短信验证码
    @POST
    fun phoneCodeVerify(@Url url: String, @Body params: PhoneCodeReqModel)
            : Flowable<PublicBaseRepModel>

    //绑定终端
    @POST
    fun bindTerminalInfo(@Url url: String, @Body params: BindTerminalReqModel)
            : Flowable<PublicBaseRepModel>

    //查询终端冻结信息
    @POST
    fun queryTerminalFrozenInfo(@Url url: String, @Body params: BindTerminalReqModel)
            : Flowable<TerminalFrozenRepModel>

    //查询所有银行列表
    @POST
    fun requestBanks(@Url url: String, @Body params: BankNameReqModel)
            : Flowable<BankNameRepModel>

    /**
     * Posts DeleteImageVideoReqModel, the request model that deleteImage and deleteSinggleImage
     * also use, but parses the reply as ImageInfoModel rather than FirstAddMerRepModel.
     */
    @POST
    fun requestDetailThree(@Url url: String, @Body params: DeleteImageVideoReqModel)
            : Flowable<ImageInfoModel>

    //获取客户经理信息
    @POST
    fun getAgentName(@Url url: String, @Body params: AgentNameReqModel)
            : Flowable<CustomerManagerModel>

    //查询公告信息
    @GET
    fun requestNoticeInfo(@Url url: String)
            : Flowable<NoticeInfoRepModel>

    //查询开通产品
    @POST
    fun getProjectType(@Url url: String, @Body params: ProjectTypeReqModel)
            : Flowable<MerTypeRepModel>

    //验证终端机的SN真实性
    @POST
    fun getMachineNo(@Url url: String, @Body params: VerifyMachineNoReqModel)
            : Flowable<VerifyMachineNoRepModel>

    //查询商户入网信息
    @POST
    fun queryMerDetailInfo(@Url url: String, @Body params: QueryMerBaseInfoReqModel)
            : Flowable<MerDetailInfoRespModel>

    //修改商户-商户基本信息
    @POST
    fun modifyMerchantBaseInfo(@Url url: String, @Body params: ModifyMerchantBaseInfoReqModel)
            : Flowable<PublicBaseRepModel>

    //修改商户-资金结算信息
    @POST
    fun updateMerchantTypeData(@Url url: String, @Body params: MerTypeDataReqModel)
            : Flowable<MerTypeDataRepModel>

    //修改商户-业务经营信息
    @POST
    fun updateProvincesData(@Url url: String, @Body params: ProvincesDataReqModel)
            : Flowable<ProvincesDataRepModel>

    //修改商户（入网第一步）
    @POST
    fun addMerCommit(@Url url: String,@Body params: AddMerCommitReqModel) : Flowable<FirstAddMerRepModel>

    //修改商户（入网第零步）（修改商户信息提交）
    @POST
    fun addMerCommitModify(@Url url: String,@Body params: AddMerCommitReqModel) : Flowable<FirstAddMerRepModel>

    //删除银行卡正反面照片,营业执照，门头照片
    @POST
    fun deleteImage(@Url url: String,@Body params: DeleteImageVideoReqModel) : Flowable<FirstAddMerRepModel>
    //删除第二步中单张图片
    @POST
    fun deleteSinggleImage(@Url url: String,@Body params: DeleteImageVideoReqModel) : Flowable<FirstAddMerRepModel>

    //商户基本信息提交
    @POST
    fun saveMerchantBaseInfo(@Url url: String, @Body params: SaveMerchantBaseInfoReqModel)
            : Flowable<SaveMerchantRespModel>

    //虚拟码商户信息提交
    @POST
    fun saveVirMerchantBaseInfo(@Url url: String, @Body params: VirMerInfoSaveReqModel)
            : Flowable<SaveMerchantRespModel>

    @POST
    fun uploadVirMerImage(@Url url: String,@Body params: VirMerImageUploadReqModel)
            : Flowable<SaveMerchantRespModel>

    //查询商户二维码
    @POST
    fun queryQrCodeValue(@Url url: String,@Body params: MerQrcodeReqModel)
            : Flowable<QueryMerQrCodeRepModel>

    //根据SN查询SIM卡信息
    @POST
    fun getSimCard(@Url url: String,@Body params: SimCarReqModel)
            : Flowable<SimCardRepModel>

    //根据SIM卡号查询被占用信息
    @POST
    fun getSimName(@Url url: String,@Body params: SimNameReqModel)
            : Flowable<SimCardModel>

    //根据卡号查询卡的基本信息(信用卡类型)
    @POST
    fun requestCheckCreditCard(@Url url: String,@Body params: CheckCreditCardReqModel)
            : Flowable<CheckCreditCardRepModel>

}
