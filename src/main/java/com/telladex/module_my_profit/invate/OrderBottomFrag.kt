package com.telladex.module_my_profit.invate

import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.telladex.module_my_profit.adapter.FilterAdapter3
import com.telladex.module_my_profit.bean.EarnTop
import com.telladex.module_my_profit.bean.ParamOne

/**
 * The bottom list of a goods product ("tpl" goods): the same list, filtered through FilterAdapter3.
 */
class OrderBottomFrag : EarnBottomFrag {
    constructor() : super()
    constructor(top: EarnTop) : super(top)

    override fun filterAdapter(one: ParamOne, pop: PopupWindow): RecyclerView.Adapter<*> =
        FilterAdapter3(this, one.list, pop, map, one.arguments, one.name)
}
