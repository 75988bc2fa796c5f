/*
 * Shows one product's detail page and sends the buyer to Taobao, JD or Pinduoduo depending on
 * platformId. initView reads the goods id and platform from the launching intent and sets up the
 * similar-goods grid and a square banner. getDataFromNet loads the details into mGoodsDetailsData,
 * calls shoop, and then calls updateUI, which fills the views, builds ddd and wires every
 * buy/coupon button to jumpToCoupons. The buy URL fetched on the first tap is cached in mBuyurl,
 * so later taps open it without a new request. Scrolling past look_tv loads similar goods once and
 * cross-fades the two top bars.
 */
package com.telladex.tudou_shop.act

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.app.Dialog
import android.content.Context
import com.gyf.barlibrary.ImmersionBar
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.solrevex.lib_cloudbase.image.ImageLoader
import com.telladex.lib_base.base.BaseDialog
import com.telladex.lib_base.base.BaseDialogFragment
import com.telladex.lib_loading.CaiDialog
import com.telladex.lib_net.net.interceptor.CloudCallBack2
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.formattwo
import com.telladex.module_my_profit.toa
import com.telladex.tudou_shop.addHttp
import com.telladex.tudou_shop.authLogin
import com.telladex.module_my_profit.checkAppInstalled
import com.telladex.tudou_shop.openTaoPage
import com.telladex.tudou_shop.openjdPage
import com.telladex.tudou_shop.adapter.DoubleAdapter
import com.telladex.tudou_shop.adapter.getProductTip
import com.telladex.tudou_shop.bean.CouponsBean
import com.telladex.tudou_shop.bean.GoodsDetailsBean
import com.telladex.tudou_shop.bean.HomeRecommendList
import com.telladex.tudou_shop.bean.ShopBean2
import com.telladex.tudou_shop.dia.GotoAppDialog
import com.telladex.tudou_shop.net.ApiTudou
import com.youth.banner.Banner
import com.youth.banner.loader.ImageLoader as BannerImageLoader
import com.zhouyou.http.exception.ApiException

class GoodsDetailsActivity : UIActivity() {

    /**
     * Assigned only inside the intent?.apply block in initView, with an empty string when the
     * extra is absent; reading it before that assignment throws.
     */
    private lateinit var goodsId: String
    /**
     * jumpToCoupons branches on this value: "tb" and "jd" get their own paths, and any other value
     * takes the Pinduoduo path; shoop acts only for "tb".
     */
    var platformId = ""
    /**
     * Loading dialog created in initView; it is shown when the details request starts and
     * dismissed on success and again on completion.
     */
    var dia: CaiDialog? = null

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    /**
     * Buy URL from the coupon response; it stays null until getCoupons or getJdCoupons succeeds,
     * and after that jumpToCoupons reuses it instead of requesting again.
     */
    private var mBuyurl: String? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Starts as an empty bean and is replaced when details arrive; shoop reads shopid and shopname
     * from it, so it must be assigned before shoop runs.
     */
    private var mGoodsDetailsData: GoodsDetailsBean.DataBean = GoodsDetailsBean.DataBean()
    override fun getLayoutResId(): Int {
        return R.layout.activity_detail
    }

    override fun initView(savedInstanceState: Bundle?) {
        dia = CaiDialog(this)
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init()
        intent?.apply {
            goodsId = getStringExtra("GOODS_ID") ?: ""
            platformId = getStringExtra("platform_ID") ?: ""
        }
        val view = findViewById<RecyclerView>(R.id.guess_goods_rv)
        view.layoutManager = GridLayoutManager(view.context, 2)
        view.adapter = mSimilarAdapter
        //商品间距
        view.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Five density-independent pixels converted to pixels and applied on all four
                // sides; at density 3 each side gets 15px, so two neighbouring items end up 30px
                // apart.
                val gap = (resources.displayMetrics.density * 5).toInt()
                outRect.set(gap, gap, gap, gap)
            }
        })
        // Width and height both equal the screen width, so the banner is square.
        val width = resources.displayMetrics.widthPixels
        val layoutParams = FrameLayout.LayoutParams(width, width)
        findViewById<Banner>(R.id.banner_vp).layoutParams = layoutParams
    }


    override fun getDataFromNet(pageIndex: Int) {
        ApiTudou.getGoodsinfo(goodsId, platformId, object : CloudCallBack2<GoodsDetailsBean>() {
            override fun onStart() {
                dia?.show()
            }

            override fun onSuccess(t: GoodsDetailsBean?) {
                // A null response or null data leaves the views as they are; the loading dialog is
                // still dismissed below.
                t?.data?.let {
                    mGoodsDetailsData = it
                    shoop()
                    // Skips view updates when the activity was destroyed while the request was in
                    // flight.
                    if (!isDestroyed) {
                        updateUI(it)
                    }
                }
                dia?.dismiss()
            }

            override fun onCompleted(msg: String?) {
                super.onCompleted(msg)
                dia?.dismiss()
            }

        })
    }

    /**
     * Set to false the first time look_tv leaves the visible area, so late() runs at most once per
     * activity.
     */
    var first = true
    fun late() {
        // Requests page "1" of similar goods and replaces whatever the grid adapter held.
        ApiTudou.getResembleList(platformId, goodsId, "1", object : CloudCallBack2<HomeRecommendList>() {
            override fun onSuccess(t: HomeRecommendList?) {
                t?.data?.let { mSimilarAdapter.replaceData(it) }
            }

            override fun onStart() {
            }

        })
    }

    fun shoop() {
        // Only Taobao goods trigger the shop request, and its response is not used.
        if (platformId == "tb") {
            ApiTudou.shopinfo(platformId, goodsId, mGoodsDetailsData.shopid, mGoodsDetailsData.shopname, object : CloudCallBack2<ShopBean2>() {
                override fun onSuccess(t: ShopBean2?) {
                }
            })
        }
    }


    /**
     * Found and configured on first use in updateUI; each banner path is turned into a string and
     * handed to ImageLoader.
     */
    private val mTopBanner: Banner by lazy {
        findViewById<Banner>(R.id.banner_vp).apply {
            setImageLoader(object : BannerImageLoader() {
                override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
                    ImageLoader.loadImage(imageView, path.toString())
                }
            })
            setOnBannerListener { }
        }
    }

    private val mSimilarAdapter: DoubleAdapter by lazy { DoubleAdapter(ArrayList()) }

    /**
     * Used for the "tb" path: on success it caches buyurl and passes it to back; on error it shows
     * the authorization dialog instead, so back never runs.
     */
    private fun getCoupons(back: (String) -> Unit) {
        ApiTudou.getCoupons(goodsId, platformId, object : CloudCallBack2<CouponsBean>() {
            override fun onSuccess(t: CouponsBean?) {
                t?.let {
                    mBuyurl = it.buyurl
                    back.invoke(it.buyurl)
                }
            }

            override fun onError(e: ApiException?, msg: String?) {
                super.onError(e, msg)

                showAuthDialog()
            }
        })
    }


    /**
     * Same request as getCoupons, used for "jd" and Pinduoduo; errors show no dialog, and ddd is
     * closed when the call completes.
     */
    private fun getJdCoupons(back: (String) -> Unit) {
        ApiTudou.getCoupons(goodsId, platformId, object : CloudCallBack2<CouponsBean>() {
            override fun onSuccess(t: CouponsBean?) {
                t?.let {
                    mBuyurl = it.buyurl
                    back.invoke(it.buyurl)
                }
            }

            override fun onError(e: ApiException?, msg: String?) {
                super.onError(e, msg)
            }

            override fun onCompleted(msg: String?) {
                super.onCompleted(msg)
                ddd?.dismiss()
            }
        })
    }

    /**
     * Built anew in each updateUI; shown while jumping to another app, and closed in onRestart,
     * showAuthDialog and when getJdCoupons completes.
     */
    var ddd: GotoAppDialog? = null

    private fun updateUI(data: GoodsDetailsBean.DataBean) {
        findViewById<TextView>(R.id.txt_score).text = data.tip
        findViewById<TextView>(R.id.product_name).text = getProductTip(data.itemtitle, data.shoptype, this)
        findViewById<TextView>(R.id.product_price).text = formattwo(data.itemendprice) //现折扣价
        findViewById<TextView>(R.id.txt_coupon).text = "${data.couponmoney}" //优惠券
        findViewById<TextView>(R.id.old_price).apply {
            text = formattwo(data.itemprice) //原价
            // Strike-through is added to the existing paint flags.
            paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        ImageLoader.loadImage(findViewById<ImageView>(R.id.img_product), data.itempic.addHttp())
        //轮播
        mTopBanner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // The counter is 1-based and uses the size of small_images after the main picture was
            // prepended at the images step below; with four small images, page 0 shows "1/5".
            override fun onPageSelected(position: Int) {
                data.small_images?.apply {
                    findViewById<TextView>(R.id.banner_pos_tv).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.banner_pos_tv).text = "${position + 1}/${size}"
                }
            }

        })
        val scrollList = data.small_images.apply { add(0, data.itempic) }
                .map { if (it.startsWith("http")) it else "http:$it" }
        mTopBanner.setImages(scrollList).start()

        findViewById<TextView>(R.id.original_price_tv).apply {
            text = "原价¥${formattwo(data.itemprice)}"
            // Strike-through is added to the existing paint flags.
            paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        // A coupon value of zero or less hides every coupon view, shows buy_now instead, and
        // relabels the price as the discounted price.
        if (data.couponmoney.toFloat() <= 0) {
            findViewById<LinearLayout>(R.id.quan_container).visibility = View.GONE
            findViewById<TextView>(R.id.quan_tv).visibility = View.GONE
            findViewById<TextView>(R.id.buy_now).visibility = View.VISIBLE
            findViewById<TextView>(R.id.quan_mark_tv).text = "优惠价"
            findViewById<TextView>(R.id.original_price_tv).visibility = View.GONE
            findViewById<TextView>(R.id.product_price_tip).text = "优惠价¥"
            findViewById<TextView>(R.id.old_price).visibility = View.GONE
            findViewById<TextView>(R.id.old_price_tip).visibility = View.GONE
            findViewById<LinearLayout>(R.id.lin_coupon).visibility = View.GONE
        }
        findViewById<TextView>(R.id.price_tv).text = "¥${formattwo(data.itemendprice)}"
        findViewById<TextView>(R.id.title_tv).apply {
            text = getProductTip(data.itemtitle, data.shoptype, this@GoodsDetailsActivity)
        }
        findViewById<TextView>(R.id.pre_goods_coupon_tv).text = "${data.couponmoney.toInt()} 元优惠券"
        findViewById<TextView>(R.id.pre_goods_coupon_time_tv).text = "使用日期:${data.start_time}~${data.end_time}"
        findViewById<TextView>(R.id.month_sales_tv).text = "已售:${data.itemsale}"
        // One ImageView per image; adjustViewBounds lets each view's height follow its picture's
        // aspect ratio inside the vertical list.
        findViewById<LinearLayout>(R.id.look_ll).apply {
            val images = data.small_images
            images.forEach {
                val iv = ImageView(context)
                iv.adjustViewBounds = true
                ImageLoader.loadImage(iv, if (it.startsWith("http")) it else "http:$it")
                addView(iv)
            }
        }
        // Starts selected; each tap toggles look_ll, and the selected state is set to match
        // whether look_ll ended up visible.
        findViewById<TextView>(R.id.look_tv).apply {
            isSelected = true
            this.setOnClickListener {
                this@GoodsDetailsActivity.findViewById<LinearLayout>(R.id.look_ll).apply {
                    visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    this@GoodsDetailsActivity.findViewById<TextView>(R.id.look_tv).isSelected =
                            this@GoodsDetailsActivity.findViewById<LinearLayout>(R.id.look_ll).visibility == View.VISIBLE
                }
            }
        }
        findViewById<TextView>(R.id.main_tv).setOnClickListener { }
        // Shares only the product title as plain text through the system chooser.
        findViewById<TextView>(R.id.share_tv).setOnClickListener {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, data.itemtitle)
            startActivity(Intent.createChooser(shareIntent, data.itemtitle))
        }
        findViewById<TextView>(R.id.quan_tv).apply {
            text = "抢券¥${data.couponmoney}"
            this.setOnClickListener {
                jumpToCoupons()
            }
        }
        findViewById<TextView>(R.id.buy_now).apply {
            this.setOnClickListener {
                jumpToCoupons()
            }
        }
        // Buttons are wired only here, after details have loaded, so ddd already exists whenever
        // jumpToCoupons runs from them.
        ddd = GotoAppDialog(this, platformId, data)
        findViewById<TextView>(R.id.get_coupons_quickly).apply {
            this.setOnClickListener {
                jumpToCoupons()
            }
        }

    }

    private fun jumpToCoupons() {

        if (platformId == "tb") {
            ddd?.show()
            if (mBuyurl != null) {
                openTaoPage("http:$mBuyurl", this)
            } else {
                getCoupons {
                    openTaoPage("http:$it", this)
                }
            }
        } else if (platformId == "jd") {
            ddd?.show()
            if (mBuyurl != null) {
                openjdPage(mBuyurl!!, this)
            } else {
                getJdCoupons {
                    openjdPage(it, this)
                }
            }
        } else {
            // Checks for the Pinduoduo package; when it is missing, only a toast is shown and no
            // request is made.
            if (checkAppInstalled(this, "com.xunmeng.pinduoduo")) {
                ddd?.show()

                if (mBuyurl != null) {
                    val uri = Uri.parse("pinduoduo://com.xunmeng.pinduoduo/$mBuyurl")
                    startActivity(Intent("android.intent.action.VIEW", uri))
                } else {
                    getJdCoupons {
                        val uri = Uri.parse("pinduoduo://com.xunmeng.pinduoduo/$it")
                        startActivity(Intent("android.intent.action.VIEW", uri))
                    }
                }


            } else {
                toa(this, "拼多多未安装")
            }
        }

    }

    /**
     * Runs when the user comes back from the opened app, closing the dialog shown before leaving.
     */
    override fun onRestart() {
        super.onRestart()
        ddd?.dismiss()
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.back_iv).setOnClickListener {
            this.finish()
        }
        findViewById<NestedScrollView>(R.id.content_nsv).setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                val rect = Rect()
                // getHitRect fills rect, then getLocalVisibleRect overwrites it; only the boolean
                // matters, which is true while any part of look_tv is on screen.
                findViewById<NestedScrollView>(R.id.content_nsv).getHitRect(rect)
                if (findViewById<TextView>(R.id.look_tv).getLocalVisibleRect(rect)) {
                    findViewById<ImageView>(R.id.to_top_iv).visibility = View.GONE
                } else {
                    findViewById<ImageView>(R.id.to_top_iv).visibility = View.VISIBLE
                    if (first) {
                        first = false
                        late()
                    }
                }
                //计算移动的百分比
                val percent: Float = minOf((scrollY * 1.0f) / 800, 1f)
                if (percent <= 1) {
                    findViewById<RelativeLayout>(R.id.top_layout2).alpha = percent // 设置透明度，由0~1
                    findViewById<RelativeLayout>(R.id.top_layout).alpha = 1 - percent
                }
            }

        })
        // The back-to-top button only appears once look_tv is off screen, and it smooth-scrolls
        // the content to the top.
        findViewById<ImageView>(R.id.to_top_iv).setOnClickListener {
            findViewById<NestedScrollView>(R.id.content_nsv).smoothScrollTo(0, 0)
        }

    }

    override fun onViewClick(v: View?) {


    }

    override fun isTitleBarBgWhite(): Boolean {
        return false
    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {
    }

    override fun isRegisterEventBus(): Boolean {
        return false
    }

    override fun receiveEvent(event: Event<*>?) {

    }

    override fun receiveStickyEvent(event: Event<*>?) {
    }

    override fun getTitleBarId(): Int = 0

    /**
     * Closes ddd before showing the authorization prompt; submit starts authLogin and closes the
     * prompt, and close_iv just closes it. Any exception raised while building or showing it is
     * caught and printed.
     */
    fun showAuthDialog() {
        try {
            ddd?.dismiss()
            BaseDialogFragment.Builder(this)
                    .setContentView(R.layout.dialog_tb_auth)
                    .setAnimStyle(BaseDialog.AnimStyle.SCALE)
                    .setOnClickListener(R.id.submit_tv, object : BaseDialog.OnClickListener<View> {
                        override fun onClick(dialog: Dialog, view: View) {
                            authLogin(this@GoodsDetailsActivity) { }
                            dialog.dismiss()
                        }
                    })
                    .setOnClickListener(R.id.close_iv, BaseDialog.OnClickListener<View> { dialog, _ -> dialog.dismiss() })
                    .show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
