/*
 * Binds each MachineInfoBean to a row. The labels and the model value come straight from the item,
 * and the SN, SIM and cashback fields use watch, so typing reports to the listener. The scan, SIM
 * query and model views report taps. The two switches show "1" as on and any other value as off,
 * and toggles are reported with the item and position. The adapter itself does not change the
 * item.
 */
package com.melneria.agentlibrary.adapter

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.entity.response.MachineInfoBean
import com.melneria.agentlibrary.present.listener.OnRecyclerViewItemChildViewClickListener

/** The machine rows of the old add-merchant flow: SN, SIM card, model, cashback and the two switches. */
class MachineAdapter : BaseListAdapter<MachineInfoBean>(R.layout.item_agent_machine) {
    private var listener: OnRecyclerViewItemChildViewClickListener<MachineInfoBean>? = null

    fun setmOnRecyclerViewItemChildViewClickListener(listener: OnRecyclerViewItemChildViewClickListener<MachineInfoBean>) {
        this.listener = listener
    }

    override fun bind(view: View, item: MachineInfoBean, position: Int) {
        view.findViewById<TextView>(R.id.tv_machine_no).text = item.machineNoText
        view.findViewById<TextView>(R.id.tv_sim_no).text = item.simNoText
        view.findViewById<TextView>(R.id.tv_machine_type).text = item.machineTypeText
        view.findViewById<TextView>(R.id.tv_machine_type_value).text = item.machineTypeValue
        view.findViewById<TextView>(R.id.tv_return_money).text = item.returnMoneyText
        val machine = view.findViewById<EditText>(R.id.et_machine_no)
        // SN edits go to onItemClick together with the EditText itself, which is a separate
        // overload from the scan tap below.
        watch(machine, item.machineValue) { listener?.onItemClick(view, item, position, it, machine) }
        watch(view.findViewById(R.id.et_sim_no), item.simValue) { listener?.onSimClick(view, item, position, it) }
        watch(view.findViewById(R.id.et_return_money), item.returnMoneyValue) { listener?.onAmountClick(view, item, position, it) }
        // Focus changes on the SN field report hasFocus along with the item and position.
        machine.setOnFocusChangeListener { v, hasFocus -> listener?.onItemIsFoucsClick(v, item, position, hasFocus) }
        view.findViewById<View>(R.id.iv_scan).setOnClickListener { listener?.onItemClick(it, item, position) }
        view.findViewById<View>(R.id.iv_sim_query).setOnClickListener { listener?.onItemimClick(it, item, position) }
        view.findViewById<View>(R.id.tv_machine_type_value).setOnClickListener { listener?.onItemTypeClick(it, item, position) }
        val carry = view.findViewById<CompoundButton>(R.id.switch_carry)
        carry.text = item.carryNetText
        // The old listener is removed first, so setting isChecked for this item on a recycled row
        // does not report a toggle for the previously bound item.
        carry.setOnCheckedChangeListener(null)
        carry.isChecked = item.carryValue == "1"
        carry.setOnCheckedChangeListener { v, checked -> listener?.onItemSwitchClick(v, item, position, checked) }
        val return98 = view.findViewById<CompoundButton>(R.id.switch_return98)
        // Same order as the carry switch, for the same reason.
        return98.setOnCheckedChangeListener(null)
        return98.isChecked = item.isReturn98 == "1"
        return98.setOnCheckedChangeListener { v, checked -> listener?.onItemSwitch2Click(v, item, position, checked) }
    }
}
