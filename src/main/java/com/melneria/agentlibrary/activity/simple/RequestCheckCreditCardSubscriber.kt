/*
 * Handles the reply to a credit-card check made while a merchant is being registered, working on
 * the MerchantBaseActivity that started it. A reply whose data is OK stores the returned
 * certificateId and goes on to upload the merchant info. A reply that asks for a credit-card check
 * also stores the certificateId, then offers a dialog that can open BindCreditCardActivity for a
 * result. Any other reply, and any request error, only shows a toast; one exact error text also
 * calls DynamicUrlManager.setMsgURL.
 */
package com.melneria.agentlibrary.activity.simple

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.axl.android.frameworkbase.net.utils.ProgressSubscriber
import com.google.gson.Gson
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.entity.request.CheckCreditCardReqModel
import com.melneria.agentlibrary.entity.response.CheckCreditCardRepModel
import com.melneria.agentlibrary.utils.DialogUtils
import com.melneria.agentlibrary.utils.ToastUtils
import com.melneria.agentlibrary.utils.url.DynamicUrlManager

/**
 * <b>描述：信用卡验证</b><br></br>
 */

internal class RequestCheckCreditCardSubscriber(
        private val activity: MerchantBaseActivity,
        private val checkCreditCardReqModel: CheckCreditCardReqModel)
    : ProgressSubscriber<CheckCreditCardRepModel>(activity) {
    override fun _onNext(merDetailInfoRespModel: CheckCreditCardRepModel) {
        // The branches are tested in order, so a reply that is both OK and asks for a card check
        // takes the upload path.
        if (merDetailInfoRespModel.data != null && merDetailInfoRespModel.data!!.isOk) {
            if (merDetailInfoRespModel.data!!.certificateId != null) {
                // A null certificateId leaves whatever value the activity already held.
                activity.certificateId = merDetailInfoRespModel.data!!.certificateId
            }

            // The activity's own isModify flag is passed back unchanged.
            activity.uploadMerchantInfo(activity.isModify)

        } else if (merDetailInfoRespModel.data != null && merDetailInfoRespModel.data!!.needCheckCreditCard()) {
            // 添加信用卡银行卡
            if (merDetailInfoRespModel.data!!.certificateId != null) {
                activity.certificateId = merDetailInfoRespModel.data!!.certificateId
            }
            // Reached only when data is present, not OK, and needCheckCreditCard() is true.
            val dialogUtils = DialogUtils.getDialogInstance()
            val context: Context = activity
            dialogUtils.noTitleDialogToShow(context, activity.getString(R.string.no_bind_credit_tips_text),
                    activity.getString(R.string.text_cancel),
                    activity.getString(R.string.text_true),
                    true
            ) { dialog, which ->
                if (which == 1) {
                    dialog.dismiss()
                } else {
                    dialog.dismiss()
                    val intent = Intent()
                    intent.putExtra("prefes_merchant_register_info", Gson().toJson(checkCreditCardReqModel))
                    // This reads the field after the update above, so it is the new certificateId
                    // or, if the reply had none, the earlier one.
                    intent.putExtra("prefes_merchant_register_certificateId", activity.certificateId)

                    intent.setClass(activity.mContext, BindCreditCardActivity::class.java)
                    // The result comes back to the activity under its startRequestCode.
                    activity.startActivityForResult(intent, activity.startRequestCode)
                }
            }

        } else if (merDetailInfoRespModel.data != null && !TextUtils.isEmpty(merDetailInfoRespModel.data!!.bizMsg)) {
            ToastUtils.showShort(activity.mContext, merDetailInfoRespModel.data!!.bizMsg)
        } else {
            // Also reached when data is null.
            ToastUtils.showShort(activity.mContext, merDetailInfoRespModel.returnMsg)
        }
    }

    override fun _onError(message: String?) {
        ToastUtils.showLong(activity.mContext, message)
        // Only an exact match with this fixed message switches the URL; any other text is just
        // shown.
        if (message!!.contentEquals("请求失败，请稍后再试...")) {
            DynamicUrlManager.getInstance().setMsgURL()
        }

    }
}
