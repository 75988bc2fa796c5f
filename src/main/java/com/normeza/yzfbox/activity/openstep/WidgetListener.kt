/*
 * On click, opens EditBackDialog seeded with the validDateStart and validDateEnd strings from
 * idcardjs, and hands its dismissal to EditTimeDismissListener.
 */
package com.normeza.yzfbox.activity.openstep

import android.content.Context
import android.content.DialogInterface
import android.view.View
import com.normeza.yzfbox.dialog.EditBackDialog

//当点击更改有效期时弹出弹框
internal class WidgetListener(
    private val activity: ChangeBankCartAct
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Both keys must already exist, because a missing one yields null and asString then
        // throws.
        EditBackDialog(activity as Context, activity.idcardjs["validDateStart"].asString, activity.idcardjs["validDateEnd"].asString).apply {
            setOnDismissListener(EditTimeDismissListener(activity))
            show()
        }
    }

}
