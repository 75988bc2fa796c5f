/*
 * Receives each choice from AddMerChantImpl's pickers as text, and merWithdrawFee also gets the
 * picked bean's id.
 */
package com.melneria.agentlibrary.present.listener

interface AddMerListener {
    fun merLocation(merLocation: String?)
    fun merPjType(merPjType: String?)
    fun merStar(merStar: String?)
    fun merType(merType: String?)
    fun merWithdrawFee(merWithdrawFee: String?, withdrawFee: String?)
}
