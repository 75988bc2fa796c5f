/*
 * Plain RecyclerView adapter for a popup list of name choices that tracks one selected position
 * and the key of the last tapped entry. A tap redraws only the old and new rows rather than the
 * whole list.
 */
package com.normeza.yzfbox.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.normeza.yzfbox.R
import com.normeza.yzfbox.bean.PayParamBean.ListBean

class PopuAdapters(val list: List<ListBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // 当前选中的下标
    var selectedPos = 0
    var type=""
    /**
     * Key of the tapped entry; it stays empty until a tap, even though row 0 starts highlighted.
     */
    var typevale=""
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {

            val bean = list[position]
            holder.name.text = bean.name
            if (selectedPos==position){
                //设置选中状态的文字颜色
                holder.name.setTextColor(Color.parseColor("#D80000"))
                //设置选中状态的背景
                holder.name.setBackgroundResource(R.drawable.bgpro_sss)
            }else{
                //设置未选中的文字颜色
                holder.name.setTextColor(Color.parseColor("#333333"))
                //设置未选择的背景
                holder.name.setBackgroundResource(R.drawable.bg_resttt)
            }
            // Notifying the old position before selectedPos changes lets that row redraw as
            // unselected, then the new row redraws as selected.
            holder.mView.setOnClickListener {
                //之前选中的更新
                notifyItemChanged(selectedPos)
                // 重新赋值当前选中的下标
                selectedPos = holder.layoutPosition
                typevale = bean.key
                // 更新最新的选中状态
                notifyItemChanged(selectedPos)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.book_pop, parent, false))
    }

    class ViewHolder(var mView: View) : RecyclerView.ViewHolder(mView){
        /**
         * The text view is looked up once per holder and reused on each bind.
         */
        var name=mView.findViewById<TextView>(R.id.txt_aaa)

    }
}
