/*
 * Acts as a menu of shop management screens. widgetListener binds the back arrow to finish and
 * each row to startActivity with a plain Intent that carries no extras.
 */
package com.normeza.yzfbox.activity.openstep

import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.gyf.barlibrary.ImmersionBar
import com.normeza.yzfbox.R
import com.normeza.yzfbox.base.BaseActivityK

class ShopManageAct : BaseActivityK() {

    override fun contentViewId(): Int {
        return R.layout.shop_manage_act
    }

    override fun init() {
        // Fits the title bar under the status bar through ImmersionBar, using the same view id as
        // ShopInfoAct.
        ImmersionBar .setTitleBar(this,findViewById<RelativeLayout>(R.id.rel_tixianse))

    }

    override fun widgetListener() {
        findViewById<ImageView>(R.id.img_seback).setOnClickListener { finish() }
        // Each row opens its own screen, except lin_my and lin_feilv, which both open FeilvAct.
        findViewById<LinearLayout>(R.id.lin_code).setOnClickListener { startActivity(Intent(this@ShopManageAct,BoxListAct::class.java)) }
        findViewById<LinearLayout>(R.id.lin_bank).setOnClickListener { startActivity(Intent(this@ShopManageAct,BankCarInfoAct::class.java)) }
        findViewById<LinearLayout>(R.id.lin_idcard).setOnClickListener { startActivity(Intent(this@ShopManageAct,IdCarInfoAct::class.java)) }
        findViewById<LinearLayout>(R.id.lin_shopinfo).setOnClickListener { startActivity(Intent(this@ShopManageAct,ShopInfoAct::class.java)) }
        findViewById<LinearLayout>(R.id.lin_my).setOnClickListener { startActivity(Intent(this@ShopManageAct,FeilvAct::class.java)) }
        findViewById<LinearLayout>(R.id.lin_feilv).setOnClickListener {startActivity(Intent(this@ShopManageAct,FeilvAct::class.java)) }

    }

    override fun statusBarBlackFont(): Boolean {
        return true
    }


}
