/*
 * Builds the home screen from server data. initData fetches a splash payload that may open an ad
 * or update dialog, preloads city and bank lists, loads the home list and requests header
 * messages. homedata fills a top banner, a five-column menu grid, a middle banner, a two-column
 * tip grid and up to three optional module sections; pull-to-refresh calls it again. onResume
 * calls moneyData, which shows and loads the profit panel only when a per-user preference is "1".
 * The network callbacks check for a view or context before touching the UI, because a reply can
 * arrive after the fragment has lost them.
 */
package com.telladex.module_my_profit.activity

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.solrevex.lib_cloudbase.base.UIFragment
import com.solrevex.lib_cloudbase.event.Event
import com.telladex.lib_datas.bean.MyProfitDataBean
import com.telladex.lib_datas.shared.UserManager
import com.telladex.lib_net.DoData
import com.telladex.lib_net.SplashData
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.lib_net.public_api.AddrHelper
import com.telladex.lib_net.public_api.BanksHelper
import com.telladex.lib_net.public_api.UserApi
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.adapter.ProAdAdapter
import com.telladex.module_my_profit.adapter.TipAdAdapter
import com.telladex.module_my_profit.dp2px2
import com.telladex.module_my_profit.pop.ShowAdDialog
import com.telladex.module_my_profit.pop.ShowUpdateDialog
import com.telladex.module_my_profit.pop.bean.HomeData
import com.telladex.tudou_shop.net.PrefUtils
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.youth.banner.Banner

import kotlin.jvm.internal.Ref

open class HomeFragmentKt : UIFragment() {

    
    /**
     * The hooks here give the layout, 0 for no title bar and true for event-bus registration; both
     * event receivers ignore what they get.
     */
    override fun getLayoutId() =R.layout.home_layout_kt

    override fun getTitleBarId() =  0

    override fun isRegisterEventBus()= true

    override fun receiveEvent(event: Event<*>?) {

    }

    override fun receiveStickyEvent(event: Event<*>?) {

    }

    override fun initView() {
    }

    override fun onViewClick(v: View?) {

    }

    override fun initListener() {

        var img_gotomanager  = requireView().findViewById<ImageView>(R.id.img_gotomanager)
        // The manager shortcut needs both flags: isagent must be the string "1" and isslt the
        // number 1, otherwise the button is removed from layout.
        img_gotomanager.visibility =if( UserManager.getInstance().readUserInfo().isagent == "1"&&
                UserManager.getInstance().readUserInfo().isslt == 1 )
        View.VISIBLE else View.GONE
        img_gotomanager.setOnClickListener {

        startActivity(Intent(activity,DailiManagerAct::class.java));
        }

        requireView().findViewById<ImageView>(R.id.message_center).setOnClickListener(MessageCenterClickListener());
        // The 5dp spacing is turned into pixels once here and the decoration below reads it for
        // every item.
        var ef= Ref.IntRef()
        ef.element = requireContext().dp2px2(5)
        requireView().findViewById<RecyclerView>(R.id.recycle_tip).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)

                // In the two-column tip grid, even positions get 5dp on the right and odd
                // positions 5dp on the left, so neighbours end up 10dp apart (position 0 gets
                // right=5dp, position 1 gets left=5dp). A position of -1 gives -1 % 2 == -1 in
                // Kotlin, so neither branch runs and it gets no offset.
                var posit =  parent.getChildLayoutPosition(view)
                if(posit% 2==0){
                    outRect.right=ef.element
                }else if(posit%2==1){
                    outRect.left=ef.element
                }
            }
        })
        // A refresh only reloads the home list; homedata's reply is what calls finishRefreshing to
        // stop the spinner.
        requireView().findViewById<TwinklingRefreshLayout>(R.id.refreshview).setOnRefreshListener(object :RefreshListenerAdapter(){
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                super.onRefresh(refreshLayout)
                homedata()
            }
        });
    }

    override fun initData() {
        //开屏广告
        UserApi.getSplashAd(object : CloudCallBack<SplashData>() {
            override fun onSuccess(splashData: SplashData?) {
                // The reply can arrive after the fragment has detached, so a null context skips
                // both dialogs. The ad dialog and the update dialog are checked separately, so
                // both can open.
                if(splashData!=null&&context!=null){
                    if(splashData.alerts!=null){
                        ShowAdDialog(requireContext(),splashData.alerts!!).show()
                    }
                    // The update dialog opens only when isupdate is exactly the string "1"; any
                    // other value, or a missing version, shows nothing.
                    if(splashData.version!=null&&splashData.version.isupdate=="1"){
                        ShowUpdateDialog(requireContext(),splashData.version.upurl,splashData.version.imgurl).show()
                    }
                }
            }
        })
        AddrHelper.loadCitys();
        BanksHelper.loadBanks()
        homedata();
        // The fragment itself is passed in so the callback can reach its views when the header
        // messages arrive.
        com.telladex.module_my_profit.net.UserApi.getHeadMsg2(HeadMsgCallBack(this))
    }

    override fun onResume() {
        super.onResume()

        // The profit panel reloads on every resume, so a preference changed on another screen
        // takes effect when the user comes back.
        moneyData();
    }

    fun moneyData(){
        // The flag is stored per user under the current userCid with default "0", so a user with
        // no stored value gets the hidden panel and no request.
        var ss=PrefUtils.getFromPrefs(requireContext(),UserManager.getInstance().userCid,"0")
        var lintrae=requireView().findViewById<LinearLayout>(R.id.lin_tran_view)
        // Visibility is set before the request, so a hidden panel is never filled and a shown one
        // appears at once with its old text until the reply lands.
        lintrae.visibility=if(ss=="1") View.VISIBLE else View.GONE
        if (ss=="1") {
            com.telladex.module_my_profit.net.UserApi.getMyProfitDatas(object :CloudCallBack<MyProfitDataBean>() {
                override fun onStart() {

                }

                override fun onSuccess(dataBean: MyProfitDataBean) {
                    // The view may already be destroyed when the reply arrives, so the update
                    // stops there, as it does when data is missing.
                    if(dataBean?.data==null||view==null)
                        return

                    // The amounts are shown exactly as the server sends them, after a yuan sign,
                    // with no formatting.
                    requireView().findViewById<TextView>(R.id.m_profit_num).text="￥"+dataBean?.data!!.mearnings
                    requireView().findViewById<TextView>(R.id.t_profit_num).text="￥"+dataBean?.data!!.IncomeToday
                    requireView().findViewById<TextView>(R.id.txt_yesterday_income).text="￥"+dataBean?.data!!.IncomeYester
                }
            })
        }
    }

    fun homedata(){
        com.telladex.module_my_profit.net.UserApi.getdolist("index",object :CloudCallBack<HomeData>(){
            override fun onSuccess(homeData: HomeData?) {
                // This guard comes before finishRefreshing because that call needs the view.
                if(view==null)
                    return
                requireView().findViewById<TwinklingRefreshLayout>(R.id.refreshview).finishRefreshing()


                // When list is null, only the refresh spinner is stopped and all sections keep
                // what they showed before.
                if(homeData!=null&&homeData.list!=null){

                    topbann(homeData?.list!!.banner)
                    // Nested scrolling is turned off so the grid does not scroll on its own inside
                    // the page.
                    requireView().findViewById<RecyclerView>(R.id.recycle_memu).setNestedScrollingEnabled(false)
                    requireView().findViewById<RecyclerView>(R.id.recycle_memu).layoutManager = GridLayoutManager(requireContext(), 5)
                    // The menu is capped to fit the five-column grid: 8 items give the first 5
                    // (indices 0–4), and 5 or fewer are shown as they are.
                    var showitems= if(homeData.list!!.menu.size>5)
                         homeData.list!!.menu.subList(0, 5)
                    else
                        homeData.list!!.menu
                    requireView().findViewById<RecyclerView>(R.id.recycle_memu).adapter=ProAdAdapter(showitems)

                    showbann(homeData.list.mbanner)
                    requireView().findViewById<RecyclerView>(R.id.recycle_tip).setNestedScrollingEnabled(false)
                    requireView().findViewById<RecyclerView>(R.id.recycle_tip).layoutManager = GridLayoutManager(requireContext(), 2)
                    requireView().findViewById<RecyclerView>(R.id.recycle_tip).adapter=TipAdAdapter(homeData.list.tip)

                    // A module section is shown only when it has more than one entry. The first
                    // entry whose val is "headimg" supplies the header image and the rest fill the
                    // two-column grid; for example, 5 entries with one headimg give a header and 4
                    // tiles. With no headimg entry, Glide is given a null URL.
                    if(homeData.list.module_1!=null&&homeData.list.module_1.size>1){
                        requireView().findViewById<LinearLayout>(R.id.lin_model1).visibility= View.VISIBLE
                        var headdata = homeData.list.module_1.filter {
                            it.`val`=="headimg"
                        }
                        Glide.with(requireView().findViewById<ImageView>(R.id.img_one).context)
                            .load(headdata.firstOrNull()?.imgsrc).into(requireView().findViewById<ImageView>(R.id.img_one))
                        requireView().findViewById<RecyclerView>(R.id.recycle_model_one).setNestedScrollingEnabled(false)
                        requireView().findViewById<RecyclerView>(R.id.recycle_model_one).layoutManager = GridLayoutManager(requireContext(), 2)
                        requireView().findViewById<RecyclerView>(R.id.recycle_model_one).adapter = TipAdAdapter(
                            homeData.list.module_1.filter {
                                it.`val` != "headimg"
                            })
                        }else
                    requireView().findViewById<LinearLayout>(R.id.lin_model1).visibility= View.GONE
                    // Second module, same rule as the first: at least two entries, header taken
                    // from the first "headimg" entry, grid filled with the rest.
                    if(homeData.list.module_2!=null&&homeData.list.module_2.size>1){
                        requireView().findViewById<LinearLayout>(R.id.lin_model2).visibility= View.VISIBLE
                        var headdata = homeData.list.module_2.filter {
                            it.`val`=="headimg"
                        }

                        Glide.with(requireView().findViewById<ImageView>(R.id.img_two).context)
                            .load(headdata.firstOrNull()?.imgsrc).into(requireView().findViewById<ImageView>(R.id.img_two))
                        requireView().findViewById<RecyclerView>(R.id.recycle_model_two).setNestedScrollingEnabled(
                            false
                        )
                        requireView().findViewById<RecyclerView>(R.id.recycle_model_two).layoutManager =
                            GridLayoutManager(requireContext(), 2)
                        requireView().findViewById<RecyclerView>(R.id.recycle_model_two).adapter = TipAdAdapter(
                            homeData.list.module_2.filter {
                                it.`val` != "headimg"
                            })

                        }else
                        requireView().findViewById<LinearLayout>(R.id.lin_model2).visibility= View.GONE
                    // Third module, same rule again, using its own header image and grid.
                    if(homeData.list.module_3!=null&&homeData.list.module_3.size>1){
                        requireView().findViewById<LinearLayout>(R.id.lin_model3).visibility= View.VISIBLE
                        var headdata = homeData.list.module_3.filter {
                            it.`val`=="headimg"
                         }

                        Glide.with(requireView().findViewById<ImageView>(R.id.img_three).context)
                            .load(headdata.firstOrNull()?.imgsrc).into(requireView().findViewById<ImageView>(R.id.img_three))
                        requireView().findViewById<RecyclerView>(R.id.recycle_model_three).setNestedScrollingEnabled(
                            false
                        )
                        requireView().findViewById<RecyclerView>(R.id.recycle_model_three).layoutManager =
                            GridLayoutManager(requireContext(), 2)
                        requireView().findViewById<RecyclerView>(R.id.recycle_model_three).adapter = TipAdAdapter(
                            homeData.list.module_3.filter {
                                it.`val` != "headimg"
                            })
                        }else
                        requireView().findViewById<LinearLayout>(R.id.lin_model3).visibility= View.GONE
                }

            }
        })
    }

    /**
     * The top banner shows only when the list has at least one item. Its first image is fetched as
     * a bitmap and handed to TopBannerTarget together with the banner, this fragment and the full
     * list, and clicks go to TopBannerListener with the same list.
     */
    fun topbann(list:List<DoData>?){
        if(list!=null&&list.size>0) {
            requireView().findViewById<Banner>(R.id.banner_top).visibility= View.VISIBLE
            var banner=requireView().findViewById<Banner>(R.id.banner_top);
            banner.setImageLoader(TopBannerImageLoader());
            banner.setOnBannerListener(TopBannerListener(banner,this,list))
            Glide.with(banner.getContext())
                .asBitmap()
                .load(list.get(0).imgsrc)
                .into(TopBannerTarget(banner,this,list))
        }else
            requireView().findViewById<Banner>(R.id.banner_top).visibility= View.GONE
    }

    /**
     * The middle banner works the same way as topbann, using the mid-banner loader, listener and
     * target.
     */
    fun showbann(list:List<DoData>?){
        if(list!=null&&list.size>0) {
            requireView().findViewById<Banner>(R.id.me_mid_banner).visibility= View.VISIBLE
            var banner=requireView().findViewById<Banner>(R.id.me_mid_banner);
            banner.setImageLoader(MidBannerImageLoader());
            banner.setOnBannerListener(MidBannerListener(banner,this,list))
            Glide.with(banner.getContext())
                .asBitmap()
                .load(list.get(0).imgsrc)
                .into(MidBannerTarget(banner,this,list))
        }else
            requireView().findViewById<Banner>(R.id.me_mid_banner).visibility= View.GONE
    }


}
