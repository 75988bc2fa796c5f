/*
 * Lists banks for picking. The list comes from the UserManager cache, or else from
 * UserApi.getBanks, which also fills the cache. show refills the list sorted by upper-cased pinyin
 * and refreshes the adapter. A tap sends the bank at that position over BusEvent with
 * EventCode.DEFAULT and closes the screen.
 */
package com.solrevex.indexbar.bank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solrevex.indexbar.R;
import com.solrevex.indexbar.bank.adapter.BankIndexAdapter;
import com.solrevex.lib_cloudbase.base.UIActivity;
import com.solrevex.lib_cloudbase.event.BusEvent;
import com.solrevex.lib_cloudbase.event.Event;
import com.solrevex.lib_cloudbase.event.EventCode;
import com.telladex.lib_datas.bean.CloudBankListBean;
import com.telladex.lib_datas.shared.UserManager;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.lib_net.public_api.UserApi;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Bank picker: the banks grouped by pinyin initial; the tapped bank goes back as a BANK_LIST event.
 */
public class BankQuickActivity_cloud extends UIActivity implements AdapterView.OnItemClickListener {
    /**
     * Refilled in place by show and read by position on tap.
     */
    private final ArrayList<CloudBankListBean.ListBean> banks = new ArrayList<>();
    private BankIndexAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bank_quick;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected boolean isTitleBarBgWhite() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new BankIndexAdapter(banks, this, new HashMap<String, Integer>());
        ListView list = findViewById(R.id.bank_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
    }

    @Override
    protected void initData(Intent intent, Bundle bundle) {
        // A cached list skips the request entirely.
        if (UserManager.getInstance().hasBanksInfo()) {
            show(UserManager.getInstance().getBanksInfo());
            return;
        }
        // Only success is handled here; on failure the list stays as it was.
        UserApi.getBanks(new CloudCallBack<CloudBankListBean>() {
            @Override
            public void onSuccess(CloudBankListBean bean) {
                // Cached before showing, so the next open needs no request.
                UserManager.getInstance().setBanksInfo(bean.getList());
                show(bean.getList());
            }
        });
    }

    private void show(List<CloudBankListBean.ListBean> list) {
        banks.clear();
        banks.addAll(list);
        // Upper-casing makes the order ignore case, e.g. "Gongshang" comes before "zhaoshang".
        // List.sort is stable, so equal keys keep their incoming order.
        banks.sort(Comparator.comparing(bank -> bank.getPinyin().toUpperCase()));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is read against banks after sorting, so it must match the row order the adapter
        // shows.
        BusEvent.send(EventCode.DEFAULT, banks.get(position));
        finish();
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void onViewClick(View view) {
    }

    @Override
    protected boolean isRegisterEventBus() {
        // This screen only sends events, so it does not register for them.
        return false;
    }

    @Override
    protected void receiveEvent(Event event) {
    }

    @Override
    protected void receiveStickyEvent(Event event) {
    }
}
