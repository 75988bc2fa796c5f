/*
 * Lists past orders page by page. The adapter is bound to the datas list once, and
 * getDataFromServer fills that list from the server before notifying the adapter: page 1 replaces
 * its contents and later pages append to them. Pull-to-refresh resets index to 1 and load-more
 * increments it, and each server reply ends whichever spinner was running.
 */
package com.telladex.module_purchase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.solrevex.lib_cloudbase.base.UIActivity;
import com.solrevex.lib_cloudbase.event.Event;
import com.telladex.lib_base.utils.ToastUtil;
import com.telladex.lib_datas.bean.HistoryOrderBean;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.module_purchase.R;
import com.telladex.module_purchase.adapter.HistoryOrderAdapter;
import com.telladex.module_purchase.net.UserApi;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;

public class OrderHistoryListActivity extends UIActivity {
    protected ListView listview;
    protected HistoryOrderAdapter historyOrderAdapter;
    /**
     * Shared by reference with the adapter, so it is changed in place and never reassigned.
     */
    private ArrayList<HistoryOrderBean.DataBean.ListBean> datas = new ArrayList<>();
    private TwinklingRefreshLayout refresh;

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_activity_order_history_list_title;
    }

    @Override
    protected boolean isTitleBarBgWhite() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.module_purchase_activity_order_history_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        listview = (ListView)findViewById(R.id.listview_history_list);
        refresh = (TwinklingRefreshLayout)findViewById(R.id.loadmoreview);
        initListView();
    }

    private void initListView() {
        historyOrderAdapter = new HistoryOrderAdapter(datas);
        listview.setAdapter(historyOrderAdapter);
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        // The first load asks for page 1, which matches the starting value of index.
        getDataFromServer(1);
    }
    private void getDataFromServer(final int pageIndex) {

        UserApi.getHistoryOrder(""+pageIndex, new CloudCallBack<HistoryOrderBean> () {
            @Override
            public void onSuccess(HistoryOrderBean historyOrderBean) {
                refresh.finishLoadmore();
                refresh.finishRefreshing();
                // A reply counts as data only when status is true and the data and list are both
                // present.
                if(historyOrderBean != null && historyOrderBean.getData() != null &&
                        historyOrderBean.getData().getList() != null && historyOrderBean.isStatus()) {
                    // Clearing on page 1 makes a refresh replace the rows instead of appending
                    // duplicates after them.
                    if (pageIndex == 1) {
                        datas.clear();
                    }
                    datas.addAll(historyOrderBean.getData().getList());
                    historyOrderAdapter.notifyDataSetChanged();
                }else {
                    // On page 1 the server's own message is shown, or nothing when the reply is
                    // null; on later pages a no-more-data toast is shown.
                    if(pageIndex == 1) {
                        if (historyOrderBean != null) {
                            ToastUtil.showToast(historyOrderBean.msg);
                        }
                    }else {
                        ToastUtil.showToast("没有更多数据了");
                    }
                }
            }
        });
    }

    @Override
    protected void receiveEvent(Event event) {

    }

    @Override
    protected void receiveStickyEvent(Event event) {

    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    protected void setListener() {

        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                index = 1;
                getDataFromServer(index);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Pages count from 1, so after the first load the next load-more requests page 2.
                index++;
                getDataFromServer(index);
            }
        });
    }

    /**
     * Page last requested by a refresh or load-more gesture.
     */
    private int index = 1;

}
