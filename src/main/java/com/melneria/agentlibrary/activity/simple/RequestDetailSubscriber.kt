/*
 * Sends an ImageInfoModel to its hosting activity, choosing the path by the activity's runtime
 * type. The two upload activities get the whole model at once, whatever its return code. On any
 * other activity, return code "00" passes the data to DataSourceHelper.getUploadImages. The
 * picture addresses are then read back from SharedInfo and loaded with Glide into two fixed
 * ImageViews. Errors show no toast; the only action is a URL switch on one fixed message.
 */
package com.melneria.agentlibrary.activity.simple

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.axl.android.frameworkbase.net.utils.ProgressSubscriber
import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.melneria.agentlibrary.GlideApp
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.config.SharedInfo
import com.melneria.agentlibrary.entity.DataSourceHelper
import com.melneria.agentlibrary.entity.response.ImageInfoModel
import com.melneria.agentlibrary.utils.url.DynamicUrlManager

/**
 * Fetches the uploaded images and shows the ID card and bank card pictures on the activity; the
 * document screens show them in their own slots.
 */
class RequestDetailSubscriber(var activity: ToolBarActivity) : ProgressSubscriber<ImageInfoModel>(activity) {
    override fun _onNext(imageInfoModel: ImageInfoModel) {
        // A local val is needed because Kotlin cannot smart-cast the mutable property in the type
        // checks below.
        val activity = activity
        // Returning the call's result ends _onNext, so no later step runs for these activities.
        if (activity is AllImageUploadActivity) return activity.setDataToView(imageInfoModel)
        if (activity is ImageUploadActivity) return activity.setDataToView(imageInfoModel)
        val returnCode = imageInfoModel.returnCode
        // Any return code other than "00" leaves the views unchanged and shows nothing.
        if (returnCode.contentEquals("00")) {
            DataSourceHelper.getUploadImages(imageInfoModel.data)
            // 身份证
            if (!TextUtils.isEmpty(SharedInfo.settleIdCardFrontPic)) {

                // Placeholder and error use the same icon, so the slot keeps the default picture
                // while loading and if loading fails.
                GlideApp.with(activity as FragmentActivity).load(SharedInfo.settleIdCardFrontPic)
                        .placeholder(R.mipmap.icon_shenfenzhen)
                        .error(R.mipmap.icon_shenfenzhen)
                        .into(activity.findViewById<View>(R.id.iv_idcard_img) as ImageView)
            }
            // 银行卡
            if (!TextUtils.isEmpty(SharedInfo.settleBankCardPic)) {
                // An empty address skips the load, so the view keeps its current image.
                GlideApp.with(activity as FragmentActivity).load(SharedInfo.settleBankCardPic)
                        .placeholder(R.mipmap.icon_yinhangka)
                        .error(R.mipmap.icon_yinhangka)
                        .into(activity.findViewById<View>(R.id.iv_bank_img) as ImageView)
            }
        }
    }

    override fun _onError(message: String?) {
        // Unlike the other subscribers, nothing is shown to the user here.
        if (message!!.contentEquals("请求失败，请稍后再试...")) {
            DynamicUrlManager.getInstance().setMsgURL()
        }
    }

}
