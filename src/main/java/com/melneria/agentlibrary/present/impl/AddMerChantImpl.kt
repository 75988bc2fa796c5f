/*
 * Opens bottom wheel pickers and an address picker, then reports each choice to the AddMerListener
 * given at construction. The shared choose helper turns a TypeBean list into wheel options and
 * maps the picked index back into that same list. Address picking goes through pickAddress, which
 * needs an Activity context.
 */
package com.melneria.agentlibrary.present.impl

import android.app.Activity
import android.content.Context
import cn.addapp.androidpickers.AddressPickTask
import cn.addapp.pickers.entity.City
import cn.addapp.pickers.entity.County
import cn.addapp.pickers.entity.Province
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.entity.TypeBean
import com.melneria.agentlibrary.present.listener.AddMerListener
import com.melneria.agentlibrary.utils.PublicMethodUtils
import com.melneria.agentlibrary.utils.ToastUtils

/**
 * The pickers of the old add-merchant screen; each pick goes to the screen as its listener.
 */
class AddMerChantImpl(private val listener: AddMerListener) {

    /**
     * Index i comes from the wheel built over PublicMethodUtils.getArrayList(list), and the code
     * relies on it matching list's order. For a three-item list, picking the second row calls
     * picked(list[1]). The list must not change while the wheel is open.
     */
    private fun choose(context: Context, title: Int, list: ArrayList<TypeBean>, picked: (TypeBean) -> Unit) {
        PublicMethodUtils.alertBottomWheelOption(context, context.getString(R.string.text_cancel), context.getString(title),
            context.getString(R.string.text_true), PublicMethodUtils.getArrayList(list)) { _, i -> picked(list[i]) }
    }

    fun chooseMerType(context: Context, list: ArrayList<TypeBean>) = choose(context, R.string.add_choose_mer, list) { listener.merType(it.name) }

    fun chooseMerStar(context: Context, list: ArrayList<TypeBean>) = choose(context, R.string.add_choose_grade, list) { listener.merStar(it.name) }

    fun chooseProjectType(context: Context, list: ArrayList<TypeBean>) = choose(context, R.string.add_choose_type, list) { listener.merPjType(it.name) }

    /**
     * Unlike the other pickers, this one passes the bean's id along with its name, so the screen
     * gets both the fee text and its id.
     */
    fun choosewithdrawFee(context: Context, list: ArrayList<TypeBean>) =
        choose(context, R.string.add_choose_withdraw_fee, list) { listener.merWithdrawFee(it.name, it.id) }

    fun chooseLocation(context: Context) {
        // A missing county leaves the tail empty: province A, city B and no county give "A-B-",
        // trailing dash included.
        pickAddress(context) { province, city, county -> listener.merLocation("${province.areaName}-${city.areaName}-${county?.areaName ?: ""}") }
    }
}

/** The address picker of the old flows: province, city and district. */
internal fun pickAddress(context: Context, picked: (Province, City, County?) -> Unit) {
    // The cast throws ClassCastException unless context is an Activity, so every caller must pass
    // one.
    val task = AddressPickTask(context as Activity)
    task.setCallback(object : AddressPickTask.Callback {
        override fun onAddressInitFailed() {
            // On failure the user only sees a toast, and picked is never called.
            ToastUtils.showShort(context, context.getString(R.string.add_choose_location))
        }

        override fun onAddressPicked(province: Province, city: City, county: County?) {
            picked(province, city, county)
        }
    })
    // Nothing shows until execute runs, and picked fires only from the callback set above.
    task.execute()
}
