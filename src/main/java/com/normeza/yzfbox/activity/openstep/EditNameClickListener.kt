/*
 * Opens an EditFrontDialog prefilled with the screen's name and ID-number text. When the dialog
 * closes, it copies MyApplication.name and cardno back into both fields and into the activity's
 * idcardjs object, but only if MyApplication.sure was set.
 */
package com.normeza.yzfbox.activity.openstep

import android.view.View
import android.widget.TextView
import com.normeza.yzfbox.MyApplication
import com.normeza.yzfbox.R
import com.normeza.yzfbox.dialog.EditFrontDialog

internal class EditNameClickListener(private val activity: ChangeBankCartAct) : View.OnClickListener {
    override fun onClick(v: View?) {
        EditFrontDialog(
            activity,
            activity.findViewById<TextView>(R.id.edt_name).text.toString(),
            activity.findViewById<TextView>(R.id.edt_idcard_no).text.toString()
        ).apply {
            setOnDismissListener {
                if (MyApplication.sure) {
                    // Resetting the shared flag first means a later dismissal that does not set it
                    // again leaves the fields and idcardjs unchanged.
                    MyApplication.sure = false
                    activity.findViewById<TextView>(R.id.edt_name).text =
                        MyApplication.name
                    activity.findViewById<TextView>(R.id.edt_idcard_no).text =
                        MyApplication.cardno
                    activity.idcardjs.addProperty("cnname", MyApplication.name)
                    activity.idcardjs.addProperty("idcard", MyApplication.cardno)
                }
            }
        }.show()
    }
}
