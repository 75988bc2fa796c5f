/*
 * Shows the result of an open request, taken as an OpenStatBean from the JSON "info" extra, with
 * the payment text read separately from the "pay" extra. The payment row is hidden while
 * MyApplication.isedit is true, and a failure icon replaces the layout's default image only when
 * the bean's icon is "error". The home button starts whatever activity answers the
 * "cloudpay_activity_main" action and closes this screen.
 */
package com.normeza.yzfbox.activity.openstep

import android.content.Intent
import android.view.View
import com.google.gson.Gson
import com.gyf.barlibrary.ImmersionBar
import com.normeza.yzfbox.MyApplication
import com.normeza.yzfbox.R
import com.normeza.yzfbox.base.BaseActivityK
import com.normeza.yzfbox.bean.OpenStatBean
import kotlinx.android.synthetic.main.open_box_status.*

class OpenBoxStatusct : BaseActivityK() {

    override fun statusBarBlackFont(): Boolean {
        return true
    }

    override fun contentViewId(): Int {
        return R.layout.open_box_status
    }

    override fun init() {
        ImmersionBar.setTitleBar(this, rel_one)
        img_back.setOnClickListener { finish() }
        val info = intent.getStringExtra("info")
        val job = Gson().fromJson<OpenStatBean>(info, OpenStatBean::class.java)
        txt_h1.text = job.h1
        txt_h2.text = job.h2
        txt_status.text = job.cnstatus
        txt_shop.text = job.shopname
        // Comes straight from the intent, not from the parsed bean.
        txt_payment.text = intent.getStringExtra("pay")
        if (MyApplication.isedit) {
            lin_pay.visibility = View.GONE
        }

        // Any other icon value keeps the image set in the layout.
        if (job.icon == "error") {
            img_status.setImageResource(R.mipmap.ic_open_fail)
        }
    }

    override fun widgetListener() {
        txt_gotohome.setOnClickListener {
            val intent = Intent()
            intent.action = "cloudpay_activity_main"
            // With CLEAR_TOP, if the target activity is already in the task, the activities above
            // it are removed instead of stacking a new copy on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        }
    }
}
