/*
 * Routes the child-view events of each machine row into AddMerchantTwoActivity. Text and switch
 * events write straight into the MachineInfoBean at that position of machineList. Scan, SIM, type
 * and focus events hand off to the activity's permission request, screens for result, type query
 * or machine-number lookup. Every handler indexes machineList by position, so the list must still
 * match the adapter's rows.
 */
package com.melneria.agentlibrary.activity

import android.Manifest
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText

import com.melneria.agentlibrary.entity.response.MachineInfoBean
import com.melneria.agentlibrary.present.listener.OnRecyclerViewItemChildViewClickListener
import com.tbruyelle.rxpermissions2.RxPermissions

class MachineItemClickListener : OnRecyclerViewItemChildViewClickListener<MachineInfoBean> {
    internal var activity : AddMerchantTwoActivity

    constructor(where : AddMerchantTwoActivity) : super() {
        this.activity = where
    }

    override fun onSimClick(v: View?, t: MachineInfoBean?, position: Int, simStr: String?) {
        (activity.machineList!!.get(position) as MachineInfoBean).setSimValue(simStr)
    }

    /**
     * Switch state is stored as "1" for on and "0" for off, and isClicked must not be null.
     */
    override fun onItemSwitch2Click(v: View?, t: MachineInfoBean?, position: Int, isClicked: Boolean?) {
        if (isClicked!!) {
            (activity.machineList!!.get(position) as MachineInfoBean).setIsReturn98("1")
        } else {
            (activity.machineList!!.get(position) as MachineInfoBean).setIsReturn98("0")
        }
    }

    /**
     * Leaving the field with a non-empty qrCode starts a machine-number lookup for this row.
     * Gaining focus, or an empty qrCode, does nothing.
     */
    override fun onItemIsFoucsClick(v: View?, t: MachineInfoBean?, position: Int, isFoucs: Boolean?) {
        if(!isFoucs!! && !TextUtils.isEmpty(activity.qrCode)){
            activity.queryMachineNo(position)
        }
    }
    override fun onItemSwitchClick(v: View?, t: MachineInfoBean?, position: Int, isClicked: Boolean?) {
        if (isClicked!!) {
            (activity.machineList!!.get(position) as MachineInfoBean).setCarryValue("1")
        } else {
            (activity.machineList!!.get(position) as MachineInfoBean).setCarryValue("0")
        }

    }


    override fun onItemimClick(v: View?, t: MachineInfoBean?, position: Int) {
        // positionSim records which row started the SIM lookup before the screen opens under
        // SIM_CARD_CODE.
        activity.positionSim = position
        val intent = Intent()
        intent.setClass(activity.mContext, SimCardQueryActivity::class.java)
        activity.startActivityForResult(intent, activity.SIM_CARD_CODE)
    }

    override fun onItemTypeClick(v: View?, t: MachineInfoBean?, position: Int) {
        activity.getMachineTypes(position)
    }

    override fun onAmountClick(v: View?, t: MachineInfoBean?, position: Int, moneyStr: String?) {
        (activity.machineList!!.get(position) as MachineInfoBean).setReturnMoneyValue(moneyStr)
    }

    override fun onItemClick(v: View?, t: MachineInfoBean?, position: Int, scanOrMoneyStr: String?, editText: EditText?) {
        // The text is kept both as activity.qrCode, which the focus handler checks, and as the
        // row's machine value.
        activity.qrCode = scanOrMoneyStr!!
        (activity.machineList!!.get(position) as MachineInfoBean).setMachineValue(scanOrMoneyStr)
    }

    override fun onItemClick(v: View?, t: MachineInfoBean?, position: Int) {
        // The row and a fresh RxPermissions are stored on the activity before the request.
        // requestEach emits one result per permission, and each result goes to
        // CameraPermissionConsumer, which gets this listener so it can reach the activity.
        activity.positions = position
        activity.rxPermissions = RxPermissions(activity)
        activity.rxPermissions!!.requestEach(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(CameraPermissionConsumer(this, position), ItemClickErrorHandler)
    }
}
