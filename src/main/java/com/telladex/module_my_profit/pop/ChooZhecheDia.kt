/*
 * A bottom dialog that lets the user pick one item from a list and narrow the list by typing a
 * name. The init block fills the list, wires the tap and text listeners, and keeps an unfiltered
 * copy in data. onCreate sets the dialog to full width. Tapping an item stores its key and name in
 * catekey and name, then closes the dialog, so callers read those fields after it is dismissed.
 */
package com.telladex.module_my_profit.pop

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
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.adapter.SearTipsAdapter22
import com.telladex.module_my_profit.bean.ParamOne

class ChooZhecheDia(con: Context, theme: Int, list: ArrayList<ParamOne.ListBean>) :
    Dialog(con, theme) {
    /**
     * Stays "" (and name too) if the dialog closes without a tap.
     */
    var catekey = ""
    var name = ""
    /**
     * Full copy of the items, used to restore the adapter's list when the search box is cleared.
     */
    var data = ArrayList<ParamOne.ListBean>()

    constructor(con: Context, list: ArrayList<ParamOne.ListBean>) : this(
        con,
        R.style.good_dialog2,
        list
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            val lp = window.attributes //获取对话框当前的参数值
            val wm = window.windowManager //得到窗口管理器
            val d = wm.defaultDisplay
            lp.width = d.width
            window.attributes = lp
        }
        setCanceledOnTouchOutside(true)
    }

    /**
     * This block runs during construction, after the property initializers above it, so data
     * already exists when addAll is called.
     */
    init {
        setContentView(View.inflate(con, R.layout.show_choose567, null))
        data.addAll(list)
        val adapter = SearTipsAdapter22(list)
        adapter.setOnItemClickListener { _, _, position ->
            adapter.catekey = adapter.getItem(position)!!.key
            name = adapter.getItem(position)!!.name
            catekey = adapter.catekey
            adapter.notifyDataSetChanged()
            dismiss()
        }
        val listsha = findViewById<RecyclerView>(R.id.recycle_shop_rrr)
        listsha.layoutManager = LinearLayoutManager(con)
        findViewById<RecyclerView>(R.id.recycle_shop_rrr).adapter = adapter
        val clearEditText = findViewById<ClearEditText>(R.id.edt_key)
        clearEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The match is a case-sensitive substring test on name. For example, typing "ab"
                // keeps "Cab" but not "AB". An empty box shows every item in data again.
                val s22 = s.toString()
                if (s22.isNotEmpty()) {
                    val rel = ArrayList<ParamOne.ListBean>()
                    for (bean in data) {
                        if (bean.name.contains(s22)) rel.add(bean)
                    }
                    adapter.list.clear()
                    adapter.list.addAll(rel)
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.list.clear()
                    adapter.list.addAll(data)
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }
}
