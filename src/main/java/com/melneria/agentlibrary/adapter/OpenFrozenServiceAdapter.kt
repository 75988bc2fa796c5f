/*
 * Each row shows the item's machine id and frozen amount as given, with no formatting and no click
 * handling.
 */
package com.melneria.agentlibrary.adapter

import android.view.View
import android.widget.TextView
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.entity.response.TerminalFrozen

/** The machines whose deposit binding freezes. */
class OpenFrozenServiceAdapter : BaseListAdapter<TerminalFrozen>(R.layout.item_agent_frozen) {
    override fun bind(view: View, item: TerminalFrozen, position: Int) {
        view.findViewById<TextView>(R.id.tv_frozen_machine).text = item.machineId
        view.findViewById<TextView>(R.id.tv_frozen_money).text = item.frozenMoney
    }
}
