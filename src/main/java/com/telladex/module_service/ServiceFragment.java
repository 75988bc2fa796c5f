/*
 * Shows a scrolling list of service entries that are fetched page by page from the server.
 * initView builds the ListView and binds a ServiceAdapter over the shared datas list. initData
 * then requests page 1 through UserApi. The network callback changes datas in place and tells the
 * adapter to redraw, so the list and the adapter must keep using that same list object.
 */
package com.telladex.module_service;

import android.view.View;
import android.widget.ListView;

import com.example.refreshview.CustomRefreshView;
import com.solrevex.lib_cloudbase.base.UIFragment;
import com.solrevex.lib_cloudbase.event.Event;
import com.telladex.lib_datas.bean.ServiceBean;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.module_service.adapter.ServiceAdapter;
import com.telladex.module_service.adapter.ServiceAdapter2;
import com.telladex.module_service.net.UserApi;

import java.util.ArrayList;

public class ServiceFragment extends UIFragment {

    private ListView listview;
    /**
     * Backing rows for the adapter; it is created once and only ever cleared or appended to, never
     * reassigned.
     */
    private ArrayList<ServiceBean.DataBean.PagelistBean> datas = new ArrayList<>();
    protected ServiceAdapter serviceAdapter;
    protected CustomRefreshView refreshView;

    private ServiceAdapter2 serviceAdapter2;
    private int page = 0;

    @Override
    public boolean isStatusBarEnabled() {
        // Inverts whatever the base class reports, so this screen takes the opposite status-bar
        // setting from the UIFragment default.
        return !super.isStatusBarEnabled();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_fragment_service_title;
    }

    @Override
    protected void initView() {
        listview = (ListView) findViewById(R.id.list_service);
        initListView();
    }

    private void initListView() {
        // The adapter is built over datas itself, which is why the callback in getData only needs
        // notifyDataSetChanged after it edits the list.
        serviceAdapter = new ServiceAdapter(datas);
        listview.setAdapter(serviceAdapter);
    }

    @Override
    protected void initData() {
        getData(1);
    }

    /**
     * The parameter shadows the field of the same name, so the check inside the callback uses the
     * requested page number, not the field.
     */
    private void getData(int page) {
        UserApi.getServiceMsg(page, new CloudCallBack<ServiceBean>() {
            @Override
            public void onSuccess(ServiceBean serviceBean) {
                // the first page replaces the current list
                if (page == 1) {
                    datas.clear();
                }
                // For any page after the first, the new rows are appended after those already
                // shown; for example, page 2 adds up to 20 rows after the first 20.
                datas.addAll(serviceBean.getData().getList());
                serviceAdapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    protected void receiveEvent(Event event) {

    }

    @Override
    protected void receiveStickyEvent(Event event) {

    }
}
