/*
 * Marks a stored merchant type as chosen in the merchant-type grid of the open-shop step, once
 * that grid holds its adapter.
 */
package com.normeza.yzfbox.activity.openstep

import androidx.recyclerview.widget.RecyclerView
import com.normeza.yzfbox.R
import com.normeza.yzfbox.adapter.SelAdapter2
import com.normeza.yzfbox.bean.ShopInfoOne

/** Selects the stored merchant type, row index, in the merchant-type grid. */
class OpenBoxTwoctTwoinfoRunnable(
    private val index: Int,
    private val bean: ShopInfoOne,
    private val callback: OpenBoxTwoctTwoinfoCallback
) : Runnable {
    override fun run() {
        // Setting sel and currid together keeps the highlight and the key in step.
        val adapter = callback.owner.findViewById<RecyclerView>(R.id.home_recycle2).adapter as SelAdapter2
        adapter.sel = index
        adapter.currid = bean.merchants
        adapter.notifyDataSetChanged()
    }
}
