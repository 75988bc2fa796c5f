/*
 * Binds bank card change records into bank_chan_item rows. Each row gets a status icon chosen from
 * the status code, and the failure reason shows only when a note exists.
 */
package com.normeza.yzfbox.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.normeza.yzfbox.R
import com.normeza.yzfbox.bean.ChanBeans
import java.util.ArrayList

class ChangeBankAdapter(var  list:ArrayList<ChanBeans.ListBean>): BaseQuickAdapter<ChanBeans.ListBean, BaseViewHolder>(R.layout.bank_chan_item,list){
    override fun convert(helper: BaseViewHolder, item: ChanBeans.ListBean) {
      var myview=helper.itemView


        // Status "1" gives the success icon, "2" the failure icon, and any other value, null
        // included, the third icon.
        if (item.status=="1"){
            myview.findViewById<ImageView>(R.id.img_status).setImageResource(R.mipmap.ic_chan_succ)
        }else if (item.status=="2"){
            myview.findViewById<ImageView>(R.id.img_status).setImageResource(R.mipmap.ic_chan_fail)
        }else{
            myview.findViewById<ImageView>(R.id.img_status).setImageResource(R.mipmap.ic_chan_un)
        }

        myview.findViewById<TextView>(R.id.txt_carno).text=item.cardnumbers
        myview.findViewById<TextView>(R.id.txt_name).text=item.accname


        myview.findViewById<TextView>(R.id.txt_a).text=item.self_cn
        myview.findViewById<TextView>(R.id.txt_b).text=item.acctype_cn
        myview.findViewById<TextView>(R.id.txt_c).text=item.deposit
        myview.findViewById<TextView>(R.id.txt_time).text="创建时间： "+item.addtime
        myview.findViewById<TextView>(R.id.txt_err).text="失败原因： "+item.note
        // The prefixed text is always set, but a null or empty note hides the view. So a row whose
        // note is null never shows the prefix followed by "null".
        myview.findViewById<TextView>(R.id.txt_err).visibility=if (item.note.isNullOrEmpty()) View.GONE else View.VISIBLE

    }
}
