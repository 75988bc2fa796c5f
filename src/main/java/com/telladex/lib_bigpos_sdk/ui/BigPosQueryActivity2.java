/*
 * Screen that lists POS records from the server, filtered by a review-status tab and an optional
 * keyword. The keyword comes from the search popup, a scanned code, or the cancel button, which
 * clears it. Each source stores it in keyword and calls refreshData. The tabs set mStatus and
 * restyle themselves. getDataFromNet sends mStatus, the page index and keyword to UserApi, then
 * either shows the empty view or hands the rows to loadSuccess, which fills the datas list that
 * backs the adapter.
 */
package com.telladex.lib_bigpos_sdk.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solrevex.lib_cloudbase.base.UIActivity;
import com.solrevex.lib_cloudbase.event.Event;
import com.solrevex.lib_cloudbase.widget.CommonButton;
import com.telladex.lib_base.utils.ToastUtil;
import com.telladex.lib_bigpos_sdk.R;
import com.telladex.lib_bigpos_sdk.net.UserApi;
import com.telladex.lib_bigpos_sdk.ui.adapter.BigPosQueryAdapter2;
import com.telladex.lib_datas.bean.FBigPosBean;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.lib_scanner.EasyScanner;
import com.telladex.lib_scanner.SannerCallBack;
import com.telladex.module_search.SearchPop;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;

public class BigPosQueryActivity2 extends UIActivity {

    protected BigPosQueryAdapter2 bigPosQueryAdapter;

    TextView searchContentTv;//头部搜索控件
    CommonButton cancelSearch;
    ListView listView;

    private TextView wait;
    protected TextView pass;
    protected TextView noPpass;
    protected TextView getMore;

    private SearchPop searchPop;
    /**
     * Empty means no keyword filter; the value is sent as is with every page request.
     */
    private String keyword = "";

    private ImageView saoSao;

    private TwinklingRefreshLayout refreshview;

    View rel_all_emp;

    /**
     * Status code sent to the server: wait is "0", pass is "1", no_pass is "2" and get_more is
     * "5". The default "0" matches the wait tab.
     */
    private String mStatus = "0";

    /**
     * Same list instance given to the adapter and to loadSuccess, so rows loaded from the network
     * show up in the ListView.
     */
    private ArrayList<FBigPosBean.DataBean.ListBean> datas = new ArrayList<>();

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
    protected int getTitleBarId() {
        return R.id.activity_big_pos_query_titlebar;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.module_bigpos_activity_big_pos_query2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        searchContentTv = (TextView) findViewById(R.id.search_content_tv);
        cancelSearch = (CommonButton) findViewById(R.id.cancel_search);
        saoSao = (ImageView) findViewById(R.id.saosao);

        listView = (ListView) findViewById(R.id.listview);
        refreshview = (TwinklingRefreshLayout) findViewById(R.id.refreshview);
        wait = (TextView) findViewById(R.id.wait);
        pass = (TextView) findViewById(R.id.pass);
        noPpass = (TextView) findViewById(R.id.no_pass);
        getMore = (TextView) findViewById(R.id.get_more);
        rel_all_emp = findViewById(R.id.rel_all_emp);
        wait.setText("待审核");
        pass.setText("通过");
        noPpass.setText("失败");
        getMore.setText("待提交");
        initListView();
        initSerachPop();
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {

    }

    /**
     * 初始化ListView
     */
    private void initListView() {
        bigPosQueryAdapter = new BigPosQueryAdapter2(datas, this);
        listView.setAdapter(bigPosQueryAdapter);

    }

    private void initSerachPop() {
        searchPop = new SearchPop(this);
    }



    @Override
    protected void getDataFromNet(final int pageIndex) {
        UserApi.Companion.getPosLists(mStatus, pageIndex, keyword, new CloudCallBack<FBigPosBean>() {

            @Override
            public void onSuccess(FBigPosBean bean) {
                // A null data block and an empty list both count as "no rows". Only page 1 swaps
                // the list for the empty view, so running out of rows on a later page keeps the
                // rows already shown and just ends the loading.
                if(bean.getData()==null||bean.getData().getList().size()<1){
                    if(pageIndex==1){
                        rel_all_emp.setVisibility(View.VISIBLE);
                        refreshview.setVisibility(View.GONE);
                    }
                    loadComplete();

                }else{
                    // Undoes an earlier empty state, for example after a new keyword or tab
                    // returns rows.
                    rel_all_emp.setVisibility(View.GONE);
                    refreshview.setVisibility(View.VISIBLE);
                    loadSuccess(datas, bean.getData().getList(), bigPosQueryAdapter);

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

        // searchPop is created in initView, so this line needs initView to have run first or it
        // meets a null popup.
        searchPop.setOnSearchItemListener(new SearchPop.OnSearchItemListener() {
            @Override
            public void onSerchItem(String content) {
                handlerSerachContent(content);
            }
        });
    }

    /**
     * Shared by the popup, the scanner and the cancel button: it shows the keyword in the header
     * and reloads the list with it.
     */
    private void handlerSerachContent(String content) {
        keyword = content;
        searchContentTv.setText(keyword);
        refreshData();
    }

    @Override
    protected void onViewClick(View v) {
        if (v.getId() == R.id.search_content_tv) {
            // The popup is shown anchored to the tapped header view.
            searchPop.show(v);
        } else if (v.getId() == R.id.cancel_search) {
            handlerSerachContent("");
        }else if (v.getId() == R.id.saosao) {
            EasyScanner.init(this).startCloudScanView(new SannerCallBack() {
                @Override
                protected void onSuccess(Bitmap bmp, String result) {
                  // The scanned text is shown as a toast and then used as the search keyword.
                  ToastUtil.showToast(result);
                  handlerSerachContent(result);

                }

                @Override
                protected void onFailed() {
                    ToastUtil.showToast( "扫码失败");
                }
            });


        }else if (v.getId() == R.id.wait) {
            // Each tab branch follows the same steps: set its status code, turn its own label
            // black and the other three the jf_text color, then reload. The visible highlight and
            // the status sent to the server therefore always change together.
            mStatus = "0";
            wait.setTextColor(Color.BLACK);
            pass.setTextColor(getResources().getColor(R.color.jf_text));
            noPpass.setTextColor(getResources().getColor(R.color.jf_text));
            getMore.setTextColor(getResources().getColor(R.color.jf_text));
            refreshData();
        } else if (v.getId() == R.id.pass) {
            mStatus = "1";
            pass.setTextColor(Color.BLACK);
            wait.setTextColor(getResources().getColor(R.color.jf_text));
            noPpass.setTextColor(getResources().getColor(R.color.jf_text));
            getMore.setTextColor(getResources().getColor(R.color.jf_text));
            refreshData();
        } else if (v.getId() == R.id.no_pass) {
            mStatus = "2";
            noPpass.setTextColor(Color.BLACK);
            wait.setTextColor(getResources().getColor(R.color.jf_text));
            pass.setTextColor(getResources().getColor(R.color.jf_text));
            getMore.setTextColor(getResources().getColor(R.color.jf_text));
            refreshData();
        } else if (v.getId() == R.id.get_more) {
            // The get_more tab, labelled "待提交" (awaiting submission), maps to status "5", not "3".
            mStatus = "5";
            getMore.setTextColor(Color.BLACK);
            noPpass.setTextColor(getResources().getColor(R.color.jf_text));
            wait.setTextColor(getResources().getColor(R.color.jf_text));
            pass.setTextColor(getResources().getColor(R.color.jf_text));
            refreshData();

        }
    }
}
