/*
 * Displays figures from a ScoreInfo passed in the launching intent and links to three other
 * screens. setListener reads the extra, fills the text fields, animates the total and forwards the
 * same object to ToDaikuanAct. initView separately adjusts the margins of lin_aaa once img_aaa has
 * been laid out.
 */
package com.telladex.module_my_profit.activity.daikuan

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.ScoreInfo
import kotlinx.android.synthetic.main.my_score_act.*

class MyScoreAct : UIActivity() {

    override fun getTitleBarId() = R.id.title_the_month
    override fun isTitleBarBgWhite() = false
    override fun setListener() {

        // Requires a ScoreInfo under "bean"; if the extra is missing, this cast throws.
        val get = intent.getSerializableExtra("bean") as ScoreInfo
        addd.text = get.daily_fee
        txt_tip.text = get.daily_note
        // Counts the shown number up from 0 to expectAmount, as an Int, over 2000 ms.
        ValueAnimator.ofInt(0, get.expectAmount.toInt()).apply {
            this.duration = 2000
            addUpdateListener {
                txt_all_score.text = it.animatedValue.toString()
            }
            start()
        }

        txt_daikuan.setOnClickListener {
            startActivity(
                Intent(this@MyScoreAct, ToDaikuanAct::class.java).putExtra(
                    "bean",
                    get
                )
            )
        }
        my_dailist.setOnClickListener {
            startActivity(Intent(this, DaikuanListAct::class.java))
        }
        txt_score.setOnClickListener {
            startActivity(Intent(this, ScoreManagerAct::class.java))
        }


    }
    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Posted so it runs after layout, when measuredHeight holds a real value.
        img_aaa.post {
            val imgHeight = img_aaa.measuredHeight.toDouble()
            val imgWidth = img_aaa.measuredHeight.toDouble()
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // The top margin scales with the image height: a 980 px image gives 150*980/490 = 300
            // px.
            params.setMargins(0, (150.0 * imgHeight / 490.0).toInt(), 0, (95.0*imgWidth/490.0).toInt())
            lin_aaa.layoutParams = params
        }
    }

    override fun receiveEvent(event: Event<*>?) {
    }

    override fun receiveStickyEvent(event: Event<*>?) {
    }

    override fun isRegisterEventBus() = false

    override fun onViewClick(v: View?) {
    }

    override fun getLayoutResId() = R.layout.my_score_act

}
