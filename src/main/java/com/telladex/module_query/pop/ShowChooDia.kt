/*
 * Shows a full-width bottom dialog listing keyword entries with a search box; picking an entry
 * stores its key and name in catekey and name and closes the dialog. The list passed in is copied
 * into data, which stays the full set while typing filters what the adapter shows. Callers read
 * catekey and name after the dialog is dismissed; until a pick they hold the first entry's values.
 */
package com.telladex.module_query.pop

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrevex.lib_cloudbase.widget.ClearEditText
import com.telladex.lib_datas.bean.ProductQueryClassKeyBean
import com.telladex.module_query.R
import com.telladex.module_query.pop.adapter.ChooseshopAdapter

class ShowChooDia : Dialog {
     var catekey = ""
    var name = ""
    var data =ArrayList<ProductQueryClassKeyBean.DataBean.CatekeyBean.ListBeanX>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            val wl = window.attributes
            // Full display width with bottom gravity makes the dialog span the bottom edge of the
            // screen.
            wl.width = window.windowManager.defaultDisplay.width
            window.attributes = wl
        }
        setCanceledOnTouchOutside(true)
    }
    constructor(con: Context, list: ArrayList<ProductQueryClassKeyBean.DataBean.CatekeyBean.ListBeanX>) : this(con, R.style.good_dialog4, list)
    constructor(con: Context, theme: Int, list: ArrayList<ProductQueryClassKeyBean.DataBean.CatekeyBean.ListBeanX>) : super(con, theme) {
        val view = View.inflate(con, R.layout.show_choose, null)
         setContentView(view)
         data.addAll(list)
        // The list must be non-empty, since the first entry is read as the default selection; an
        // empty list throws here.
        catekey = list[0].key
        name =list[0].name
        val adapter = ChooseshopAdapter(list)
        adapter.catekey =catekey
        // The clicked entry becomes the adapter's current key, and the refresh redraws the rows
        // before the dialog closes.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.catekey = adapter.getItem(position)!!.key
            name = adapter.getItem(position)!!.name
            catekey = adapter.catekey
            adapter.notifyDataSetChanged()
            dismiss()
        }
        findViewById<RecyclerView>(R.id.recycle_shop).layoutManager = LinearLayoutManager(con)
        findViewById<RecyclerView>(R.id.recycle_shop).adapter =adapter
        findViewById<ClearEditText>(R.id.edt_key).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Filtering is a case-sensitive substring match on name against the full data copy,
            // e.g. typing ab keeps Cab but drops AB; clearing the box restores every entry.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()) {
                    val tempList: MutableList<ProductQueryClassKeyBean.DataBean.CatekeyBean.ListBeanX> =
                        ArrayList()
                    for (sortModel in data) {
                        // This local shadows the dialog's name field and holds only this entry's
                        // name.
                        val name: String = sortModel.name
                        if (name.contains(s.toString())) {
                            tempList.add(sortModel)
                        }
                    }
                    adapter.list.clear()
                    adapter.list.addAll(tempList)
                    adapter.notifyDataSetChanged()
                }else{
                    adapter.list.clear()
                    adapter.list.addAll(data)
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }
}
