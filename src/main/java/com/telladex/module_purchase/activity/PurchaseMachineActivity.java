/*
 * Shows a grid of goods for buying with money, or with points when the score extra is present. The
 * adapter changes each item's buyNumber and reports one unit's price or points through ADD and
 * REDUCE events. This screen keeps a running BigDecimal total from those events and shows it
 * through an HTML template. On "next", the items with a positive count are posted as a sticky
 * EventCode.ORDER and OrderSecondActivity is started, with the score flag passed along.
 */
package com.telladex.module_purchase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.solrevex.lib_cloudbase.base.UIActivity;
import com.solrevex.lib_cloudbase.event.BusEvent;
import com.solrevex.lib_cloudbase.event.EventCode;
import com.solrevex.lib_cloudbase.event.Event;
import com.telladex.lib_base.utils.ToastUtil;
import com.telladex.lib_datas.bean.ShopBean;
import com.telladex.lib_datas.bean.ShopData;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.module_purchase.R;
import com.telladex.module_purchase.adapter.PurchaseAdpater;
import com.telladex.module_purchase.net.UserApi;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 进货界面
 * <p>
 * 流程梳理
 * <p>
 * <p>
 * 进入界面 // 拉去所有产品信息列表
 * // init gridview
 * <p>
 * 选择商品。  // 加减按钮 - 总价的计算 - 购买数目的设置
 * <p>
 * <p>
 * 确认订单页面
 */
public class PurchaseMachineActivity extends UIActivity {

    private GridView gridview;
    TextView priceSum;

    protected PurchaseAdpater purchaseAdpater;
    /**
     * Shared with the adapter. A refresh clears and refills this same instance in place so the
     * adapter's list stays current.
     */
    private ArrayList<ShopData> datas = new ArrayList<>();
    /**
     * Running total changed only by ADD/REDUCE events, never recomputed from datas.
     */
    private BigDecimal totalMoney = new BigDecimal("0");


    @Override
    protected int getTitleBarId() {
        return R.id.tb_activity_purchase_title;
    }

    @Override
    protected void receiveEvent(Event event) {
        switch (event.getCode()) {
            // Adapter sends EventCode.REDUCE on reduce and EventCode.ADD on add. The payload is one unit's price
            // or points as a Float.
            case EventCode.REDUCE:
                // 减价
                float price = (float) event.getData();

                // ""+price gives the float's short text, e.g. 99.5f becomes "99.5", so the
                // BigDecimal holds exactly that decimal.
                BigDecimal data = new BigDecimal("" + price);
                totalMoney = totalMoney.subtract(data);
                // e.g. a total of 209.0 minus 10.0 shows "199.0" inside the coloured span.
                priceSum.setText(Html.fromHtml(String.format(all, "" + totalMoney)));

                break;
            case EventCode.ADD:
                // 加价
                float price1 = (float) event.getData();

                BigDecimal data1 = new BigDecimal("" + price1);
                totalMoney = data1.add(totalMoney);
                priceSum.setText(Html.fromHtml(String.format(all, "" + totalMoney)));

                break;
        }
    }

    /**
     * Template filled by String.format with the total as %1$s. In points mode initView swaps it
     * for a points label.
     */
    String all = "总金额：<font color=\"#FFCA41\">%1$s</font>元";
    /**
     * "1" lists money goods and "2" points goods; it is also the type passed to getPoroductList.
     */
    String plat = "1";

    @Override
    protected int getLayoutResId() {
        return R.layout.module_purchase_activity_machine_purchase;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Must run before priceSum is first set and before initGridView, since both read all and
        // plat.
        if (getIntent().hasExtra("score")) {
            plat = "2";
            all = "总积分：<font color=\"#FFCA41\">%1$s</font>";
        }
        priceSum = findViewById(R.id.price_sum);
        gridview = findViewById(R.id.gridview);

        priceSum.setText(Html.fromHtml(String.format(all, "0")));
        initGridView();
    }

    private void initGridView() {

        // Any plat other than "1" builds the adapter in points mode.
        if (plat.equals("1")) {
            purchaseAdpater = new PurchaseAdpater(datas, false);
        } else {
            purchaseAdpater = new PurchaseAdpater(datas, true);

        }
        gridview.setAdapter(purchaseAdpater);
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {

    }

    @Override
    protected void getDataFromNet(int offset) {

        UserApi.getPoroductList(plat, new CloudCallBack<ShopBean>() {
            @Override
            public void onSuccess(ShopBean data) {
                datas.clear();
                datas.addAll(data.list);
                purchaseAdpater.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void setListener() {
        findViewById(R.id.next).setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View v) {
        if (v.getId() == R.id.next) {
            // 创建订单

            if (totalMoney.floatValue() <= 0) {
                ToastUtil.showToast("请选择商品");
                return;
            }

            // Only items with buyNumber > 0 are collected. They are the same ShopData objects, so
            // the next screen reads their counts directly.
            ArrayList<ShopData> chooseData = new ArrayList<>();
            for (ShopData data : datas) {
                if (data.buyNumber>0){
                    chooseData.add(data);
                }
            }

            // Sent as sticky so OrderSecondActivity still receives it after it starts and
            // registers.
            BusEvent.sendSticky(EventCode.ORDER, chooseData);

            if (getIntent().hasExtra("score")) {
                // Only the presence of the score extra is checked downstream, so passing true is
                // enough to keep points mode.
                startActivity(new Intent(this, OrderSecondActivity.class).putExtra("score", true));
            } else {
                startActivity(new Intent(this, OrderSecondActivity.class));
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected boolean isTitleBarBgWhite() {
        return false;
    }

    @Override
    protected void receiveStickyEvent(Event event) {

    }
}
