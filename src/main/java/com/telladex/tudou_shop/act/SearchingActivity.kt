/*
 * Runs a product search screen with three platform tabs, keyed "tb", "jd" and "pdd", each showing
 * server-supplied hot keywords and a locally stored search history. Each tab's history lives in
 * PrefUtils under its key as one string of keywords joined by "_", newest first; addjd writes to
 * it, and jdAdapter reads it back into tags. init fills the hot-keyword and history flows, and
 * widgetListener wires the tabs, search, back and clear actions. Tapping a hot keyword records it
 * and calls gototudoupage. Typed searches and history taps open SearchResultTwoAct with the
 * keyword in the "SEARCH_KEYWORD" extra.
 */
package com.telladex.tudou_shop.act

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.gyf.barlibrary.ImmersionBar
import com.telladex.lib_net.net.interceptor.CloudCallBack2
import com.telladex.module_my_profit.R
import com.telladex.tudou_shop.gototudoupage
import com.telladex.tudou_shop.bean.HotKeysBean
import com.telladex.tudou_shop.net.ApiTudou
import com.telladex.tudou_shop.net.BaseActivityK
import com.telladex.tudou_shop.net.PrefUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * The screen for typed, hot-keyword and history searches; the companion searchtype records which
 * tab was last chosen.
 */
class SearchingActivity : BaseActivityK() {


    override fun getContentViewId(): Int = R.layout.activity_hot_and_history_search


    /**
     * Releases the ImmersionBar that init set up for this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        ImmersionBar.with(this).destroy()
    }

    override fun init() {
        // searchtype is a companion field that outlives any one screen, so each new screen resets
        // it to "tb" rather than keep the tab a previous instance left.
        searchtype = "tb"
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        // A history section is hidden while its stored string is empty; addjd repeats the same
        // three checks after each change.
        findViewById<LinearLayout>(R.id.rel_tb).visibility = if (PrefUtils.getFromPrefs(this@SearchingActivity, "tb", "") == "") View.GONE else View.VISIBLE
        findViewById<RelativeLayout>(R.id.rel_jd_his).visibility = if (PrefUtils.getFromPrefs(this@SearchingActivity, "jd", "") == "") View.GONE else View.VISIBLE
        findViewById<RelativeLayout>(R.id.rel_pdd).visibility = if (PrefUtils.getFromPrefs(this@SearchingActivity, "pdd", "") == "") View.GONE else View.VISIBLE
        //热门搜索
        ApiTudou.getHomeHotkeys("tb",object : CloudCallBack2<HotKeysBean?>() {
            override fun onStart() {}
            // A null response leaves this flow without an adapter, so no hot keywords appear for
            // that tab.
            override fun onSuccess(t: HotKeysBean?) {
                if (t != null) {
                    // The adapter and the click listener both index t.hotkey by position, so the
                    // tapped tag maps to the bean that produced it.
                    val tagAdapter = getHotKeysTagAdapter(t.hotkey)
                    val hot_key_tl = findViewById<TagFlowLayout>(R.id.hot_key_tl)
                    hot_key_tl.adapter = tagAdapter
                    hot_key_tl.setOnTagClickListener(TagFlowLayout.OnTagClickListener { view, position, parent ->
                        val h= t.hotkey[position]
                        // The keyword is stored in the "tb" history before leaving; addjd also
                        // rebuilds every history flow, so the list is current when the user
                        // returns.
                        addjd(h.keywords,"tb")
                        gototudoupage(h.type,h.keywords,h.keywords,h.platform,"","")
                        true
                    })
                }
            }
        })
        // Same flow as the "tb" request, but for "jd" hot keywords shown in hot_key_tl2.
        ApiTudou.getHomeHotkeys("jd",object : CloudCallBack2<HotKeysBean?>() {
            override fun onStart() {}
            override fun onSuccess(t: HotKeysBean?) {
                if (t != null) {
                    val tagAdapter = getHotKeysTagAdapter(t.hotkey)
                    val hot_key_tl2 = findViewById<TagFlowLayout>(R.id.hot_key_tl2)
                    hot_key_tl2.adapter = tagAdapter
                    hot_key_tl2.setOnTagClickListener(TagFlowLayout.OnTagClickListener { view, position, parent ->
                        val h= t.hotkey[position]
                        addjd(h.keywords,"jd")
                        gototudoupage(h.type,h.keywords,h.keywords,h.platform,"","")
                        true
                    })
                }
            }
        })
        // Same flow again for "pdd" hot keywords shown in flow_hot_pdd.
        ApiTudou.getHomeHotkeys("pdd",object : CloudCallBack2<HotKeysBean?>() {
            override fun onStart() {}
            override fun onSuccess(t: HotKeysBean?) {
                if (t != null) {
                    val tagAdapter = getHotKeysTagAdapter(t.hotkey)
                    val flow_hot_pdd = findViewById<TagFlowLayout>(R.id.flow_hot_pdd)
                    flow_hot_pdd.adapter = tagAdapter
                    flow_hot_pdd.setOnTagClickListener(TagFlowLayout.OnTagClickListener { view, position, parent ->
                        val h= t.hotkey[position]
                        addjd(h.keywords,"pdd")
                        gototudoupage(h.type,h.keywords,h.keywords,h.platform,"","")
                        true
                    })
                }
            }
        })
        //历史搜索 淘宝
        val history_key_tl = findViewById<TagFlowLayout>(R.id.history_key_tl)
        // History tags come straight from the stored string; tapping one opens results but does
        // not call addjd, so the order is unchanged.
        history_key_tl.adapter=jdAdapter("tb")
        // The item is read from whatever adapter is current at click time, because addjd and the
        // clear buttons swap in new adapters after this listener is set.
        history_key_tl.setOnTagClickListener(TagFlowLayout.OnTagClickListener { view, position, parent -> //点击搜索
            startActivity(Intent(this@SearchingActivity, SearchResultTwoAct::class.java).putExtra("SEARCH_KEYWORD", (history_key_tl.adapter as TagAdapter<String>).getItem(position)))
            true
        })
        //历史搜索 京东
        val flow_jd = findViewById<TagFlowLayout>(R.id.flow_jd)
        flow_jd.adapter= jdAdapter("jd")
        flow_jd.setOnTagClickListener(TagFlowLayout.OnTagClickListener { view, position, parent -> //点击搜索
            startActivity(Intent(this@SearchingActivity, SearchResultTwoAct::class.java).putExtra("SEARCH_KEYWORD", (flow_jd.adapter as TagAdapter<String>).getItem(position)))
            true
        })
        //历史搜索 拼多多
        val flow_pdd = findViewById<TagFlowLayout>(R.id.flow_pdd)
        flow_pdd.adapter= jdAdapter("pdd")
        flow_pdd.setOnTagClickListener(TagFlowLayout.OnTagClickListener { view, position, parent -> //点击搜索
            startActivity(Intent(this@SearchingActivity, SearchResultTwoAct::class.java).putExtra("SEARCH_KEYWORD", (flow_pdd.adapter as TagAdapter<String>).getItem(position)))
            true
        })
    }

    /*add to search history*/
    fun addjd(word : String,type :String){
        // Reads the stored history for the given tab key, with "" when nothing is stored yet.
        val ori_history:String? =PrefUtils.getFromPrefs(this@SearchingActivity,type,"")
        var is_new_key = true
        // Splitting "" yields a single empty piece, and every saved string ends with "_", so the
        // list always contains "" and an empty word is never added.
        val split = ori_history!!.split("_")
        // The scan covers every piece without stopping, and any exact match marks the word as
        // already present.
        for (item in split) {
            if (item.equals(word)){
                is_new_key = false
            }
        }
        // New words go in front and existing ones keep their place: with "shoe_bag_" stored, "hat"
        // gives "hat_shoe_bag_", while "bag" leaves it unchanged.
        if (is_new_key){
            val newhistory =word +"_"+ori_history
            PrefUtils.saveToPrefs(this@SearchingActivity,type,newhistory)
        }

        // All three flows are rebuilt because the caller may pass any of the three keys, and each
        // adapter copies its list from prefs when built.
        findViewById<TagFlowLayout>(R.id.history_key_tl).adapter=jdAdapter("tb")
        findViewById<TagFlowLayout>(R.id.flow_jd).adapter= jdAdapter("jd")
        findViewById<TagFlowLayout>(R.id.flow_pdd).adapter= jdAdapter("pdd")

        // Re-runs the visibility rule from init so a section that was empty appears once it gains
        // its first entry.
        findViewById<LinearLayout>(R.id.rel_tb).visibility = if (PrefUtils.getFromPrefs(this@SearchingActivity, "tb", "") == "") View.GONE else View.VISIBLE
        findViewById<RelativeLayout>(R.id.rel_jd_his).visibility = if (PrefUtils.getFromPrefs(this@SearchingActivity, "jd", "") == "") View.GONE else View.VISIBLE
        findViewById<RelativeLayout>(R.id.rel_pdd).visibility = if (PrefUtils.getFromPrefs(this@SearchingActivity, "pdd", "") == "") View.GONE else View.VISIBLE
    }


    override fun widgetListener() {
        // Enter is turned into a tap on search_btn, so typed and tapped searches share one path.
        findViewById<EditText>(R.id.keyword_et).setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(p0: View?, p1: Int, event: KeyEvent?): Boolean {
                // Only the key-down event acts; otherwise one Enter press would also fire on
                // key-up and search twice.
                if (event != null && event.action == KeyEvent.ACTION_DOWN) {
                    when (p1) {
                        KeyEvent.KEYCODE_ENTER -> {
                            findViewById<TextView>(R.id.search_btn).performClick()
                            return true
                        }

                    }
                }
                // Other keys return false so the EditText still handles normal typing.
                return false
            }
        }
        )


        // Selecting tab a shows its indicator and content, darkens its label, greys the others and
        // sets searchtype to "tb"; the next two listeners mirror this for "jd" and "pdd".
        findViewById<LinearLayout>(R.id.lin_a).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                findViewById<View>(R.id.view_a).visibility = View.VISIBLE
                findViewById<View>(R.id.view_b).visibility = View.INVISIBLE
                findViewById<View>(R.id.view_c).visibility = View.INVISIBLE
                findViewById<View>(R.id.layout_a).visibility = View.VISIBLE
                findViewById<View>(R.id.layout_b).visibility = View.GONE
                findViewById<View>(R.id.layout_c).visibility = View.GONE
                findViewById<TextView>(R.id.txt_a).setTextColor(Color.parseColor("#333333"))
                findViewById<TextView>(R.id.txt_b).setTextColor(Color.parseColor("#999999"))
                findViewById<TextView>(R.id.txt_c).setTextColor(Color.parseColor("#999999"))
                searchtype="tb"
            }
        })
        // Tab b: same switch as tab a, but for "jd".
        findViewById<LinearLayout>(R.id.lin_b).setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    findViewById<View>(R.id.view_a).visibility = View.INVISIBLE
                    findViewById<View>(R.id.view_b).visibility = View.VISIBLE
                    findViewById<View>(R.id.view_c).visibility = View.INVISIBLE
                    findViewById<View>(R.id.layout_a).visibility = View.GONE
                    findViewById<View>(R.id.layout_b).visibility = View.VISIBLE
                    findViewById<View>(R.id.layout_c).visibility = View.GONE
                    findViewById<TextView>(R.id.txt_a).setTextColor(Color.parseColor("#999999"))
                    findViewById<TextView>(R.id.txt_b).setTextColor(Color.parseColor("#333333"))
                    findViewById<TextView>(R.id.txt_c).setTextColor(Color.parseColor("#999999"))
                    searchtype="jd"
                }
            })


        // Tab c: same switch as tab a, but for "pdd".
        findViewById<LinearLayout>(R.id.lin_c).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                findViewById<View>(R.id.view_a).visibility = View.INVISIBLE
                findViewById<View>(R.id.view_b).visibility = View.INVISIBLE
                findViewById<View>(R.id.view_c).visibility = View.VISIBLE
                findViewById<View>(R.id.layout_a).visibility = View.GONE
                findViewById<View>(R.id.layout_b).visibility = View.GONE
                findViewById<View>(R.id.layout_c).visibility = View.VISIBLE
                findViewById<TextView>(R.id.txt_a).setTextColor(Color.parseColor("#999999"))
                findViewById<TextView>(R.id.txt_b).setTextColor(Color.parseColor("#999999"))
                findViewById<TextView>(R.id.txt_c).setTextColor(Color.parseColor("#333333"))
                searchtype="pdd"
            }
        })

        //清除输入
        findViewById<ImageView>(R.id.img_clear).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<EditText>(R.id.keyword_et).setText("")
            }
        })

        //返回 finish
        findViewById<LinearLayout>(R.id.view_left).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //收起键盘
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Hides the keyboard using the focused view's token, or the token of a new View
                // when nothing has focus.
                imm.hideSoftInputFromWindow(currentFocus?.windowToken ?: View(this@SearchingActivity).windowToken, 0)
                //finish
                finish()
            }
        })


        //点击搜索
        findViewById<TextView>(R.id.search_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The result screen opens with the raw field text, even when it is empty.
                startActivity(Intent(this@SearchingActivity, SearchResultTwoAct::class.java).putExtra("SEARCH_KEYWORD", findViewById<EditText>(R.id.keyword_et).text.toString()))
                // The history key comes from which indicator is visible (0 is View.VISIBLE):
                // view_b means "jd", view_c means "pdd", and anything else falls back to "tb".
                // searchtype is not read here.
                if (findViewById<View>(R.id.view_b).visibility==0){
                    addjd(findViewById<EditText>(R.id.keyword_et).text.toString(),"jd")
                }else if(findViewById<View>(R.id.view_c).visibility==0){
                    addjd(findViewById<EditText>(R.id.keyword_et).text.toString(),"pdd")
                }else{
                    addjd(findViewById<EditText>(R.id.keyword_et).text.toString(),"tb")
                }
            }
        })

        //点击清除历史搜索 淘宝
        findViewById<ImageView>(R.id.history_clear_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Writing "" empties the history: jdAdapter then filters out the lone empty piece
                // and returns no tags.
                PrefUtils.saveToPrefs(this@SearchingActivity,"tb","")
                findViewById<LinearLayout>(R.id.rel_tb).visibility =View.GONE
                findViewById<TagFlowLayout>(R.id.history_key_tl).adapter=jdAdapter("tb")
            }
        })


        //点击清除历史搜索 京东
        findViewById<ImageView>(R.id.history_clear_jd).setOnClickListener(object : View.OnClickListener {
                // Clears the "jd" history in the same way as the "tb" clear above.
                override fun onClick(v: View?) {
                    PrefUtils.saveToPrefs(this@SearchingActivity,"jd","")
                    findViewById<RelativeLayout>(R.id.rel_jd_his).visibility =View.GONE
                    findViewById<TagFlowLayout>(R.id.flow_jd).adapter= jdAdapter("jd")
                }
            })


        //点击清除历史搜索 拼多多
        findViewById<ImageView>(R.id.history_clear_pdd).setOnClickListener(object : View.OnClickListener {
                // Clears the "pdd" history the same way; here the adapter is rebuilt before the
                // section is hidden, but both steps always run.
                override fun onClick(v: View?) {
                    PrefUtils.saveToPrefs(this@SearchingActivity,"pdd","")
                    findViewById<TagFlowLayout>(R.id.flow_pdd).adapter= jdAdapter("pdd")
                    findViewById<RelativeLayout>(R.id.rel_pdd).visibility =View.GONE
                }
            })
    }

    companion object {
        /**
         * Shared by every instance of this screen; init resets it to "tb" and the tab listeners
         * set it to their key.
         */
        var searchtype :String="tb"
    }


    fun getHotKeysTagAdapter( hotkey:List<HotKeysBean.HotkeyBean>): TagAdapter<String> {
        // Only keywords become tag data; getView looks up the colour by the same position in
        // hotkey, so the two lists must stay aligned.
        val datas = hotkey.map { it.keywords }
        return object : TagAdapter<String>(datas) {
            override fun getView(parent: FlowLayout, position: Int, t: String): TextView? {
                val tvTitle = View.inflate(this@SearchingActivity, R.layout.item_search_key_tag, null) as TextView
                // A null or empty colour keeps the layout's default text colour; any other value
                // goes to Color.parseColor, which throws IllegalArgumentException for a string it
                // cannot parse.
                if (!TextUtils.isEmpty(hotkey[position].color)) {
                    tvTitle.setTextColor(Color.parseColor(hotkey[position].color))
                }
                tvTitle.text = t
                return tvTitle
            }
        }
    }

    /**
     * Builds tags from the stored string, dropping empty pieces: "hat_shoe_" becomes ["hat",
     * "shoe"], newest first, and "" becomes an empty list.
     */
    private fun jdAdapter(k: String): TagAdapter<String> = object : TagAdapter<String>(PrefUtils.getFromPrefs(this@SearchingActivity,k,"").split("_").filter { it != ""}) {
        override fun getView(parent: FlowLayout, position: Int, t: String): TextView? {
            val tvTitle = View.inflate(this@SearchingActivity, R.layout.item_search_key_tag, null) as TextView
            tvTitle.text = t
            return tvTitle
        }
    }
}
