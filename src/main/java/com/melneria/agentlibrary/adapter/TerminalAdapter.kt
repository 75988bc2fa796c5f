/*
 * Each row shows the SN and SIM labels from the item and fills both fields with watch. Edits are
 * reported to the text-change listener and scan taps to the scan listener. Both listeners are
 * optional, and nothing is reported while they are unset.
 */
package com.melneria.agentlibrary.adapter

import android.view.View
import android.widget.TextView
import com.axl.android.frameworkbase.view.OnRecyclerViewItemClickListener
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.entity.response.MachineInfoBean
import com.melneria.agentlibrary.present.listener.OnRecyclerViewItemTextChangeListener

/** The machine rows of the terminal screen: SN (typed or scanned) and SIM card. */
class TerminalAdapter : BaseListAdapter<MachineInfoBean>(R.layout.item_agent_terminal) {
    private var mScanListener: OnRecyclerViewItemClickListener<MachineInfoBean>? = null
    private var mTextChangeListener: OnRecyclerViewItemTextChangeListener<MachineInfoBean>? = null

    fun setmScanListener(listener: OnRecyclerViewItemClickListener<MachineInfoBean>) {
        mScanListener = listener
    }

    fun setmTextChangeListener(listener: OnRecyclerViewItemTextChangeListener<MachineInfoBean>) {
        mTextChangeListener = listener
    }

    override fun bind(view: View, item: MachineInfoBean, position: Int) {
        view.findViewById<TextView>(R.id.tv_machine_no).text = item.machineNoText
        view.findViewById<TextView>(R.id.tv_sim_no).text = item.simNoText
        // SN edits are reported through onAmountClick, and SIM edits through onSimClick on the
        // next line.
        watch(view.findViewById(R.id.et_machine_no), item.machineValue) { mTextChangeListener?.onAmountClick(view, item, position, it) }
        watch(view.findViewById(R.id.et_sim_no), item.simValue) { mTextChangeListener?.onSimClick(view, item, position, it) }
        // The scan tap passes the scan icon's view, not the row.
        view.findViewById<View>(R.id.iv_scan).setOnClickListener { mScanListener?.onItemClick(it, item, position) }
    }
}
