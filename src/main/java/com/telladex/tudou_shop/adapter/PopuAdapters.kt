/*
 * Shows each ParamBean's name as a chip in which one item at a time is highlighted. selectedPos
 * picks the highlighted row, and a tap moves it there and stores that item's `val` in typevale.
 * Two notifyItemChanged calls redraw just the old and the new chip.
 */
package com.telladex.tudou_shop.adapter

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telladex.module_my_profit.R
import com.telladex.tudou_shop.bean.ParamBean

class PopuAdapters(val list: List<ParamBean>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at 0, so the first chip is drawn as selected before any tap.
     */
    var selectedPos = 0
    var type=""
    /**
     * Stays "" until the user taps, even though item 0 already looks selected.
     */
    var typevale=""

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder){
            val bean = list[position]
            holder.name.text= bean.name
            if (selectedPos==position){
                holder.name.setTextColor(Color.parseColor("#f42f19"))
                holder.name.setBackgroundResource(R.drawable.book_bg77)
            }else{
                holder.name.setTextColor(Color.parseColor("#262626"))
                holder.name.setBackgroundResource(R.drawable.shap_bg_grey_f1_r16)
            }

            holder.mView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Runs before selectedPos changes so that the old row redraws in grey. The
                    // second call redraws the new row in red.
                    notifyItemChanged(selectedPos)
                    // layoutPosition is read at click time, because the bound position can be
                    // stale once items move.
                    selectedPos = holder.layoutPosition
                    typevale=bean.`val`
                    notifyItemChanged(selectedPos)
                }
            })

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.book_pop,parent,false)
        return ViewHolder(view)
    }

    class ViewHolder(var mView:View): RecyclerView.ViewHolder(mView){
        var name =   mView.findViewById<TextView>(R.id.txt_aaa)
    }
}
