/*
 * Applies the result of verifying one row's machine number. The data map is scanned for the
 * isZfMachine and isFourthQuarterMachine flags, which set the row's ZC-machine and carry values.
 * The adapter is then reloaded from machineList, and all other keys are ignored. A non-OK response
 * toasts its return message.
 */
package com.melneria.agentlibrary.activity

import android.content.Context

import com.axl.android.frameworkbase.net.utils.ProgressSubscriber
import com.melneria.agentlibrary.entity.TypeBean
import com.melneria.agentlibrary.entity.response.MachineInfoBean
import com.melneria.agentlibrary.entity.response.VerifyMachineNoRepModel
import com.melneria.agentlibrary.utils.ToastUtils
import com.melneria.agentlibrary.utils.url.DynamicUrlManager

class QueryMachineNoSubscriber : ProgressSubscriber<VerifyMachineNoRepModel> {

    internal var activity: AddMerchantTwoActivity
    internal var position: Int = 0

    constructor(who: AddMerchantTwoActivity, position: Int, context: Context) : super(context) {
        this.activity = who
        this.position = position
    }

    override fun _onNext(verifyMachineNoRepModel: VerifyMachineNoRepModel) {
        if (verifyMachineNoRepModel.isOk) {
            if (verifyMachineNoRepModel.getData() != null) {
                // Each entry is wrapped in a TypeBean only to compare its key and value; the bean
                // is not kept.
                for ((key, value) in verifyMachineNoRepModel.getData()) {
                    val typeBean = TypeBean()
                    typeBean.name = value
                    typeBean.id = key
                    if (typeBean.id.contentEquals("isZfMachine")) {
                        // Only the exact value "1" counts as set. Any other value stores "0".
                        if (typeBean.name.contentEquals("1"))
                            (activity.machineList!!.get(position) as MachineInfoBean).setIsZCMachine("1")
                        else
                            (activity.machineList!!.get(position) as MachineInfoBean).setIsZCMachine("0")
                    } else if (typeBean.id.contentEquals("isFourthQuarterMachine")) {
                        // This writes the same carry value as the row's switch, so a lookup
                        // replaces what the user set.
                        if (typeBean.name.contentEquals("1"))
                            (activity.machineList!!.get(position) as MachineInfoBean).setCarryValue("1")
                        else
                            (activity.machineList!!.get(position) as MachineInfoBean).setCarryValue("0")
                    }
                }
                // Reloading the whole list brings the row's new values to the screen. A null data
                // map skips it.
                activity.machineAdapter!!.clear()
                activity.machineAdapter!!.appendToList(activity.machineList)
            }
        } else {
            ToastUtils.showLong(activity.mContext, verifyMachineNoRepModel.returnMsg)
        }
    }

    /**
     * Same handling as the other subscribers: toast first, then a non-null message is compared.
     */
    override fun _onError(message: String?) {
        ToastUtils.showLong(activity.mContext, message)
        // a generic request failure switches the message server URL
        if (message!!.contentEquals("请求失败，请稍后再试...")) {
            DynamicUrlManager.getInstance().setMsgURL()
        }
    }

}
