/*
 * List screen for big-POS onboarding records, filtered by one of four review-status tabs and an
 * optional keyword. The keyword can come from a search popup or from a scan. Tabs, search and scan
 * only change the mStatus and keyword fields and then call refreshData. getDataFromNet reads both
 * fields on every request, so each reload uses the latest filter. Rows go through the shared datas
 * list that the adapter displays. An empty result for requestCode 1 swaps the list for an
 * empty-state layout.
 */
package com.telladex.module_home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solrevex.lib_cloudbase.base.UIActivity;
import com.solrevex.lib_cloudbase.event.Event;
import com.solrevex.lib_cloudbase.widget.CommonButton;
import com.telladex.lib_base.utils.ToastUtil;
import com.telladex.lib_datas.bean.FBigPosBean;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.lib_scanner.EasyScanner;
import com.telladex.lib_scanner.SannerCallBack;
import com.telladex.module_home.adpter.BigPosQueryAdapter;
import com.telladex.module_home.net.UserApi;
import com.telladex.module_search.SearchPop;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;

/**
 * 大POS进件查询界面，按审核状态筛选
 */
public class BigPosQueryActivity extends UIActivity {

    CommonButton cancelSearch;
    ListView listView;
    TextView searchContentTv;
    View rel_all_emp;//全部数据为空时的布局
    private TwinklingRefreshLayout refreshview;//刷新和加载控件
    private ImageView saoSao;
    private TextView wait;
    protected TextView pass;
    protected TextView noPpass;
    protected TextView getMore;
    private SearchPop searchPop;
    private String keyword = "";//输入框内容
    /**
     * Status code sent to the server: "0" pending, "1" passed, "2" failed, "5" supplement,
     * matching the four tabs handled in onViewClick. It starts at "0".
     */
    private String mStatus = "0";//查询当前状态
    private ArrayList<FBigPosBean.DataBean.ListBean> datas = new ArrayList<>();//列表数据源


    protected BigPosQueryAdapter bigPosQueryAdapter;


    @Override
    protected int getTitleBarId() {
        return R.id.activity_big_pos_query_titlebar;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_big_pos_query;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        searchContentTv = findViewById(R.id.search_content_tv);
        cancelSearch = findViewById(R.id.cancel_search);
        saoSao = findViewById(R.id.saosao);
        listView = findViewById(R.id.listview);
        refreshview = findViewById(R.id.refreshview);
        wait = findViewById(R.id.wait);
        pass = findViewById(R.id.pass);
        noPpass = findViewById(R.id.no_pass);
        getMore = findViewById(R.id.get_more);
        rel_all_emp = findViewById(R.id.rel_all_emp);

        wait.setText("待审核");
        pass.setText("通过");
        noPpass.setText("失败");
        getMore.setText("补充");

        initListView();
        initSerachPop();
    }

    /**
     * Listview初始化
     */
    private void initListView() {
        // The adapter holds the same datas list object, so whatever ends up in datas is what the
        // list shows.
        bigPosQueryAdapter = new BigPosQueryAdapter(datas, this);
        listView.setAdapter(bigPosQueryAdapter);
    }

    /**
     * 搜索框初始化
     */
    private void initSerachPop() {
        searchPop = new SearchPop(this);
    }


    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {

    }

    @Override
    protected void getDataFromNet(final int requestCode) {
        // requestCode is forwarded unchanged. Only the value 1 is treated as a fresh load when
        // deciding whether to show the empty state.
        UserApi.getBigPosList(mStatus, requestCode, keyword, new CloudCallBack<FBigPosBean>() {
            @Override
            public void onSuccess(FBigPosBean o) {
                // Null data or an empty list: for requestCode 1 the refresh view is hidden and the
                // empty layout is shown. For any other value the current list stays visible.
                // loadComplete runs in either case.
                if (o.getData() == null || o.getData().getList().size() < 1) {//返回数据为空处理
                    if (requestCode == 1) {
                        rel_all_emp.setVisibility(View.VISIBLE);
                        refreshview.setVisibility(View.GONE);
                    }
                    loadComplete();
                } else {
                    // A non-empty result restores the list view before datas, the new rows and the
                    // adapter are handed to loadSuccess.
                    rel_all_emp.setVisibility(View.GONE);
                    refreshview.setVisibility(View.VISIBLE);
                    loadSuccess(datas, o.getData().getList(), bigPosQueryAdapter);
                }
            }
        });
    }

    @Override
    protected void setListener() {
        searchContentTv.setOnClickListener(this);
        saoSao.setOnClickListener(this);
        cancelSearch.setOnClickListener(this);
        wait.setOnClickListener(this);
        pass.setOnClickListener(this);
        noPpass.setOnClickListener(this);
        getMore.setOnClickListener(this);
        setTwinkRefreshListener(refreshview);
        searchPop.setOnSearchItemListener(new SearchPop.OnSearchItemListener() {
            @Override
            public void onSerchItem(String content) {
                //完成搜索操作
                handlerSerachContent(content);
            }
        });
        // The four tabs are collected only here, so rerest resets their typefaces only after
        // setListener has run.
        li.add(wait);
        li.add(pass);
        li.add(noPpass);
        li.add(getMore);

    }

    public ArrayList<TextView> li = new ArrayList<>();

    /**
     * Sets every collected tab back to the normal typeface. Each tab click calls this first and
     * then bolds only its own tab.
     */
    public void rerest() {
        for (TextView t : li) {
            t.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * [功能描述] 处理搜索的内容
     */
    private void handlerSerachContent(String searchKeyWrod) {
        // 这里进行网络请求
        keyword = searchKeyWrod;
        // The search box shows the keyword, and an empty string clears it. refreshData then
        // reloads with the new keyword already stored for getDataFromNet.
        searchContentTv.setText(keyword);
        refreshData();
    }

    @Override
    protected void receiveEvent(Event event) {

    }

    @Override
    protected void receiveStickyEvent(Event event) {

    }

    @Override
    protected void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.search_content_tv) {//点击搜索框
            searchPop.show(v);
        } else if (id == R.id.cancel_search) {//取消搜索
            // Cancelling is the same as searching for "": the keyword filter is dropped, but the
            // selected status tab stays.
            handlerSerachContent("");
        } else if (id == R.id.saosao) {//点击扫码
            EasyScanner.init(this).startCloudScanView(new SannerCallBack() {
                @Override
                protected void onSuccess(Bitmap mBitmap, String encodeData) {
                    // A scanned code is shown in a toast and then used as the search keyword.
                    ToastUtil.showToast(encodeData);
                    handlerSerachContent(encodeData);
                }

                @Override
                protected void onFailed() {
                    ToastUtil.showToast("扫码失败");
                }
            });
        } else if (id == R.id.wait) {//点击待审核
            // Each tab branch follows the same steps: reset typefaces, store its status code, make
            // its own label bold and black, colour the other three with jf_text, then reload. For
            // example, tapping the pass tab sets mStatus to "1" and keeps the current keyword.
            rerest();
            mStatus = "0";
            wait.setTextColor(Color.BLACK);
            wait.setTypeface(Typeface.DEFAULT_BOLD);
            pass.setTextColor(getResources().getColor(R.color.jf_text));
            noPpass.setTextColor(getResources().getColor(R.color.jf_text));
            getMore.setTextColor(getResources().getColor(R.color.jf_text));
            refreshData();
        } else if (id == R.id.pass) {//点击通过
            rerest();
            mStatus = "1";
            pass.setTextColor(Color.BLACK);
            pass.setTypeface(Typeface.DEFAULT_BOLD);
            wait.setTextColor(getResources().getColor(R.color.jf_text));
            noPpass.setTextColor(getResources().getColor(R.color.jf_text));
            getMore.setTextColor(getResources().getColor(R.color.jf_text));
            refreshData();
        } else if (id == R.id.no_pass) {//点击失败
            rerest();
            mStatus = "2";
            noPpass.setTextColor(Color.BLACK);
            noPpass.setTypeface(Typeface.DEFAULT_BOLD);
            wait.setTextColor(getResources().getColor(R.color.jf_text));
            pass.setTextColor(getResources().getColor(R.color.jf_text));
            getMore.setTextColor(getResources().getColor(R.color.jf_text));
            refreshData();
        } else if (id == R.id.get_more) {//点击补充
            rerest();
            mStatus = "5";
            getMore.setTextColor(Color.BLACK);
            getMore.setTypeface(Typeface.DEFAULT_BOLD);
            noPpass.setTextColor(getResources().getColor(R.color.jf_text));
            wait.setTextColor(getResources().getColor(R.color.jf_text));
            pass.setTextColor(getResources().getColor(R.color.jf_text));
            refreshData();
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
}
