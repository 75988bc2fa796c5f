/*
 * Generic BaseQuickAdapter base that only forwards the layout and list to it.
 */
package com.telladex.tudou_shop.net

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

abstract class TelladexRecyAdapter<T,K:BaseViewHolder>(layoutRes: Int, list: List<T>) : BaseQuickAdapter<T,K>(layoutRes,list){
}
