/*
 * Shows the user's earnings dashboard: today's date, month and weekday, profit figures, a
 * four-column grid of menu entries and an image banner. initView fills the date labels, then
 * initData calls requestdata, whose two network callbacks feed showData and showbann. setListener
 * wires the navigation clicks and an icon that switches a per-user preference for showing the data
 * on the home page. That preference is stored under the user's cid, with "1" meaning shown and
 * "0", the default, meaning hidden.
 */
package com.telladex.module_my_profit.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.solrevex.lib_cloudbase.gotoChoosePage2
import com.telladex.lib_base.utils.ActivityUtil
import com.telladex.lib_datas.bean.MyProfitDataBean
import com.telladex.lib_datas.shared.JumpConstant
import com.telladex.lib_datas.shared.UserManager
import com.telladex.lib_datas.utils.DateUtil
import com.telladex.lib_net.DoData
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.adapter.ProAdAdapter
import com.telladex.module_my_profit.dp2px2
import com.telladex.module_my_profit.net.UserApi
import com.telladex.module_my_profit.pop.bean.ProfitAd
import com.telladex.tudou_shop.net.PrefUtils
import com.youth.banner.Banner
import com.youth.banner.loader.ImageLoader
import kotlinx.android.synthetic.main.myprofit_new.*
import java.text.DecimalFormat
import java.util.Calendar

class MyProfitActivity : UIActivity() {

    override fun getLayoutResId(): Int = R.layout.myprofit_new

    override fun initView(savedInstanceState: Bundle?) {
        txt_time.text = DateUtil.format(
            "yyyy-MM-dd", System
                .currentTimeMillis()
        )
        val mCalendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so the value needs 1 added before display; in March it
        // reads 2, giving "3月".
        val month = mCalendar[Calendar.MONTH].plus(1)
        //显示当前月份
        m_current_display_tv.text = month.toString() + "月"
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and each branch maps one value to
        // its Chinese weekday name.
        when (mCalendar[Calendar.DAY_OF_WEEK]) {
            1 -> txt_day.text = "星期天"
            2 -> txt_day.text = "星期一"
            3 -> txt_day.text = "星期二"
            4 -> txt_day.text = "星期三"
            5 -> txt_day.text = "星期四"
            6 -> txt_day.text = "星期五"
            7 -> txt_day.text = "星期六"
        }
        //设置titleBar返回按钮的资源id
        tb_activity_my_profit_title.setBackResourceId(R.drawable.sel_titlebar_back)
        //设置titleBar标题字体颜色
        tb_activity_my_profit_title.setTitleColor(Color.BLACK)
    }

    override fun initData(intent: Intent, savedInstanceState: Bundle?) {
        requestdata()
    }

    /**
     * The two requests run independently and may finish in either order, so each callback only
     * touches its own views.
     */
    fun requestdata() {
        UserApi.getMyProfitDatas(object : CloudCallBack<MyProfitDataBean>() {
            override fun onSuccess(dataBean: MyProfitDataBean) {
                // A response whose data is null leaves the profit fields as laid out.
                if (dataBean.data == null) return
                else showData(dataBean.data)
            }
        })
        UserApi.getdolist("capitalmenu",object :CloudCallBack<ProfitAd>(){
            override fun onSuccess(dataBean: ProfitAd?) {
                // h1 fills the menu grid and h2 fills the banner; if either the response or its
                // list is null, neither is shown.
                if(dataBean!=null&&dataBean.list!=null){
                    recycle_m.layoutManager = GridLayoutManager(this@MyProfitActivity,4)
                    recycle_m.adapter = ProAdAdapter(dataBean.list.h1)
                    showbann(dataBean.list.h2)
                }
            }
        })
    }

    fun showbann(list :List<DoData>) {
        val banner = findViewById<Banner>(R.id.me_mid_banner)
        // The loader casts each path to String, which matches the imgsrc strings handed to
        // setImages below.
        banner.setImageLoader(object : ImageLoader() {
            override fun displayImage(context: Context, path: Any, imageView: ImageView) {
                Glide.with(imageView.context).load(path as String).apply(RequestOptions().transform(RoundedCorners(30))).into(imageView)
            }
        })

        // The click position indexes the same list the banner images were built from, so position
        // and entry stay aligned.
        banner.setOnBannerListener { position   -> val data :DoData= list.get(position) ;gotoChoosePage2(this,data) }

        // With an empty list the loader and listener are still set, but no image is loaded and the
        // banner is never started.
        if (list.isEmpty()) return
        Glide.with(banner.context)
            .asBitmap()
            .load(list[0].imgsrc)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(mybit: Bitmap, transition: Transition<in Bitmap>?) {
                    // The banner height scales the first image's aspect ratio to the screen width
                    // minus 26dp, in integer arithmetic; e.g. with widthPixels 1080, dp2px2 giving
                    // 78 and a 750x300 image, 1002*300/750 = 400.
                    val realheight = (banner.resources.displayMetrics.widthPixels - dp2px2(this@MyProfitActivity, 26)) * mybit.height / mybit.width
                    val bannerLp = banner.layoutParams
                    bannerLp.height = realheight
                    // Images are set and the banner started only after the first bitmap arrives,
                    // so the height is already adjusted when it shows.
                    banner.setImages(list.map { it.imgsrc }).start()
                }
            })
    }

    //今日收益 月销售额等
    @SuppressLint("SetTextI18n")
    private fun showData(profitBean: MyProfitDataBean.DataBean) {
        m_profit_num.text = "￥" + profitBean.mearnings
        t_profit_num.text = "￥" + profitBean.IncomeToday
        txt_yesterday_income.text = "￥" + profitBean.IncomeYester
        m_current_sale_count_tv.text = profitBean.mtotal                      //本月销量
        val nopresent= profitBean.nopresent
        numberAnim(nopresent,nopresent_tv)

    }

    fun numberAnim(num :String, txt :TextView) {
        // Counts from 0 up to the parsed value over 2000 ms, writing each frame into the given
        // TextView.
        val floatEvaluator: ValueAnimator  = ValueAnimator.ofFloat(0f,num.toFloat())
        floatEvaluator.duration = 2000
        // "#.##" keeps at most two decimals and drops trailing zeros, so 12.3456 shows as "12.35"
        // and 5.0 as "5".
        val format = DecimalFormat("#.##")
        floatEvaluator.addUpdateListener {
            val value = it.animatedValue
            val tvNumber = format.format(value)
            txt.text = tvNumber
        }
        floatEvaluator.addListener(object : AnimatorListenerAdapter(){
            // At the end the original server string replaces the last formatted frame, so the
            // final text matches the data exactly.
            override fun onAnimationEnd(animation: Animator?) {
                txt.text=num
            }
        })
        floatEvaluator.start()
    }


    override fun setListener() {

        // The withdraw button is hidden only when the current user's cid equals this one value,
        // and visible for every other user.
        findViewById<TextView>(R.id.txi_btn).visibility=if(UserManager.getInstance().userCid!="M1823215272172") View.VISIBLE else View.GONE

        //查看在今日收益
        today_sale_search_cv.setOnClickListener {
            // Opens today's profit screen with the extra "istoday" set to true.
            ActivityUtil.startActivity(TodayProfitActivity::class.java,"istoday",true)
        }

       lin_curr_month.setOnClickListener {
           startActivity(Intent(this,TheMonthAct::class.java))
       }

        //收益记录
        txt_money_his.setOnClickListener {
            ActivityUtil.startActivity(MoneyRecordsAct::class.java)

        }
        txi_btn.setOnClickListener {
            ActivityUtil.startActivity(WithdrawlsNowActivity::class.java)
        }
        month_sale_search_cv.setOnClickListener {
            ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_today_earn())
        }
        // The icon's starting state comes from the stored flag; a missing entry reads as "0",
        // meaning not shown.
        if(PrefUtils.getFromPrefs(this,UserManager.getInstance().userCid, "0") =="1"){
            img_show_home.setImageResource(R.mipmap.ic_show_homeed)
        }
        else {
            img_show_home.setImageResource(R.mipmap.ic_show_homee)
        }
        img_show_home.setOnClickListener {
            // Turning the option off takes effect at once, while turning it on needs confirmation
            // in the dialog; cancelling leaves both the flag and the icon unchanged.
            if(PrefUtils.getFromPrefs(this,UserManager.getInstance().userCid, "0") =="1"){
                PrefUtils.saveToPrefs(this,UserManager.getInstance().userCid, "0")
                img_show_home.setImageResource(R.mipmap.ic_show_homee)
            }
            else {
                AlertDialog.Builder(this)
                    .setMessage("确认将数据展示至APP首页?")
                    .setPositiveButton("确定") { di, _ ->
                        PrefUtils.saveToPrefs(this,UserManager.getInstance().userCid, "1")
                        img_show_home.setImageResource(R.mipmap.ic_show_homeed)
                        di.dismiss()
                    }.setNegativeButton("取消") { di,_->
                        di.dismiss()

                    }.show()
            }
        }
    }

    override fun isTitleBarBgWhite(): Boolean =false

    override fun getTitleBarId(): Int = R.id.tb_activity_my_profit_title

    /**
     * The event bus is not registered here, so the two receive methods below stay empty.
     */
    override fun isRegisterEventBus(): Boolean = false

    override fun receiveStickyEvent(event: Event<*>) {}

    override fun receiveEvent(event: Event<*>) {}

    override fun onViewClick(v: View) {
    }

}
