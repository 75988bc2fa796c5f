/*
 * Shows a list of ParamOne.ListBean names as a single-choice list. onBindViewHolder styles each
 * row as selected or not by comparing its position with selectedPos. Each row's click handler
 * moves selectedPos and stores the clicked bean's key in typevale, which callers can read
 * afterwards.
 */
package com.telladex.tudou_shop.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.ParamOne

class MoneyPoponeAdapters(val list: List<ParamOne.ListBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at 0, so the first row shows as selected before any click, while typevale stays empty
     * until a row is clicked.
     */
    var selectedPos = 0
    var type = ""
    var typevale = ""


    override fun getItemCount(): Int = list.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            val bean = list[position]
            holder.name.text = bean.name
            if (selectedPos == position) {
                holder.name.setTextColor(Color.parseColor("#2872E4"))
                holder.name.setBackgroundResource(R.drawable.bg_mmm_xxx)
            } else {
                holder.name.setTextColor(Color.parseColor("#333333"))
                holder.name.setBackgroundResource(R.drawable.bg_mmm_xxx2)
            }
            holder.mView.setOnClickListener {
                // Rebinds the old row first so it loses the highlight, then the new one so it
                // gains it; moving from row 0 to row 3 redraws only rows 0 and 3.
                notifyItemChanged(selectedPos)
                // Reads the holder's current position at click time instead of the bound position.
                selectedPos = holder.layoutPosition
                typevale = bean.key
                notifyItemChanged(selectedPos)

            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.money_pop_oneitem, parent, false)
        return ViewHolder(view)
    }


    class ViewHolder(var mView: View) : RecyclerView.ViewHolder(mView) {
        var name = mView.findViewById<TextView>(R.id.txt_aaa)
    }
}
