/*
 * Shows the search results for a keyword from the starting Intent as a paged list, and opens the
 * goods detail for a tapped row. The keyword is read once in init and sent with every request. The
 * first page loads at once, and each load-more asks for the page after the last one shown. Every
 * answer goes through showPage, and the page counter moves only when showPage returns true.
 */
package com.telladex.tudou_shop.act

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.telladex.lib_net.net.interceptor.CloudCallBack2
import com.telladex.module_my_profit.R
import com.telladex.tudou_shop.adapter.SingleAdapter
import com.telladex.tudou_shop.bean.HomeRecommendList
import com.telladex.tudou_shop.bean.SelectionProductBean
import com.telladex.tudou_shop.net.ApiTudou
import com.telladex.tudou_shop.net.BaseActivityK
import com.telladex.module_my_profit.showPage

/**
 * Goods matching the keyword in "SEARCH_KEYWORD", page by page; a row opens the goods detail.
 */
class SearchResultTwoAct : BaseActivityK() {
    private val adapter = SingleAdapter(ArrayList())
    private var page = 1
    private var keyword = ""

    override fun getContentViewId() = R.layout.search_result_two

    override fun init() {
        // A missing extra becomes an empty keyword, which is still sent with each request.
        keyword = intent.getStringExtra("SEARCH_KEYWORD") ?: ""
        findViewById<TextView>(R.id.txt_keyword).text = keyword
        findViewById<RecyclerView>(R.id.recycle_result).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycle_result).adapter = adapter
        // A tapped row's item is cast to SelectionProductBean, and its itemid and platform go to
        // the detail screen under the extra keys "GOODS_ID" and "platform_ID".
        adapter.setOnItemClickListener { a, _, position ->
            val goods = a.getItem(position) as SelectionProductBean
            startActivity(Intent(this, GoodsDetailsActivity::class.java).putExtra("GOODS_ID", goods.itemid).putExtra("platform_ID", goods.platform))
        }
        load(1)
    }

    override fun widgetListener() {
        findViewById<LinearLayout>(R.id.view_left).setOnClickListener { finish() }
        findViewById<TwinklingRefreshLayout>(R.id.refresh_result).setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) = load(page + 1)
        })
    }

    private fun load(p: Int) {
        ApiTudou.getRecommendList(p.toString(), keyword, object : CloudCallBack2<HomeRecommendList>() {
            override fun onSuccess(t: HomeRecommendList?) {
                // page is set to p only when showPage accepts the answer. For example, with page
                // at 1 a load-more calls load(2); if that answer is rejected or never arrives,
                // page stays 1 and the next load-more asks for page 2 again.
                if (showPage(adapter, p, t?.data, findViewById(R.id.refresh_result), findViewById(R.id.txt_result_none))) page = p
            }
        })
    }
}
