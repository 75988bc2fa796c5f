/*
 * Lets the user type a keyword or pick a past one. When the "type" extra is "order", it opens
 * SearchOrderActivity with that keyword. History is kept in preferences under the type key as one
 * string of words joined by "_", newest first. addjd prepends new words, jdAdapter splits the
 * string back into tags, and the clear button writes an empty string. After each change, and in
 * onResume, the TagFlowLayout gets a fresh adapter rebuilt from preferences, so words saved by
 * SearchOrderActivity under "order" appear on return.
 */
package com.telladex.tudou_shop.act

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.gyf.barlibrary.ImmersionBar
import com.telladex.module_my_profit.R
import com.telladex.tudou_shop.net.BaseActivityK
import com.telladex.tudou_shop.net.PrefUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class OrderSearchingActivity : BaseActivityK() {
    private val contentViewId = R.layout.order_search_act
    /**
     * Serves as both the preference key for the history string and the switch for navigation. Only
     * "order" launches a search screen.
     */
    var type: String = ""
    override fun getContentViewId(): Int {
        return contentViewId
    }

    override fun onDestroy() {
        super.onDestroy()
        ImmersionBar.with(this).destroy()
    }

    // 搜索历史记录
    override fun init() {
        type = intent.getStringExtra("type")
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        val jdTagAdapter = jdAdapter(type)
        val historyKeyTl = findViewById<TagFlowLayout>(R.id.history_key_tl)
        historyKeyTl.adapter = jdTagAdapter
        // Returning true marks the tap as handled. A history tap opens the order search but,
        // unlike the search button, does not save the word again.
        historyKeyTl.setOnTagClickListener { view, position, parent ->
            if (type == "order") {
                startActivity(Intent(this, SearchOrderActivity::class.java).putExtra("key",  historyKeyTl.adapter.getItem(position) as String))
            }
            true
        }
    }

    override fun widgetListener() {
        // Enter is forwarded to the search button only on key-down, so one key press triggers one
        // search instead of two.
        findViewById<EditText>(R.id.keyword_et).setOnKeyListener { _, keyCode, event ->
            return@setOnKeyListener if (event != null && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                findViewById<TextView>(R.id.search_btn).performClick()
                true
            } else {
                false
            }
        }
        findViewById<LinearLayout>(R.id.view_left).setOnClickListener {
            // Hides the keyboard before closing. When nothing has focus, a new View supplies the
            // token, so the call needs no null check.
            val im = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(
                (currentFocus ?: View(this)).windowToken,
                0
            )
            finish()
        }
        findViewById<TextView>(R.id.search_btn).setOnClickListener {
            if (type == "order") {
                startActivity(Intent(this, SearchOrderActivity::class.java).putExtra("key", findViewById<EditText>(R.id.keyword_et).text.toString()))
            }
            // The word is saved to history even when type is not "order", so other types still
            // collect history without navigating anywhere.
            addjd(findViewById<EditText>(R.id.keyword_et).text.toString(), type)
        }
        findViewById<TextView>(R.id.history_clear_tv).setOnClickListener {
            // The empty string this writes becomes an empty tag list once jdAdapter filters out
            // blank pieces.
            PrefUtils.saveToPrefs(this, type, "")
            val jdTagAdapter = jdAdapter(type)
            val historyKeyTl = findViewById<TagFlowLayout>(R.id.history_key_tl)
            historyKeyTl.adapter = jdTagAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        val jdTagAdapter = jdAdapter(type)
        val historyKeyTl = findViewById<TagFlowLayout>(R.id.history_key_tl)
        historyKeyTl.adapter = jdTagAdapter
    }

    /**
     * Puts word at the front of the history only if no entry matches it exactly. For example,
     * history "b_a" plus "c" becomes "c_b_a", while "a" leaves it unchanged. An empty word on a
     * non-empty history is stored as a leading "_", which jdAdapter later drops.
     */
    private fun addjd(word: String, type: String) {
        val workStr = PrefUtils.getFromPrefs(this, type, "")
        var isnoword: Boolean = true
        workStr.split("_").forEach {
            if (it == word)
                isnoword = false
        }
        if (isnoword) {
            PrefUtils.saveToPrefs(this, type, (word + "_" + workStr))
        }
        val jdTagAdapter = jdAdapter(type)
        val historyKeyTl = findViewById<TagFlowLayout>(R.id.history_key_tl)
        historyKeyTl.adapter = jdTagAdapter
    }

    private fun jdAdapter(k: String): TagAdapter<String> {
        val workStr = PrefUtils.getFromPrefs(this, k, "")
        // Blank pieces, from an empty preference or a leading "_", are removed. For example,
        // "c_b_a" gives the tags c, b, a in that order.
        val tab = workStr.split("_").filter { it != "" }
        return object : TagAdapter<String>(tab) {

            override fun getView(parent: FlowLayout?, position: Int, t: String): TextView {
                val tv = View.inflate(this@OrderSearchingActivity, R.layout.item_search_key_tag, null) as TextView
                tv.text = t
                return tv
            }
        }
    }
}
