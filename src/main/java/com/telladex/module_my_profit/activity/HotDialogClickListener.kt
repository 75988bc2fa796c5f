/*
 * Opens a ShowHotDialog on click, reading the HomeMsg from the shared reference at click time
 * rather than when the listener was built.
 */
package com.telladex.module_my_profit.activity

import android.view.View

import com.telladex.module_my_profit.bean.HomeMsg
import com.telladex.module_my_profit.pop.ShowHotDialog

import kotlin.jvm.internal.Ref

class HotDialogClickListener(private val ref: Ref.ObjectRef<HomeMsg>, private val fragment: HomeFragmentKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        ShowHotDialog(fragment.requireContext(), ref.element).show()
    }

}
