/*
 * Carries on a chain of image uploads for MerchantBaseActivity, in which picType says which upload
 * has just finished, from 1 to 5. After a success it picks the lowest later step still pending and
 * calls startUploadIDBackImage with it. Each step is tied to one SharedInfo field: 2 to
 * settleIdCardFrontPic, 3 to settleHandCardPic, 4 to settleBankCardPic, 5 to
 * settleCreditBankCardPic. When nothing is pending it calls goToNextStep, so each reply starts at
 * most one more request. Failures show a toast and stop the chain.
 */
package com.melneria.agentlibrary.activity.simple

import android.text.TextUtils
import com.axl.android.frameworkbase.net.utils.ProgressSubscriber
import com.melneria.agentlibrary.config.SharedInfo
import com.melneria.agentlibrary.entity.response.FirstAddMerRepModel
import com.melneria.agentlibrary.utils.ToastUtils
import com.melneria.agentlibrary.utils.url.DynamicUrlManager

/**
 * 依次上传尚未上传（非 http 地址）的图片，全部完成后进入下一步
 */
internal class UploadIDBackImageSubscriber(private val picType: Int, private val activity: MerchantBaseActivity) : ProgressSubscriber<FirstAddMerRepModel>(activity) {

    override fun _onNext(firstAddMerRepModel: FirstAddMerRepModel) {
        // Success needs both isOk and a data bizCode of "00"; anything else stops the chain with a
        // message.
        if (firstAddMerRepModel.isOk) {
            if (firstAddMerRepModel.data != null && firstAddMerRepModel.data.bizCode.contentEquals("00")) {
                when (picType) {
                    // A picture counts as pending when its address is non-empty and does not start
                    // with "http", checked in lower case, so "HTTP" also counts as uploaded.
                    1 -> if (!TextUtils.isEmpty(SharedInfo.settleIdCardFrontPic) &&
                            !SharedInfo.settleIdCardFrontPic.toLowerCase().startsWith("http")) {
                        activity.startUploadIDBackImage(2)
                    } else if (!TextUtils.isEmpty(SharedInfo.settleHandCardPic) && !SharedInfo.settleHandCardPic.toLowerCase().startsWith("http")) {
                        activity.startUploadIDBackImage(3)
                    } else if (!TextUtils.isEmpty(SharedInfo.settleBankCardPic) && !SharedInfo.settleBankCardPic.toLowerCase().startsWith("http")) {
                        activity.startUploadIDBackImage(4)
                    } else if (!TextUtils.isEmpty(SharedInfo.settleCreditBankCardPic) && !SharedInfo.settleCreditBankCardPic.toLowerCase().startsWith("http")) {
                        activity.startUploadIDBackImage(5)
                    } else {
                        activity.goToNextStep(activity.stepType)
                    }

                    // Example: after step 2, if the hand-card address starts with "http" and the
                    // bank-card address is a local path, step 4 starts and step 3 is skipped.
                    2 -> if (!TextUtils.isEmpty(SharedInfo.settleHandCardPic) && !SharedInfo.settleHandCardPic.toLowerCase().startsWith("http")) {
                        activity.startUploadIDBackImage(3)
                    } else if (!TextUtils.isEmpty(SharedInfo.settleBankCardPic) && !SharedInfo.settleBankCardPic.toLowerCase().startsWith("http")) {
                        activity.startUploadIDBackImage(4)
                    } else if (!TextUtils.isEmpty(SharedInfo.settleCreditBankCardPic) && !SharedInfo.settleCreditBankCardPic.toLowerCase().startsWith("http")) {
                        activity.startUploadIDBackImage(5)
                    } else {
                        activity.goToNextStep(activity.stepType)
                    }

                    3 -> if (!TextUtils.isEmpty(SharedInfo.settleBankCardPic) && !SharedInfo.settleBankCardPic.toLowerCase().startsWith("http")) {
                        activity.startUploadIDBackImage(4)
                    } else if (!TextUtils.isEmpty(SharedInfo.settleCreditBankCardPic) && !SharedInfo.settleCreditBankCardPic.toLowerCase().startsWith("http")) {
                        activity.startUploadIDBackImage(5)
                    } else {
                        activity.goToNextStep(activity.stepType)
                    }

                    // After step 4, only the credit-card picture is left to check.
                    4 -> if (!TextUtils.isEmpty(SharedInfo.settleCreditBankCardPic) && !SharedInfo.settleCreditBankCardPic.toLowerCase().startsWith("http")) {
                        activity.startUploadIDBackImage(5)
                    } else {
                        activity.goToNextStep(activity.stepType)
                    }

                    // Step 5 is the last one, so the chain always ends here.
                    5 -> activity.goToNextStep(activity.stepType)
                }
                // This return also covers a picType outside 1 to 5, which matches no branch and so
                // does nothing.
                return
            }
            // Falls back to returnMsg when data is missing or its bizMsg is empty.
            if (firstAddMerRepModel.data == null || TextUtils.isEmpty(firstAddMerRepModel.data.bizMsg)) {
                ToastUtils.showShort(activity.mContext, firstAddMerRepModel.returnMsg)
            } else {
                ToastUtils.showShort(activity.mContext, firstAddMerRepModel.data.bizMsg)
            }

        } else {
            // A reply that is not OK shows only its returnMsg and never starts another upload.
            ToastUtils.showShort(activity.mContext, firstAddMerRepModel.returnMsg)
        }
    }

    override fun _onError(message: String?) {
        ToastUtils.showShort(activity.mContext, message)
        // Only this exact failure text switches the message URL, after the toast has been shown.
        if (message!!.contentEquals("请求失败，请稍后再试...")) {
            DynamicUrlManager.getInstance().setMsgURL()
        }
    }
}
