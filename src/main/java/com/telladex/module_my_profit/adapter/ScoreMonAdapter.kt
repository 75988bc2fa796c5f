/*
 * Lists monthly ScorData.ListBean point totals in score_mo_item rows. Tapping a row's txt_toto
 * view opens a new ScoreToDialog for that month. The adapter-wide url is copied onto the dialog at
 * tap time.
 */
package com.telladex.module_my_profit.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.ScorData
import com.telladex.module_my_profit.pop.ScoreToDialog

class ScoreMonAdapter(list: List<ScorData.ListBean>) : BaseQuickAdapter<ScorData.ListBean, BaseViewHolder>(R.layout.score_mo_item, list) {
    /**
     * Read when a row is tapped rather than when it is bound, so a value set after binding still
     * reaches later dialogs.
     */
    var url = ""
    override fun convert(helper: BaseViewHolder, item: ScorData.ListBean) {


        helper.itemView.apply {


            val txt_month = this.findViewById<TextView>(R.id.txt_month)
            // showmonth gets a month suffix, while showyear is shown as is.
            txt_month.text = "${item.showmonth}月"

            val txt_can = this.findViewById<TextView>(R.id.txt_can)
            txt_can.text = item.convertotal

            val txt_all = this.findViewById<TextView>(R.id.txt_all)
            txt_all.text = item.ordertotal

            val txt_year = this.findViewById<TextView>(R.id.txt_year)
            txt_year.text = item.showyear

            this.findViewById<TextView>(R.id.txt_toto).setOnClickListener {

                // Builds a new dialog on each tap from converlast, month and converend.
                val dl = ScoreToDialog(
                    this.context,
                    item.converlast,
                    item.month,
                    item.converend
                )
                dl.url = url
                dl.show()
            }

        }
    }

}
