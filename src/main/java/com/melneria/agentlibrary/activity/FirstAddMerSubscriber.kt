/*
 * Handles the server's answer to saving the first step of adding a merchant, as a
 * ProgressSubscriber bound to AddMerchantActivity. On success it reads the form fields straight
 * from the activity's views into an AddMerchantOneModel, keeps it on the activity and as JSON in
 * preferences, then fills a Bundle and opens AddMerchantTwoActivity. On a refused save or an error
 * it only shows a toast. The activity's layout must still contain these view IDs when the response
 * arrives.
 */
package com.melneria.agentlibrary.activity

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.widget.EditText
import android.widget.TextView

import com.axl.android.frameworkbase.net.utils.ProgressSubscriber
import com.google.gson.Gson
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.entity.response.AddMerchantOneModel
import com.melneria.agentlibrary.entity.response.FirstAddMerRepModel
import com.melneria.agentlibrary.entity.response.MerDetailRepModel
import com.melneria.agentlibrary.utils.ToastUtils
import com.melneria.agentlibrary.utils.url.DynamicUrlManager

import java.io.Serializable

class FirstAddMerSubscriber(private val activity: AddMerchantActivity, private val merDetailRepModel: MerDetailRepModel, context: Context) : ProgressSubscriber<FirstAddMerRepModel>(context) {

    override fun _onNext(firstAddMerRepModel: FirstAddMerRepModel) {
        if (firstAddMerRepModel.isOk) {
            //第一步保存成功
            activity.addMerchantOneModel = AddMerchantOneModel().apply {
                merchantName = activity.findViewById<EditText>(R.id.ev_merName).text.toString()
                merchantArea = activity.findViewById<TextView>(R.id.tv_chooseLocation).text.toString()
                merchantAddress = activity.findViewById<EditText>(R.id.ev_address).text.toString()
                // Spaces are stripped so a formatted entry such as "1234 5678" is stored as
                // "12345678".
                idcardNo = activity.findViewById<EditText>(R.id.ev_idCard).text.toString().replace(" ", "")
                idcardExpiryDate = activity.findViewById<EditText>(R.id.ev_idValidity).text.toString()

                contactInfo = activity.findViewById<EditText>(R.id.tv_contactWay).text.toString()
                contactPerson = activity.findViewById<EditText>(R.id.ev_contactMan).text.toString()
                bizLicenseNo = activity.findViewById<EditText>(R.id.ev_businessNo).text.toString()
                legalRepresent = activity.findViewById<EditText>(R.id.ev_legalRepresentative).text.toString()
                agentRankName = activity.findViewById<TextView>(R.id.tv_agent_name).text.toString()
                // This value comes from an activity field, not from a view.
                agentRankNumber = activity.customerManagerId

            }
            //保存数据
            activity.prefe!!.writePrefs("agent_save_merchant_ont", Gson().toJson(activity.addMerchantOneModel)) // 保存第一步的内容到缓存

            val bundle = Bundle()
            // The selection info is added only when synchronisation is on and a model exists;
            // otherwise the key is absent from the Bundle.
            if (activity.isSynchronization && activity.sellectInfoModel != null) {
                bundle.putString("agent_sellect_info", Gson().toJson(activity.sellectInfoModel))
            }
            bundle.putString("agent_merchantdetail", Gson().toJson(merDetailRepModel))
            bundle.putString("agent_merchantName", activity.tvMerName)
            bundle.putString("agent_fromintoaddmerchant", "AddMerchantActivity")//标识来源于增加商户过程
            // The nullable casts pass null through unchanged, but a non-null value that does not
            // implement the interface makes the cast throw.
            bundle.putParcelable("defaultRequest", activity.merDefaultQueryRepModel as Parcelable?)
            bundle.putSerializable("click_which", activity.clickWhichOneMode as Serializable?)
            bundle.putString("other", activity.sdkName)
            bundle.putSerializable("MerchantDetailBean", activity.merchantDetailBean as Serializable?)
            activity.openActivity(AddMerchantTwoActivity::class.java, bundle)//第二步
        } else {
            // A refused save shows the server's message and neither saves nor navigates.
            ToastUtils.showLong(activity.mContext, firstAddMerRepModel.returnMsg)
        }
    }

    override fun _onError(message: String?) {
        ToastUtils.showLong(activity.mContext, message)
        // The URL manager is called only when the message exactly equals this text; any other
        // error just shows the toast.
        if (message!!.contentEquals("请求失败，请稍后再试...")) { // 配置动态引用
            DynamicUrlManager.getInstance().setMsgURL()
        }
    }
}
