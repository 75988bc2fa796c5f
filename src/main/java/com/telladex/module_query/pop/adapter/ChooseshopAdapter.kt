/*
 * Binds each ListBeanX entry to an item_choose_p row, showing its name and marking the row as
 * chosen, with a blue name and the check icon, when the entry's key equals catekey.
 */
package com.telladex.module_query.pop.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telladex.lib_datas.bean.ProductQueryClassKeyBean
import com.telladex.module_query.R

class ChooseshopAdapter(var list: ArrayList<ProductQueryClassKeyBean.DataBean.CatekeyBean.ListBeanX>) :
    BaseQuickAdapter<ProductQueryClassKeyBean.DataBean.CatekeyBean.ListBeanX, BaseViewHolder>(
        R.layout.item_choose_p, list
    ) {


    /**
     * Key compared against every row's key in convert; assigning it does not redraw rows by
     * itself, so the rows must be rebound before the highlight moves.
     */
    var catekey = ""

    override fun convert(
        helper: BaseViewHolder,
        item: ProductQueryClassKeyBean.DataBean.CatekeyBean.ListBeanX
    ) {



       helper.itemView.apply {
           findViewById<TextView>(R.id.txt_name).text = item.name

           // Both branches set the colour and the icon because a recycled row view would otherwise
           // keep the look of the row it last showed.
           if(catekey == item.key){
               findViewById<TextView>(R.id.txt_name).setTextColor(Color.parseColor("#4C92FF"))
               findViewById<ImageView>(R.id.img).setImageResource(R.mipmap.ic_cho_check)
           }else{
               findViewById<TextView>(R.id.txt_name).setTextColor(Color.parseColor("#999999"))
               findViewById<ImageView>(R.id.img).setImageResource(R.mipmap.ic_cho_un)
           }
       }



    }


}
