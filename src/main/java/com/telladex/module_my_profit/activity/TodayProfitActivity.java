/*
 * Lists profit transactions for either today or the current month, chosen by the ISTODAY boolean
 * extra, under a header that sums up totals. Query state lives in fields. The keyword comes from
 * the search pop, the scanner or the cancel button. Transaction type, type, agent account and date
 * range come from the drop-down filter. Each source writes its fields and then calls
 * refreshData(). getDataFromNet builds every request from those fields. Results are added through
 * loadSuccess into datas, which the list adapter wraps, and the header is refilled from the same
 * response.
 */
package com.telladex.module_my_profit.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.solrevex.lib_cloudbase.base.UIActivity;
import com.solrevex.lib_cloudbase.event.Event;
import com.solrevex.lib_cloudbase.utils.WebViewUtil;
import com.telladex.lib_base.utils.ToastUtil;
import com.telladex.lib_datas.bean.TodayProfitBean;
import com.telladex.lib_datas.utils.DateUtil;
import com.telladex.lib_drop_menu.DropDownMenuView;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.lib_scanner.EasyScanner;
import com.telladex.lib_scanner.SannerCallBack;
import com.telladex.module_my_profit.R;
import com.telladex.module_my_profit.adapter.TodayProfitAdapter;
import com.telladex.module_my_profit.net.UserApi;
import com.telladex.module_my_profit.pop.TodayConditionPop;
import com.telladex.module_search.SearchPop;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;

/**
 * 今日收益页面
 */

public class TodayProfitActivity extends UIActivity implements AdapterView.OnItemClickListener, SearchPop.OnSearchItemListener {

    /**
     * Intent extra key read in initView: true selects today's title and start date, while false or
     * absent selects the month starting at DateUtil.getFirstDay().
     */
    public static final String ISTODAY = "istoday";
    protected View headerView;
    protected TextView activeMachine;   //活跃机具
    protected TextView transactionCount;    //交易笔数
    protected TextView profitTotal;     //累计收益
    protected TextView transactionTotal;    //累积交易额
    protected ListView listview;
    private TextView searchContentTv;
    private DropDownMenuView dropDownMenu;
    protected TodayProfitAdapter todayProfitAdapter;
    private ArrayList<TodayProfitBean.DataBean.ListBean> datas = new ArrayList<>();
    private TwinklingRefreshLayout refreshview;
    protected TodayConditionPop todayConditionPop;
    protected SearchPop searchPop;
    protected boolean isTodyProfit;
    /**
     * Filter defaults sent until the drop-down menu reports a choice; tip is never reassigned in
     * this class, so it is always sent as ALL.
     */
    private String transactionType = "ALL";
    private String type = "all";
    private String agentaccount = "ALL";
    private String tip = "ALL";
    /**
     * An empty keyword means no search term, and cancel_search resets it to this same empty value.
     */
    private String keywords = "";
    private String mStartDate;
    /**
     * The stop date defaults to today in both modes, and only the filter menu replaces it.
     */
    private String mStopDate = DateUtil.getCurrentDate();
    private int index;

    @Override
    protected int getTitleBarId() {
        return R.id.tb_activity_today_profit_title;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_today_profit_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The condition pop created below is built with this flag, so the flag has to be read
        // first.
        isTodyProfit = getIntent().getBooleanExtra(TodayProfitActivity.ISTODAY, false);
        if (isTodyProfit) {
            setTitle("今日收益");
            mStartDate = DateUtil.getCurrentDate();
        } else {
            setTitle("本月收益");
            mStartDate = DateUtil.getFirstDay();
        }

        listview = (ListView) findViewById(R.id.lv_today_listview);
        searchContentTv = (TextView) findViewById(R.id.search_content_tv);
        refreshview = (TwinklingRefreshLayout) findViewById(R.id.refreshview);
        // initListHeaderView also looks up dropDownMenu, so it must run before TodayConditionPop
        // is created with that view; with the order swapped, the pop would receive null.
        initListHeaderView();
        todayConditionPop = new TodayConditionPop(this, dropDownMenu, isTodyProfit);
        initListView();
        initSerachPop();
    }

    //初始化今日收益list头部
    private void initListHeaderView() {
        headerView = View.inflate(this, R.layout.subview_today_profitlist_header, null);
        activeMachine = (TextView) headerView.findViewById(R.id.huoyue_jiju_tv);
        transactionCount = (TextView) headerView.findViewById(R.id.jiaoyi_bishu_tv);
        profitTotal = (TextView) headerView.findViewById(R.id.leiji_shouyi_tv);
        transactionTotal = (TextView) headerView.findViewById(R.id.leiji_jiaoyi_tv);
        dropDownMenu = (DropDownMenuView) findViewById(R.id.dropDownMenu);
    }

    //初始化今日收益list
    private void initListView() {
        todayProfitAdapter = new TodayProfitAdapter(datas);
        listview.setAdapter(todayProfitAdapter);
        // The header sits at list position 0, which shifts every data row down by one; onItemClick
        // tells rows apart by item type, not by position.
        listview.addHeaderView(headerView);
    }

    private void initSerachPop() {
        searchPop = new SearchPop(this);
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {

    }

    @Override
    protected void getDataFromNet(int page) {
        // The range is widened to whole days. For example, start and stop on the same date query
        // 00:00:00 through 23:59:59 of that day.
        UserApi.getTodayProfitList(keywords, mStartDate + " 00:00:00", mStopDate + " 23:59:59", page, type, agentaccount, transactionType, tip, new CloudCallBack<TodayProfitBean>() {
            @Override
            public void onSuccess(TodayProfitBean bean) {
                // A missing level in the response, or an empty list, counts as no data, and in
                // that case the header keeps its previous values.
                if (bean.getData() == null || bean.getData().getList() == null || bean.getData().getList().size() < 1) {
                    loadEmpty();
                } else {
                    loadSuccess(datas, bean.getData().getList(), todayProfitAdapter);
                    // The in-amount and amount values are parsed into Doubles so they can be
                    // rounded to two places; for example 1234.5 becomes "1234.50" and is shown as
                    // "¥ 1234.50".
                    Double inAmount = Double.valueOf(bean.getData().getInamount());
                    Double amount = Double.valueOf(bean.getData().getAmount());
                    valueProfitHeader(bean.getData().getMachinesum(),
                            bean.getData().getTotal(),
                            String.format("%.2f", inAmount),
                            String.format("%.2f", amount));
                }

            }
        });
    }

    /**
     * Each value is put into a formatted string resource and rendered with Html.fromHtml, so
     * markup in those resources styles the number; the two money values get a ¥ sign and a space
     * in front.
     */
    private void valueProfitHeader(String machineSum, String total, String inAmount, String amount) {
        activeMachine.setText(Html.fromHtml(
                String.format(getString(R.string.huoyue_jiju),machineSum)
                ));
        transactionCount.setText(Html.fromHtml(
                String.format(getString(R.string.jiaoyi_bishu), total)));
        profitTotal.setText(Html.fromHtml(
                String.format(getString(R.string.leiji_shouyi), "\u00a5 " + inAmount)));
        transactionTotal.setText(Html.fromHtml(
                String.format(getString(R.string.leiji_jiaoyi), "\u00a5 " + amount)));
    }

    @Override
    protected void setListener() {
        //列表点击监听
        listview.setOnItemClickListener(this);
        // These three views are handled by id in onViewClick.
        findViewById(R.id.search_content_tv).setOnClickListener(this);
        findViewById(R.id.saosao).setOnClickListener(this);
        findViewById(R.id.cancel_search).setOnClickListener(this);
        //搜索弹窗处理
        searchPop.setOnSearchItemListener(this);
        //     设置右侧筛选
        getTitleBar().setRightBar("筛选", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The button only toggles the menu; the chosen filters are read when the menu
                // closes, in onMenuClosed below.
                if (dropDownMenu.isOpen()) {
                    dropDownMenu.close();
                } else {
                    dropDownMenu.open();
                }
            }
        });

        //自定义下拉刷新
        setTwinkRefreshListener(refreshview);
        //筛选条件打开和关闭监听
        dropDownMenu.setOnMenuChangedListener(new DropDownMenuView.MenuChangedListener() {
            @Override
            public void onMenuOpen() {
                getTitleBar().setRightBarText("完成");
            }

            @Override
            public void onMenuClosed() {
                getTitleBar().setRightBarText("筛选");
                //获取当前筛选条件
                todayConditionPop.getMenuResult(new TodayConditionPop.OnMenuResultListener() {
                    @Override
                    public void onResult(String transactionType, String type, String agentAccount, String startDate, String stopDate) {
                        TodayProfitActivity.this.transactionType = transactionType;
                        TodayProfitActivity.this.type = type;
                        TodayProfitActivity.this.agentaccount = agentAccount;
                        TodayProfitActivity.this.mStartDate = startDate;
                        TodayProfitActivity.this.mStopDate = stopDate;
                        refreshData();
                    }
                });
            }
        });
    }

    @Override
    protected void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.saosao) {
            //扫二维码查询
            EasyScanner.init(this).startCloudScanView(new SannerCallBack() {
                @Override
                protected void onSuccess(Bitmap bitmap, String content) {
                    handlerSerachContent(content);
                }

                @Override
                protected void onFailed() {
                    ToastUtil.showToast("扫码失败");
                }
            });
        } else if (id == R.id.search_content_tv) {
            searchPop.show(v);
        } else if (id == R.id.cancel_search) {
            //取消搜索条件
            handlerSerachContent("");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The header row does not give a ListBean, so taps on it return here; data rows open their
        // item's URL through WebViewUtil.
        if (!(adapterView.getItemAtPosition(position) instanceof TodayProfitBean.DataBean.ListBean))
            return;
        WebViewUtil.startActivity(((TodayProfitBean.DataBean.ListBean) adapterView
                .getItemAtPosition(position)).getUrl());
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
    public void onSerchItem(String keyword) {
        handlerSerachContent(keyword);
    }

    /**
     * 处理查询条件
     *
     * @param keywords
     */
    private void handlerSerachContent(String keywords) {
        this.keywords = keywords;
        searchContentTv.setText(keywords);
        refreshData();
    }

    @Override
    protected void receiveEvent(Event event) {

    }

    @Override
    protected void receiveStickyEvent(Event event) {

    }
}
