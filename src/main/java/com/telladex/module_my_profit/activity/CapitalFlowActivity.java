/*
 * Shows a paged list of fund flow records, or of points records when the launching intent carries
 * a "cmd" extra. Both modes share the datas list and CapitalFlowAdapter, because both responses
 * carry CapitalFlowBean page items. The drop-down filter stores type and time into fields when it
 * closes and then calls refreshData(). getDataFromNet reads those fields when it builds each
 * request, so whatever was last stored is what gets sent.
 */
package com.telladex.module_my_profit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.solrevex.lib_cloudbase.base.UIActivity;
import com.solrevex.lib_cloudbase.event.Event;
import com.telladex.lib_datas.bean.CapitalFlowBean;
import com.telladex.lib_drop_menu.DropDownMenuView;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.module_my_profit.R;
import com.telladex.module_my_profit.adapter.CapitalFlowAdapter;
import com.telladex.module_my_profit.net.UserApi;
import com.telladex.module_my_profit.pop.CapitalFlowConditionPop;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;

/**
 * 资金流水页面
 */
public class CapitalFlowActivity extends UIActivity {


    protected ListView listview;
    protected CapitalFlowConditionPop capitalFlowConditionPop;
    private DropDownMenuView dropDownMenu;
    private ArrayList<CapitalFlowBean.DataBean.PagelistBean> datas = new ArrayList<>();
    protected CapitalFlowAdapter capitalFlowAdapter;
    private TwinklingRefreshLayout refreshview;
    /**
     * Defaults sent until the filter menu reports a choice; time is sent only in fund flow mode,
     * never in points mode.
     */
    private String type = "all";
    private String time = "d3";
    private int index;

    @Override
    protected int getTitleBarId() {
        return R.id.tb_activity_capitalflow_title;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_capitalflow_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        listview = (ListView) findViewById(R.id.capital_flow_listview);
        refreshview = (TwinklingRefreshLayout) findViewById(R.id.refreshview);
        dropDownMenu = (DropDownMenuView) findViewById(R.id.dropDownMenu);
        initListView();
        // The same check on the extra picks the endpoint in getDataFromNet, so the condition pop
        // is built for the same mode the requests use.
        boolean isJifen = getIntent().hasExtra("cmd");
        capitalFlowConditionPop = new CapitalFlowConditionPop(this, dropDownMenu,isJifen);

    }

    //初始化listview
    private void initListView() {
        capitalFlowAdapter = new CapitalFlowAdapter(datas);
        listview.setAdapter(capitalFlowAdapter);
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
    }

    @Override
    protected void getDataFromNet(int page) {
        if (getIntent().hasExtra("cmd")) {
            getTitleBar().setTitle("积分流水");
            // Points mode sends type and page but no time filter, and it sets the title again each
            // time a page is requested.
            UserApi.getCapitalFlowjifen(type,  page, new CloudCallBack<Lista>() {
                @Override
                public void onSuccess(Lista bean) {
                    if (bean.list.size() == 0) {
                        loadEmpty();
                    } else {
                        loadSuccess(datas, bean.list, capitalFlowAdapter);
                    }
                }
            });
        } else {
            UserApi.getCapitalFlow(type, time, page, new CloudCallBack<CapitalFlowBean>() {
                @Override
                public void onSuccess(CapitalFlowBean capitalFlowBean) {
                    // Three cases count as empty: no data object, a page total of zero, or an
                    // empty page list even when the total is non-zero.
                    if (capitalFlowBean.getData() == null || capitalFlowBean.getData().getPagetotal() == 0) {
                        loadEmpty();
                    } else if (capitalFlowBean.getData().getPagelist().size() < 1) {
                        loadEmpty();
                    } else {
                        loadSuccess(datas, capitalFlowBean.getData().getPagelist(), capitalFlowAdapter);
                    }
                }
            });

        }
    }

    @Override
    protected void setListener() {
        getTitleBar().setRightBar("筛选", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button only opens or closes the menu; the filter values are read later, in
                // onMenuClosed.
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
                capitalFlowConditionPop.getMenuResult(new CapitalFlowConditionPop.OnMenuResultListener() {
                    @Override
                    public void onResult(String type, String time) {
                        CapitalFlowActivity.this.type = type;
                        CapitalFlowActivity.this.time = time;
                        refreshData();
                    }
                });
            }
        });
    }

    @Override
    protected void onViewClick(View v) {

    }

    /**
     * Response shape for the points endpoint: a bare list of the same item type the fund flow
     * response uses, which lets loadSuccess reuse datas and the adapter.
     */
    class Lista {
        public ArrayList<CapitalFlowBean.DataBean.PagelistBean> list;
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
