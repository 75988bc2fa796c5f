/*
 * Handles the closing of a date dialog: only when MyApplication.sure is set, it clears the flag
 * and writes startday and endday into the date field, joined by a hyphen, and into idcardjs.
 */
package com.normeza.yzfbox.activity.openstep

import android.content.DialogInterface
import android.widget.TextView
import com.normeza.yzfbox.MyApplication
import com.normeza.yzfbox.R

internal class EditTimeDismissListener(private val activity: ChangeBankCartAct) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        if (MyApplication.sure) {
            MyApplication.sure = false
            activity.findViewById<TextView>(R.id.edt_start_time).text =
                "${MyApplication.startday}-${MyApplication.endday}"
            activity.idcardjs.addProperty("validDateStart", MyApplication.startday)
            activity.idcardjs.addProperty("validDateEnd", MyApplication.endday)
        }
    }

}
