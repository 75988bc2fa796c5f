/*
 * Writes the machine type picked in the bottom wheel dialog into the row that opened it, then
 * reloads the whole list into the adapter so the row shows it.
 */
package com.melneria.agentlibrary.activity

import android.view.View

import com.melneria.agentlibrary.entity.TypeBean
import com.melneria.agentlibrary.entity.response.MachineInfoBean
import com.melneria.agentlibrary.utils.PublicMethodUtils

class MachineTypeClickListener : PublicMethodUtils.OnWheelViewClick {
    var subscriber: MachineTypesSubscriber? = null

    constructor(who: MachineTypesSubscriber) {
        this.subscriber = who
    }

    /**
     * checkPosition indexes queryTypeList and whoClick names the row; both come from the
     * subscriber's last response.
     */
    override fun onClick(view: View?, checkPosition: Int) {
        (subscriber!!.activity!!.machineList!!.get(subscriber!!.whoClick!!) as MachineInfoBean).setMachineTypeValue((subscriber!!.activity!!.queryTypeList!!.get(checkPosition) as TypeBean).name)
        subscriber!!.activity!!.machineAdapter!!.clear()
        subscriber!!.activity!!.machineAdapter!!.appendToList(subscriber!!.activity!!.machineList)
    }
}
