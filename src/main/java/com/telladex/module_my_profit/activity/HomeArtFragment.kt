/*
 * Builds the article tab from three server calls. initData fetches the link-image row and the
 * category list. Adding the categories as tabs selects the first one. Each tab selection,
 * pull-to-refresh or load-more calls artlist with the current category and page. artlist appends
 * the reply to items, which the centre adapter displays directly, and clears items first when page
 * 1 was asked for.
 */
package com.telladex.module_my_profit.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.solrevex.lib_cloudbase.base.UIFragment
import com.solrevex.lib_cloudbase.event.Event
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.adapter.ArtCenterAdapter
import com.telladex.module_my_profit.adapter.ArtTopAdapter
import com.telladex.module_my_profit.bean.ArtItemData
import com.telladex.module_my_profit.bean.ArtTitleData
import com.telladex.module_my_profit.net.UserApi
import com.telladex.module_my_profit.pop.bean.HomeData

/**
 * The "discover" tab: a row of link images, the article categories as tabs, and the selected
 * category's articles, paged by pull-to-refresh and load-more.
 */
class HomeArtFragmentKt : UIFragment() {
    /**
     * Shared with centerAdapter, which is built on this same list, so changes here show after
     * notifyDataSetChanged.
     */
    private val items = ArrayList<ArtItemData.ListBean>()
    private lateinit var centerAdapter: ArtCenterAdapter
    /**
     * Category id of the selected tab, taken from its tag.
     */
    private var cateid = ""
    private var page = 1

    override fun getLayoutId() = R.layout.home_art_kt

    override fun getTitleBarId() = 0

    override fun isRegisterEventBus() = false

    override fun receiveEvent(event: Event<*>?) {
    }

    override fun receiveStickyEvent(event: Event<*>?) {
    }

    override fun onViewClick(v: View?) {
    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.recycle_art_top).layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        centerAdapter = ArtCenterAdapter(items, resources.displayMetrics.widthPixels)
        val list = requireView().findViewById<RecyclerView>(R.id.recycle_art)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = centerAdapter
    }

    override fun initListener() {
        requireView().findViewById<TabLayout>(R.id.tab_art).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tag must be a String; initData sets it from each category's term_id.
                cateid = tab.tag as String
                page = 1
                artlist()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        requireView().findViewById<TwinklingRefreshLayout>(R.id.refresh_art).setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                page = 1
                artlist()
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {
                // page moves on before the request, and artlist captures the new value.
                page++
                artlist()
            }
        })
    }

    override fun initData() {
        UserApi.getdolist("arc", object : CloudCallBack<HomeData>() {
            override fun onSuccess(homeData: HomeData?) {
                // Null when the reply comes after the view is gone.
                val top = view?.findViewById<RecyclerView>(R.id.recycle_art_top) ?: return
                val banner = homeData?.list?.banner
                top.visibility = if (banner.isNullOrEmpty()) View.GONE else View.VISIBLE
                // The row is hidden when there are no link images.
                if (!banner.isNullOrEmpty()) top.adapter = ArtTopAdapter(banner)
            }
        })
        UserApi.arttitlelists(object : CloudCallBack<ArtTitleData>() {
            override fun onSuccess(data: ArtTitleData?) {
                val tabs = view?.findViewById<TabLayout>(R.id.tab_art) ?: return
                // Clearing first keeps tabs from doubling if the categories load again. The first
                // tab added to an empty TabLayout is selected, which fires onTabSelected and the
                // first article load.
                tabs.removeAllTabs()
                data?.cates?.forEach { tabs.addTab(tabs.newTab().setText(it.name).setTag(it.term_id)) }
            }
        })
    }

    private fun artlist() {
        // The page asked for is captured, so a reply decides whether to clear by the page it
        // requested, even if page changed while the request was in flight.
        val askedPage = page
        UserApi.artlists(cateid, askedPage.toString(), object : CloudCallBack<ArtItemData>() {
            override fun onSuccess(data: ArtItemData?) {
                if (view == null) return
                if (askedPage == 1) items.clear()
                data?.list?.forEach {
                    it.pics.clear()
                    it.photo?.let { photos -> it.pics.addAll(photos) }
                    it.showfour.clear()
                    if (it.pics.isNotEmpty()) {
                        it.mainpic = it.pics[0]
                        // The first photo becomes mainpic and up to the next four go to showfour:
                        // 7 photos give pics[1..4], and 1 photo gives none.
                        it.showfour.addAll(it.pics.subList(1, minOf(5, it.pics.size)))
                    }
                    items.add(it)
                }
                centerAdapter.notifyDataSetChanged()
            }

            // Stops both indicators, whichever gesture started the request.
            override fun onCompleted() {
                val refresh = view?.findViewById<TwinklingRefreshLayout>(R.id.refresh_art) ?: return
                refresh.finishRefreshing()
                refresh.finishLoadmore()
            }
        })
    }
}
