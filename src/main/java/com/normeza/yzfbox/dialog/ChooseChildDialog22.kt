/*
 * Shows a right-docked, paged list of linked bank branches for an OpenBoxFourct screen and passes
 * the chosen one back to it. childBanklist builds each query from the activity's bank, province,
 * city and card fields plus the search text and page, then fills the adapter from the asynchronous
 * reply. Opening the dialog, clearing the search, pressing Enter and loading more all call it, and
 * differ only in how they set page first. The context must be an OpenBoxFourct, because every one
 * of these paths casts it.
 */
package com.normeza.yzfbox.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.normeza.yzfbox.R
import com.normeza.yzfbox.activity.openstep.OpenBoxFourct
import com.normeza.yzfbox.adapter.ChildBankListAdapter
import com.normeza.yzfbox.base.CustomRetrofit
import com.normeza.yzfbox.bean.ChildBankBean
import com.normeza.yzfbox.hideSoftKeyboard

import java.util.TreeMap

import kotlinx.android.synthetic.main.bank_child_choo.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChooseChildDialog22(con: Context, theme: Int) : Dialog(con, theme) {
    /**
     * Starts empty and every successful reply is appended to it; its name and checkcode are what
     * the confirm button copies back.
     */
    val mad by lazy { ChildBankListAdapter(arrayListOf()) }
    /**
     * Number of the page being requested; a reply while it is 1 replaces the list, and a reply for
     * a later page appends.
     */
    var page = 1
    constructor(con: Context) : this(con, R.style.good_dialog2)
    init {
        val view = View.inflate(con, R.layout.bank_child_choo, null)
        setContentView(view)
        childBanklist(con as OpenBoxFourct);
        txt_cancel.setOnClickListener {
            this.dismiss()
            hideSoftKeyboard(con, edt_search)
        }
        img_clear.setOnClickListener {
            edt_search.setText("")
            // Resetting to 1 makes the next reply clear the old rows instead of adding to them.
            page = 1
            childBanklist(con as OpenBoxFourct);
        }
        txt_sure.setOnClickListener {
            con.childBankName = mad.name
            con.childBankNo = mad.checkcode
            con.refname()
            hideSoftKeyboard(con, edt_search)
            this.dismiss()
        }
        recycle_banks.layoutManager = LinearLayoutManager(view.context)
        recycle_banks.adapter = mad
        refresh.setOnRefreshListener(object: RefreshListenerAdapter() {
            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                // Advances before the request; onFailure steps it back, so a failed load-more asks
                // for the same page next time.
                page++
                childBanklist(con as OpenBoxFourct);
            }
        })
        // Enter on key-down starts a new search from page 1 only if the text is not blank, but the
        // key is consumed either way; every other key returns false, so typing still reaches the
        // field.
        edt_search.setOnKeyListener { _, keyCode, event ->
            if (event!=null){
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_ENTER -> {
                            if (!edt_search.text.toString().isBlank()){ page = 1;childBanklist(con as OpenBoxFourct); }
                            return@setOnKeyListener true
                        }
                    }
                }
                false
            }else{
                false
            }
        }
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        if (window != null) {
            //设置Dialog在右侧
            window.setGravity(Gravity.RIGHT)
            //获取该Window的属性
            val attributes = window.attributes
            // Width is three quarters of the screen width, multiplied before dividing so the
            // integer result truncates once, e.g. 1080 gives 3240 / 4 = 810 pixels.
            val display = window.windowManager.defaultDisplay
            //Dialog宽度为屏幕宽度的3/4
            attributes.width = display.width * 3 / 4
            //设置生效
            window.attributes = attributes
        }
    }

    fun childBanklist(bankact: OpenBoxFourct){
        val map = TreeMap<String, String>()
        with(map) {
            put("type","2")
            put("bank",bankact.bankname)
            put("province",bankact.provname)
            put("city",bankact.cityname)
            put("key", edt_search.text.toString())
            put("page", "$page")
            put("card", bankact.cardno)
        }
        CustomRetrofit.getWikiApiServe().parsejson(CustomRetrofit.myparam("Bank.Getlinkbankno", map))
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    refresh.finishLoadmore()
                    // A first-page reply clears the old rows and turns load-more back on, which an
                    // earlier empty page may have switched off.
                    if (page == 1){
                        refresh.setEnableLoadmore(true)
                        mad.data.clear()
                        mad.notifyDataSetChanged()
                    }
                    // Rows are added only when a body exists and its code string equals "09"; any
                    // other reply leaves the list untouched apart from the page-1 clearing above.
                    response.body()?.let{ body ->
                        if (body.get("code").asString == "09"){
                            val beans = Gson().fromJson(body.get("encryptData"), ChildBankBean::class.java)
                            mad.addData(beans.list)
                            if (beans.list.size == 0){
                                refresh.setEnableLoadmore(false)
                            }
                        }
                    }
                }
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    refresh.finishLoadmore()
                    // Undoes the increment from onLoadMore, so page returns to the last page asked
                    // for; on page 1 it stays at 1.
                    if (page > 1) page--
                }
            })
    }
}
