/*
 * Shows order search results by hosting one AllOrderFragment in search mode. The incoming "key"
 * extra fills the input box and is set on the fragment before the fragment is added. Each later
 * search reuses that same fragment instance: it sets the new keyword, calls search(), and records
 * the word in the "order" history that OrderSearchingActivity lists.
 */
package com.telladex.tudou_shop.act

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.gyf.barlibrary.ImmersionBar
import com.telladex.module_my_profit.R
import com.telladex.tudou_shop.fragments.AllOrderFragment
import com.telladex.tudou_shop.net.BaseActivityK
import com.telladex.tudou_shop.net.PrefUtils

class SearchOrderActivity : BaseActivityK() {


    private val contentViewId = R.layout.search_order

    override fun getContentViewId(): Int {
        return contentViewId
    }

    override fun onDestroy() {
        super.onDestroy()
        ImmersionBar.with(this).destroy()
    }

    override fun init() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        val fragment = AllOrderFragment()
        val bundle = Bundle()
        // The fragment gets an empty type with search set to true. setKeyword runs before the
        // transaction commits, so the keyword is already in place when the fragment is attached.
        bundle.putString("type", "")
        bundle.putBoolean("search", true)
        val key = intent.getStringExtra("key")
         findViewById<EditText>(R.id.keyword_et).setText(key)
        // Places the cursor at the end of the prefilled keyword.
        findViewById<EditText>(R.id.keyword_et).setSelection(key.length)
        fragment.setKeyword(key)
        fragment.arguments = bundle
        supportFragmentManager.beginTransaction()
            .add(R.id.lin_order_a, fragment)
            .commit()

        findViewById<TextView>(R.id.search_btn).setOnClickListener {
            val key= findViewById<EditText>(R.id.keyword_et).text.toString()
            fragment.setKeyword(key)
            fragment.search()
            // Saving under "order" shares this history with OrderSearchingActivity when it is
            // opened with type "order".
            addjd(key, "order")
            val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(
                (currentFocus ?: View(this)).windowToken,
                0
            )
        }
    }

    /**
     * Uses the same prepend-if-absent rule as OrderSearchingActivity.addjd but refreshes no tag
     * list, because this screen shows none. OrderSearchingActivity rebuilds its list in onResume
     * when the user returns.
     */
    private fun addjd(word: String, type: String) {
        val workStr = PrefUtils.getFromPrefs(this@SearchOrderActivity, type, "")
        var isnoword: Boolean = true
        workStr.split("_").forEach {
            if (it.equals(word))
                isnoword = false

        }
        if (isnoword)
            PrefUtils.saveToPrefs(this, type, (word + "_" + workStr))
    }

    override fun widgetListener() {
        findViewById<LinearLayout>(R.id.view_left).setOnClickListener {
            finish()
        }
    }

}
