/*
 * Profit overview screen. On startup it makes two independent requests: one fills a scrolling
 * notice strip, the other fills the balance and earnings amounts. Navigation rows open today's or
 * this month's transactions in TodayProfitActivity, the withdrawal screens, and, from the title
 * bar, the fund flow list. The look of the notice strip depends on a prefix read from the app's
 * metadata.
 */
package com.telladex.module_my_profit.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrevex.lib_cloudbase.base.UIActivity;
import com.solrevex.lib_cloudbase.event.Event;
import com.solrevex.lib_cloudbase.widget.AdVerticalTV;
import com.telladex.lib_base.utils.ActivityUtil;
import com.telladex.lib_datas.bean.MyProfitDataBean;
import com.telladex.lib_datas.bean.MyProfitHeadMsgBean;
import com.telladex.lib_datas.utils.DateUtil;
import com.telladex.lib_datas.utils.MetaDataUtil;
import com.telladex.lib_layout.CommonListItemView;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.module_my_profit.R;
import com.telladex.module_my_profit.net.UserApi;

public class MyProfitActivityOld extends UIActivity {

    TextView mNopresentTv;
    LinearLayout mAccountGroup;
    TextView mMProfitNum;
    TextView mTProfitNum;
    RelativeLayout mRlTop;
    AdVerticalTV mProfitNoticeTv;
    TextView mMCurrentDisplayTv;
    TextView mMCurrentSaleCountTv;
    protected CommonListItemView todayQueryItem;
    private View bottomLine;
    private LinearLayout profitNoticeLl;

    @Override
    protected int getTitleBarId() {
        return R.id.tb_activity_my_profit_title;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_profit_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mNopresentTv = (TextView) findViewById(R.id.nopresent_tv);
        mAccountGroup = (LinearLayout) findViewById(R.id.account_group);
        mMProfitNum = (TextView) findViewById(R.id.m_profit_num);
        mTProfitNum = (TextView) findViewById(R.id.t_profit_num);
        mRlTop = (RelativeLayout) findViewById(R.id.rl_top);
        mProfitNoticeTv = (AdVerticalTV) findViewById(R.id.profit_notice_tv);
        mMCurrentDisplayTv = (TextView) findViewById(R.id.m_current_display_tv);
        mMCurrentSaleCountTv = (TextView) findViewById(R.id.m_current_sale_count_tv);
        todayQueryItem = (CommonListItemView) findViewById(R.id.today_sale_search_cv);
        bottomLine = findViewById(R.id.bottom_line);
        profitNoticeLl = (LinearLayout) findViewById(R.id.profit_notice_ll);
        // When the metadata prefix equals this value, the divider is shown and the notice strip
        // gets a white background with dark text; for any other prefix the only change is that the
        // divider is hidden.
        if (MetaDataUtil.readPerfix(this).equals("xinzhongfu_")){
            bottomLine.setVisibility(View.VISIBLE);
            profitNoticeLl.setBackgroundColor(Color.WHITE);
            mProfitNoticeTv.setFrontColor(R.color.black60);
        }else{
            bottomLine.setVisibility(View.GONE);
        }
        // The today row shows the current date as a four-digit year, then two-digit month and day,
        // joined by dashes.
        todayQueryItem.setRightText(DateUtil.format("yyyy-MM-dd",System.currentTimeMillis()));
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        // Neither call depends on the other, and each callback updates only its own views, so
        // either may finish first.
        getHeadMsgDatas();
        getMyProfitDatas();

    }

    /**
     * 获取我的收益数据
     */
    private void getMyProfitDatas() {
        UserApi.getMyProfitDatas(new CloudCallBack<MyProfitDataBean>() {
            @Override
            public void onSuccess(MyProfitDataBean myProfitDataBean) {
                // A null data object leaves every amount view with whatever text the layout gave
                // it.
                if (myProfitDataBean.getData() == null) {
                    return;
                } else {
                    showData(myProfitDataBean.getData());
                }
            }
        });

    }

    /**
     * 展示数据
     *
     * @param data
     */
    private void showData(MyProfitDataBean.DataBean data) {
        // Each amount is the value from the server placed after a ￥ sign with no rounding or
        // formatting, so a value of 12.5 shows as ￥12.5.
        mNopresentTv.setText("￥" + data.getNopresent());
        mMProfitNum.setText("￥" + data.getMearnings());
        mTProfitNum.setText("￥" + data.getDearnings());
        mMCurrentSaleCountTv.setText("￥" + data.getMtotal());
    }

    /**
     * 获取头部公告数据
     */
    private void getHeadMsgDatas() {
        UserApi.getMyProfitHeadMsg(new CloudCallBack<MyProfitHeadMsgBean>() {
            @Override
            public void onSuccess(MyProfitHeadMsgBean myProfitHeadMsgBean) {
                // The whole data payload goes directly to the scrolling notice view.
                mProfitNoticeTv.setmTexts(myProfitHeadMsgBean.getData());
            }
        });
    }

    @Override
    protected void setListener() {
        getTitleBar().setRightBar("资金流水", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened without the cmd extra, so CapitalFlowActivity runs in fund flow mode
                // rather than points mode.
                ActivityUtil.startActivity(CapitalFlowActivity.class);
            }
        });
        // Every id registered here has a matching branch in onViewClick.
        todayQueryItem.setOnClickListener(this);
        findViewById(R.id.fengrun_history_cv).setOnClickListener(this);
        findViewById(R.id.txi_hertory_btn).setOnClickListener(this);
        findViewById(R.id.txi_btn).setOnClickListener(this);
        findViewById(R.id.month_sale_search_cv).setOnClickListener(this);

    }

    @Override
    protected void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.today_sale_search_cv) {//今日交易查询
            // Today and month both open TodayProfitActivity and differ only in the ISTODAY flag.
            // There, that flag selects the title and whether the start date is today or the first
            // day of the month.
            ActivityUtil.startActivity(TodayProfitActivity.class, TodayProfitActivity.ISTODAY, true);
        } else if (id == R.id.month_sale_search_cv) {//本月交易查询
            ActivityUtil.startActivity(TodayProfitActivity.class, TodayProfitActivity.ISTODAY, false);
        } else if (id == R.id.fengrun_history_cv) {//分润记录
        } else if (id == R.id.txi_hertory_btn) {//提现记录
            ActivityUtil.startActivity(WithdrawalsRecordActivity.class);
        } else if (id == R.id.txi_btn) {//立即提现
            ActivityUtil.startActivity(WithdrawlsNowActivity.class);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected boolean isTitleBarBgWhite() {
        return false;
    }

    @Override
    protected void receiveEvent(Event event) {

    }

    @Override
    protected void receiveStickyEvent(Event event) {

    }

}
