/*
 * Declares the Retrofit endpoints for identity checks. One method uploads a face video as a
 * multipart part; form-encoded posts fetch face-recognition parameters, ID-card, hand-held-card
 * and bank-card OCR data, and a face-recognition result. Every method takes its full target
 * through @Url, which overrides the base URL of the Retrofit instance per call, and each returns
 * an RxJava Flowable that emits the parsed response model. The form-encoded methods send whatever
 * keys the caller puts in the params map, while the video upload carries its metadata as
 * query-string values beside the file part.
 */
package com.melneria.agentlibrary.present.inter;

import com.melneria.agentlibrary.entity.FaceInfoEntity;
import com.melneria.agentlibrary.entity.FaceResultEntity;
import com.melneria.agentlibrary.entity.response.BankCardRepModel;
import com.melneria.agentlibrary.entity.response.HandCardRepModel;
import com.melneria.agentlibrary.entity.response.IDCardRepModel;
import com.melneria.agentlibrary.entity.response.SaveMerchantRespModel;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation at runtime from these annotations, and no request is sent
 * until a returned Flowable is subscribed.
 */
public interface AuthenticationService {

    /**
     * 上传人脸视频
     */
    @Multipart
    @POST()
    Flowable<SaveMerchantRespModel> uploadFaceVideo(@Url String url,
                                                  @Query("account") String account,
                                                  @Query("merchantName") String merchantName,
                                                  @Query("lastImage") String lastImage,
                                                  @Query("imageType") String imageType,
                                                  @Query("sign") String sign,
                                                  @Query("merchantId") String merchantId,
                                                  @Query("version") String version,
                                                 @Part MultipartBody.Part file
    );

    /**
     * 人脸识别请求参数获取接口
     */
    @FormUrlEncoded
    @POST
    Flowable<FaceInfoEntity> getFaceIdInfo(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 获取证件OCR信息
     */
    @FormUrlEncoded
    @POST()
    Flowable<IDCardRepModel> getIdCardOCRInfo(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 获取手持身份证图片OCR信息
     */
    @FormUrlEncoded
    @POST()
    Flowable<HandCardRepModel> getHandCardOCRInfo(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 获取银行卡图片OCR信息
     */
    @FormUrlEncoded
    @POST()
    Flowable<BankCardRepModel> getBankCardOCRInfo(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 获取人脸识别结果信息
     */
    @FormUrlEncoded
    @POST
    Flowable<FaceResultEntity> getFaceResult(@Url String url, @FieldMap Map<String, String> params);

}
