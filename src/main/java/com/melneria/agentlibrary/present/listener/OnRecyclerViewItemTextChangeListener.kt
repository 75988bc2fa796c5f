/*
 * Unlike OnRecyclerViewItemChildViewClickListener, this is an interface, so an implementer must
 * supply all four callbacks, even those it ignores.
 */
package com.melneria.agentlibrary.present.listener

import android.view.View
import android.widget.EditText

interface OnRecyclerViewItemTextChangeListener<T> {
    fun onItemClick(v: View?, t: T?, position: Int, scanOrMoneyStr: String?, editText: EditText?)
    fun onAmountClick(v: View?, t: T?, position: Int, moneyStr: String?)
    fun onSimClick(v: View?, t: T?, position: Int, simStr: String?)
    fun onFrozenAmtChange(v: View?, t: T?, position: Int, simStr: String?)
}
