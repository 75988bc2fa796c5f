/*
 * Lists product intro entries from the network in a ListView with pull refresh. initView binds the
 * list to an adapter over the datas list, and setListener hands the refresh layout to the base
 * class helper. getDataFromNet requests one page by index and routes the response to the base
 * class's loadEmpty or loadSuccess.
 */
package com.telladex.module_product_intro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.solrevex.lib_cloudbase.base.UIActivity;
import com.solrevex.lib_cloudbase.event.Event;
import com.telladex.lib_datas.bean.ProductIntroBean;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.module_product_intro.adapter.ProductIntroAdapter;
import com.telladex.module_product_intro.net.UserApi;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;

public class ProductIntroActivity extends UIActivity {
    protected ListView listview;

    private TwinklingRefreshLayout refresh;

    /**
     * The adapter built in initListView holds this list, and the fetch callback passes this same
     * instance to loadSuccess together with that adapter.
     */
    private ArrayList<ProductIntroBean.DataBean.PagelistBean> datas = new ArrayList<>();

    protected ProductIntroAdapter productIntroAdapter;

    @Override
    protected int getTitleBarId() {

        return R.id.tb_product_intro_title;
    }

    @Override
    protected boolean isTitleBarBgWhite() {

        return false;
    }

    @Override
    protected int getLayoutResId() {

        return R.layout.activity_product_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        listview = ((ListView) findViewById(R.id.lv_product_intro_listview));

        refresh = ((TwinklingRefreshLayout) findViewById(R.id.loadmoreview));

        initListView();
    }

    private void initListView() {
        productIntroAdapter = new ProductIntroAdapter(datas);

        listview.setAdapter(productIntroAdapter);

    }

    private int index = 1;

    @Override
    protected void getDataFromNet(int index) {
        // The index parameter picks the page to request; inside this method it shadows the field
        // of the same name.
        UserApi.getProductIntroList(index, new CloudCallBack<ProductIntroBean>() {
            @Override
            public void onSuccess(ProductIntroBean productIntroBean) {
                // A missing data block or an empty page list counts as empty; anything else goes
                // to loadSuccess with the shared list and the adapter.
                if (productIntroBean.getData() == null || productIntroBean.getData().getPagelist().size() < 1) {
                    loadEmpty();
                } else {
                    loadSuccess(datas, productIntroBean.getData().getPagelist(), productIntroAdapter);
                }
            }
        });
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
    protected void initData(Intent intent, Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        setTwinkRefreshListener(refresh);
    }

    @Override
    protected void onViewClick(View view) {

    }
}
