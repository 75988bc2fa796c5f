/*
 * Lists users returned by UserApi.getFellows in a ListView, paging through
 * getDataFromNet(pagerNum) and the pull-to-refresh wired in setListener. A boolean extra in the
 * launching intent picks the level query and the title. Two tabs switch isLoadAll between 0 and 1,
 * recolour themselves and reload through refreshData. Each response is passed to loadSuccess
 * together with the datas list the adapter was built on.
 */
package com.telladex.module_profit.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solrevex.lib_cloudbase.base.UIActivity;
import com.solrevex.lib_cloudbase.event.Event;
import com.telladex.lib_datas.bean.NextUserBean;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.module_profit.R;
import com.telladex.module_profit.activitys.adapter.ProfitOtherAdapter;
import com.telladex.module_profit.net.UserApi;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;

public class ProfitOtherActivity extends UIActivity {
    protected boolean isRecommend;
    /**
     * Intent extra key read in initData; when the extra is absent, the screen falls back to the
     * "new" level.
     */
    public static final String ISRECOMMEND = "isrecommend";
    private String level;
    private ListView listview;
    private TwinklingRefreshLayout refresh;

    TextView all_tv;
    /**
     * Sent to the server as the text "0" or "1"; the all tab sets 0 and the check tab sets 1.
     */
    private int isLoadAll = 0;//0时为false 1时为true
    TextView check_tv;

    private ArrayList<NextUserBean.NextUserInnerBean> datas = new ArrayList<>();

    protected ProfitOtherAdapter profitOtherAdapter;

    @Override
    protected int getTitleBarId() {
        return R.id.tb_activity_profit_details_title;
    }

    @Override
    protected boolean isTitleBarBgWhite() {
        return false;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void receiveEvent(Event event) {

    }

    @Override
    protected void receiveStickyEvent(Event event) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.module_profit_activity_profit_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        all_tv = (TextView) findViewById(R.id.xj_all_tv);
        check_tv = (TextView) findViewById(R.id.xj_check_tv);
        refresh = (TwinklingRefreshLayout) findViewById(R.id.refreshview);

        listview = (ListView) findViewById(R.id.listview);
        initListView();
    }

    private void initListView() {

        // The adapter is given the same datas list that getDataFromNet later passes to
        // loadSuccess.
        profitOtherAdapter = new ProfitOtherAdapter(datas);

        listview.setAdapter(profitOtherAdapter);
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        // Reads from getIntent() rather than the intent parameter; true selects level "all", and
        // anything else selects "new".
        isRecommend = getIntent().getBooleanExtra(ISRECOMMEND, false);
        if (isRecommend) {
            level = "all";
            getTitleBar().setTitle("推荐数");
        } else {
            level = "new";
            getTitleBar().setTitle("本月新增");
        }
    }

    @Override
    protected void getDataFromNet(int pagerNum) {
        // The level, the 0/1 flag and the page number all go as strings; level comes from
        // initData, so loading depends on initData having run.
        UserApi.getFellows(level, isLoadAll + "", pagerNum + "", new CloudCallBack<NextUserBean>() {
            @Override
            public void onSuccess(NextUserBean t) {
                // A null lists field goes to loadEmpty, while an empty but non-null list still
                // goes through loadSuccess.
                if (t.lists == null)
                    loadEmpty();
                else
                    loadSuccess(datas, t.lists, profitOtherAdapter);
            }
        });
    }

    @Override
    protected void setListener() {
        all_tv.setOnClickListener(this);
        check_tv.setOnClickListener(this);

        setTwinkRefreshListener(refresh);
    }


    @Override
    protected void onViewClick(View v) {
        int i = v.getId();
        if (i == R.id.xj_all_tv) {
            isLoadAll = 0;
            // The chosen tab gets the highlight colour and the other tab the dark colour before
            // refreshData reloads with the new flag.
            all_tv.setTextColor(getResources().getColor(
                    R.color.weibo_close_btn));
            check_tv.setTextColor(getResources().getColor(
                    R.color.common_dark));
            refreshData();
        } else if (i == R.id.xj_check_tv) {
            isLoadAll = 1;
            check_tv.setTextColor(getResources().getColor(
                    R.color.weibo_close_btn));
            all_tv.setTextColor(getResources().getColor(
                    R.color.common_dark));
            refreshData();
        }
    }
}
