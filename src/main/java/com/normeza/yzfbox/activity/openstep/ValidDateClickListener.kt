/*
 * Opens EditBackDialog seeded with the validDateStart and validDateEnd strings held in
 * activity.idcardjs.
 */
package com.normeza.yzfbox.activity.openstep

import android.view.View

import com.normeza.yzfbox.dialog.EditBackDialog

//身份证反面有效日期选择时间

internal class ValidDateClickListener(private val activity: OpenBoxFourct) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Both keys must exist: Gson's get returns null for a missing key, and asString then
        // throws.
        val editBackDialog: EditBackDialog = EditBackDialog(
            activity, activity.idcardjs
                .get("validDateStart").asString, activity.idcardjs
                .get(
                    "validDateEnd"
                ).asString
        )
        editBackDialog.setOnDismissListener(ValidDateDismissListener(this))
        editBackDialog.show()
    }
}
