/*
 * Keeps process-wide mutable state in companion-object vars that any code reads and writes as
 * MyApplication.name and so on; nothing here resets them.
 */
package com.normeza.yzfbox

import android.os.Environment

class MyApplication {
    companion object {
        var sure = false
        var takephoto = false
        var phone = ""
        var yzfid=""
        var shopid = ""
        var opencid = ""
        var serno = "";
        var code = "";
        var currtime = 0L

        var isedit = false;
        var addshop = false
        var choosephoto = false
        var tobaidu = false
        var currshopid = ""

        var name = ""
        var cardno = ""
        var startday = ""
        var endday = ""
        /**
         * Evaluated once, when the companion object is first initialized.
         */
        var path: String = Environment.getExternalStorageDirectory().absolutePath

    }

}
