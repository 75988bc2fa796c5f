/*
 * An open base class whose callbacks all do nothing, so a row listener subclasses it and overrides
 * only the events it handles. An event that is not overridden is silently dropped.
 */
package com.melneria.agentlibrary.present.listener

import android.view.View
import android.widget.EditText

/** What a machine row reports; a listener overrides what it needs. */
open class OnRecyclerViewItemChildViewClickListener<T> {
    open fun onSimClick(v: View?, t: T?, position: Int, simStr: String?) {}
    open fun onItemSwitch2Click(v: View?, t: T?, position: Int, isClicked: Boolean?) {}
    open fun onItemIsFoucsClick(v: View?, t: T?, position: Int, isFoucs: Boolean?) {}
    open fun onItemSwitchClick(v: View?, t: T?, position: Int, isClicked: Boolean?) {}
    open fun onItemimClick(v: View?, t: T?, position: Int) {}
    open fun onItemTypeClick(v: View?, t: T?, position: Int) {}
    open fun onAmountClick(v: View?, t: T?, position: Int, moneyStr: String?) {}
    /**
     * Two onItemClick overloads exist. An override must match the parameter list its caller uses,
     * or the empty default runs instead.
     */
    open fun onItemClick(v: View?, t: T?, position: Int, scanOrMoneyStr: String?, editText: EditText?) {}
    open fun onItemClick(v: View?, t: T?, position: Int) {}
}
