/*
 * Shows the details of an opened record that arrives as JSON in the "info" extra, then lets the
 * user continue to OpenBoxTwoct or leave. init parses the extra with Gson into an OpenRetuBean,
 * fills the text views from it and copies its opencid into MyApplication before either button can
 * be pressed.
 */
package com.normeza.yzfbox.activity.openstep

import android.content.Intent
import com.google.gson.Gson
import com.gyf.barlibrary.ImmersionBar
import com.normeza.yzfbox.MyApplication
import com.normeza.yzfbox.R
import com.normeza.yzfbox.base.BaseActivityK
import com.normeza.yzfbox.bean.OpenRetuBean
import kotlinx.android.synthetic.main.open_box_one_succ.*

class OpenBoxOneSucc : BaseActivityK() {
    override fun statusBarBlackFont(): Boolean {
        return true
    }

    override fun contentViewId(): Int {
        return R.layout.open_box_one_succ
    }

    override fun init() {
        ImmersionBar.setTitleBar(this, rel_one)
        img_back.setOnClickListener { finish() }
        val info = intent.getStringExtra("info")
        val job = Gson().fromJson<OpenRetuBean>(info, OpenRetuBean::class.java)
        txt_a.text = job.opencid
        txt_b.text = job.mobile
        txt_c.text = job.cnname
        txt_d.text = job.addtime
        txt_e.text = job.serialno
        // Application-wide field, set here before the next step is launched.
        MyApplication.opencid = job.opencid
        txt_gototwo.setOnClickListener {
            val intent = Intent(this, OpenBoxTwoct::class.java)
            startActivity(intent)
            // Finishing after starting the next screen removes this one from the back stack, so
            // Back from OpenBoxTwoct skips it.
            finish()
        }
    }

    override fun widgetListener() {
        txt_gototwo2.setOnClickListener {
            finish()
        }
    }
}
