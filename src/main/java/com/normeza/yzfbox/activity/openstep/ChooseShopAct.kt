/*
 * Presents two selectable rows and a create button whose destination depends on which row was
 * tapped last. Each row's listener sets `first` and restyles both rows' icons and text colours so
 * that the chosen row is highlighted. The create button reads `first` to launch either
 * OpenBoxOnect or MyShopListAct. Because `first` starts true, pressing create without tapping a
 * row goes to OpenBoxOnect. Setting up the listeners also copies the user's cid into
 * MyApplication.yzfid.
 */
package com.normeza.yzfbox.activity.openstep

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.gyf.barlibrary.ImmersionBar
import com.telladex.lib_datas.shared.UserManager
import com.normeza.yzfbox.MyApplication
import com.normeza.yzfbox.R
import com.normeza.yzfbox.activity.MyShopListAct
import com.normeza.yzfbox.base.BaseActivityK

class ChooseShopAct : BaseActivityK() {
    override fun contentViewId(): Int {
        return R.layout.choose_shop
    }

    override fun init() {
        // Passes the title bar view to ImmersionBar so the bar is laid out with the immersive
        // status bar.
        ImmersionBar.setTitleBar(this, findViewById<RelativeLayout>(R.id.rel_tixianse))
    }
/**
 * True while the first row is chosen. Only the two row listeners change it, and the create button
 * is the only code that reads it.
 */
var first = true

    override fun widgetListener() {
        // Runs once while the listeners are set up, before any tap, so yzfid holds the current
        // user's cid for every later screen.
        MyApplication.yzfid = UserManager.getInstance().userCid

        findViewById<ImageView>(R.id.img_seback).setOnClickListener {
            finish()
        }

        // Selects the first row by showing img_one, hiding img_one2, setting the selected and
        // unselected icon pair, and setting colours on all four labels.
        findViewById<LinearLayout>(R.id.lin_one).setOnClickListener {
            first = true

            findViewById<ImageView>(R.id.img_one).visibility=View.VISIBLE
            findViewById<ImageView>(R.id.img_one2).visibility=View.INVISIBLE
            findViewById<ImageView>(R.id.img_two).setImageResource(R.mipmap.ic_chooed)
            findViewById<ImageView>(R.id.img_two2).setImageResource(R.mipmap.ic_shopun)

            findViewById<TextView>(R.id.txt_one).setTextColor(Color.parseColor("#ffac793c"))
            findViewById<TextView>(R.id.txt_one2).setTextColor(Color.parseColor("#999999"))
            findViewById<TextView>(R.id.txt_two).setTextColor(Color.parseColor("#ffac793c"))
            findViewById<TextView>(R.id.txt_two2).setTextColor(Color.parseColor("#999999"))
        }
        // Mirror of the first-row listener that selects the second row by swapping each
        // visibility, icon and colour the other way.
        findViewById<LinearLayout>(R.id.lin_two).setOnClickListener {
            first = false
            findViewById<ImageView>(R.id.img_one2).visibility=View.VISIBLE
            findViewById<ImageView>(R.id.img_one).visibility=View.INVISIBLE
            findViewById<ImageView>(R.id.img_two).setImageResource(R.mipmap.ic_chooun)
            findViewById<ImageView>(R.id.img_two2).setImageResource(R.mipmap.ic_shop_sel)

            findViewById<TextView>(R.id.txt_one2).setTextColor(Color.parseColor("#ffac793c"))
            findViewById<TextView>(R.id.txt_one).setTextColor(Color.parseColor("#999999"))
            findViewById<TextView>(R.id.txt_two2).setTextColor(Color.parseColor("#ffac793c"))
            findViewById<TextView>(R.id.txt_two).setTextColor(Color.parseColor("#999999"))
        }
        findViewById<TextView>(R.id.txt_create).setOnClickListener {
            if (first){
                // The "p" extra is sent as an empty string on this route.
                this@ChooseShopAct.startActivity(Intent(this@ChooseShopAct,OpenBoxOnect::class.java).putExtra("p",""))
            }else{
                this@ChooseShopAct.startActivity(Intent(this@ChooseShopAct,MyShopListAct::class.java))
            }
        }
    }
    override fun statusBarBlackFont(): Boolean {
        return false
    }

}
