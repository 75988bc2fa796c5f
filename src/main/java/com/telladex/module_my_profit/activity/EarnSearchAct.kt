/*
 * Searches by a typed code as the user edits a single search box and shows either a result list or
 * an empty panel. setListener wires everything: it reads the intent extras, runs an immediate
 * search for a prefilled "t1" value, then attaches a TextWatcher whose 700 ms timer hops back to
 * the UI thread to decide whether the text is long enough to search. search sends the request type
 * from the "t" extra and the current box text to UserApi.machineLikes and swaps the result views.
 * The timer field is replaced on every edit and cancelled in onDestroy, so no pending check runs
 * after the screen is destroyed.
 */
package com.telladex.module_my_profit.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.adapter.ItemSearAdapter
import com.telladex.module_my_profit.bean.SearData
import com.telladex.module_my_profit.net.UserApi
import java.util.Timer
import java.util.TimerTask

class EarnSearchAct : UIActivity() {

    /**
     * Request type read from the "t" extra in setListener and sent with every search call.
     */
    var type: String = ""
    /**
     * Holds the single pending debounce task; a cancelled Timer cannot schedule again, so each
     * edit cancels it and creates a new one.
     */
    var timer: Timer = Timer()
    var input: String = ""

    override fun getTitleBarId(): Int {

        return R.id.title_add
    }

    override fun isTitleBarBgWhite(): Boolean {
        return false
    }

    override fun getLayoutResId(): Int {

        return R.layout.earn_search_act
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun setListener() {
        val search_content_tv = findViewById<EditText>(R.id.search_content_tv)
        // AllCaps upper-cases every typed or pasted character, so the query sent by search is
        // always upper case.
        search_content_tv.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
        findViewById<TextView>(R.id.cancel_search).setOnClickListener{
            // Clearing the text counts as an edit, so the watcher runs and, with a length of 0,
            // shows the empty panel after the delay.
            findViewById<EditText>(R.id.search_content_tv).setText("")
        }
        findViewById<RecyclerView>(R.id.recycle_pop).layoutManager = LinearLayoutManager(this)

        type = intent.getStringExtra("t")
        val t1 = intent.getStringExtra("t1")
        // The prefilled value is searched at once; the watcher is attached only further down, so
        // this setText does not also schedule a delayed search.
        if (!TextUtils.isEmpty(t1)) {
            findViewById<ImageView>(R.id.img_empty).visibility = View.GONE
            findViewById<EditText>(R.id.search_content_tv).setText(t1)
            findViewById<EditText>(R.id.search_content_tv).setSelection(t1.length)
            search()

        }
        findViewById<ImageView>(R.id.img_bback).setOnClickListener {
            this.finish()
        }

        findViewById<EditText>(R.id.search_content_tv).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                findViewById<ImageView>(R.id.img_empty).visibility = View.GONE
                // Cancelling before rescheduling means only the last edit in a 700 ms quiet period
                // is checked; typing six characters quickly runs one search, 700 ms after the
                // sixth.
                timer.cancel()
                timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        // TimerTask runs on the timer's background thread, so the view changes and
                        // the search call are posted to the UI thread.
                        runOnUiThread {
                            // Worked cases: "ABC123" (6 chars) searches; "00000123" (8) shows the
                            // empty panel; "0000012345" (10) searches; any text of 5 chars or
                            // fewer shows the empty panel.
                            if (s.length > 5) {//6位以上的认为需要进行搜索
                                if (s.subSequence(0, 5).toString() == "00000") {//如果前五位为00000，说明SN编码需要至少10位，才可以进行搜索
                                    if (s.length >= 10) {
                                        search()
                                    } else {
                                        findViewById<RelativeLayout>(R.id.rel_empty).visibility = View.VISIBLE
                                        findViewById<RecyclerView>(R.id.recycle_pop).visibility = View.GONE

                                    }

                                } else {
                                    search()
                                }

                            } else {
                                findViewById<RelativeLayout>(R.id.rel_empty).visibility = View.VISIBLE
                                findViewById<RecyclerView>(R.id.recycle_pop).visibility = View.GONE
                            }

                        }

                    }

                }, 700)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {


            }

        })
    }

    fun search() {

        // Reads the box when the call is made, not the snapshot the timer saw, so the query is
        // whatever text is current.
        val input = findViewById<EditText>(R.id.search_content_tv).text.toString()
        UserApi.machineLikes(type, input, object : CloudCallBack<SearData>() {
            override fun onStart() {
            }

            override fun onSuccess(t: SearData?) {
                if (t != null) {
                    // A null result leaves the views unchanged; otherwise the list and the empty
                    // panel get opposite visibility, and a new adapter replaces the old one on
                    // every search.
                    findViewById<RecyclerView>(R.id.recycle_pop).visibility = if (t.list.size > 0) View.VISIBLE else View.GONE
                    findViewById<RecyclerView>(R.id.recycle_pop).adapter = ItemSearAdapter(t.list)
                    findViewById<RelativeLayout>(R.id.rel_empty).visibility = if (t.list.size != 0) View.GONE else View.VISIBLE
                }

            }
        })

    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {

    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun receiveEvent(event: Event<*>?) {


    }

    override fun receiveStickyEvent(event: Event<*>?) {

    }

    override fun onViewClick(v: View?) {

    }

    override fun onDestroy() {
        // Stops any scheduled check before the activity's views are torn down.
        timer.cancel()
        super.onDestroy()
    }

}
