/*
 * Screen that shows a paged list of product records from the server, filtered by keyword, date
 * range, status and category, with purchase, standard and activation counts above the list. The
 * keyword comes from the search popup, a barcode scan or the cancel button, and the other filters
 * come from the drop-down menu when it closes; each change is stored in a field before refreshData
 * is called. getDataFromNet reads those fields, numbers each request, and on success either shows
 * the empty view or passes the page to loadSuccess along with the datas list that the adapter
 * displays. Header counts are taken from the first page only.
 */
package com.telladex.module_query;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solrevex.lib_cloudbase.base.UIActivity;
import com.solrevex.lib_cloudbase.event.Event;
import com.solrevex.lib_cloudbase.utils.WebViewUtil;
import com.solrevex.lib_cloudbase.widget.CommonButton;
import com.telladex.lib_base.utils.ToastUtil;
import com.telladex.lib_datas.bean.ProductQueryListBean;
import com.telladex.lib_drop_menu.DropDownMenuView;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.lib_scanner.EasyScanner;
import com.telladex.lib_scanner.SannerCallBack;
import com.telladex.module_query.adapter.ProductQueryAdapter;
import com.telladex.module_query.net.UserApi;
import com.telladex.module_query.pop.ProductQueryConditionPop;
import com.telladex.module_search.SearchPop;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;

public class ProductQueryActivity extends UIActivity implements SearchPop.OnSearchItemListener,
        AdapterView.OnItemClickListener {
    View rel_all_emp;
    TextView purchaseTv;
    LinearLayout statisticsGroup;
    TextView activationTv;
    TextView standardTv;
    CommonButton cancelSearchBtn;
    TextView searchContentTv;
    private TwinklingRefreshLayout refreshview;
    private ListView listview;
    private ImageView saoSao;
    private SearchPop searchPop;
    /**
     * Sent as the search keyword on every request and replaced through handlerSerachContent.
     */
    private String keyword = "";
    /**
     * The date bounds are read by getDataFromNet, which appends a time of day to each.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Raised by one for each request, so a response is applied only while it belongs to the newest
     * request.
     */
    private int loadSeq;
    protected ProductQueryAdapter productQueryAdapter;
    /**
     * Set together with catekey and modeKey from the menu result and sent with every request.
     */
    public String status = "";
    public String modeKey = "";
    public String catekey = "";
    private DropDownMenuView dropDownMenu;
    private ProductQueryConditionPop queryConditionPop;
    /**
     * The same list is given to the adapter and to loadSuccess, so the rows shown are the contents
     * of this list.
     */
    private ArrayList<ProductQueryListBean.ExMerchantBeanInner> datas = new ArrayList<>();

    @Override
    protected int getTitleBarId() {
        return R.id.tb_activity_product_query_title;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.module_query_activity_product_query;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rel_all_emp = findViewById(R.id.rel_all_emp);
        purchaseTv = findViewById(R.id.purchase_tv);
        statisticsGroup = findViewById(R.id.statistics_group);
        activationTv = findViewById(R.id.activation_tv);
        standardTv = findViewById(R.id.standard_tv);
        cancelSearchBtn = findViewById(R.id.cancel_search);
        searchContentTv = findViewById(R.id.search_content_tv);
        refreshview = findViewById(R.id.refreshview);
        listview = findViewById(R.id.listview);
        saoSao = findViewById(R.id.saosao);
        dropDownMenu = findViewById(R.id.dropDownMenu);
        // The header is set to zero first, the adapter is bound before any data can arrive, and
        // the condition popup is built after dropDownMenu has been looked up.
        initHeadData();
        initListView();
        initSerachPop();
        queryConditionPop = new ProductQueryConditionPop(this, dropDownMenu);
    }

    /**
     * Also used when the first page comes back empty, so the header never keeps counts from an
     * earlier filter.
     */
    private void initHeadData() {
        purchaseTv.setText("采购数量:0");
        standardTv.setText("达标数量:0");
        activationTv.setText("激活数量:0");
    }

    private void initSerachPop() {
        searchPop = new SearchPop(this);
    }

    private void initListView() {
        // The adapter wraps datas itself and not a copy, which is why loadSuccess can fill it.
        productQueryAdapter = new ProductQueryAdapter(this, datas);
        listview.setAdapter(productQueryAdapter);
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {

    }

    /**
     * 请求第一页数据
     */
    public void mydate() {
        getDataFromNet(1);
    }

    @Override
    protected void getDataFromNet(final int pageIndex) {
        // The range is widened to whole days: 00:00:00 is added to startTime and 23:59:59 to endTime. While both
        // stay empty, the server gets only the time parts.
        final int seq = ++loadSeq;
        // The page index goes out as a string, followed by status, category key and mode key in
        // that order.
        UserApi.getProductListByKey(keyword, startTime + " 00:00:00", endTime + " 23:59:59", pageIndex + "",
                status, catekey, modeKey,
                new CloudCallBack<ProductQueryListBean>() {
                    @Override
                    public void onSuccess(ProductQueryListBean productQueryListBean) {
                        // A late answer to an earlier filter or page is dropped.
                        if (seq != loadSeq) return;
                        // An empty first page hides the list and shows the empty view, for example
                        // after a keyword that matches nothing; an empty later page takes the else
                        // branch, so the rows already loaded stay visible.
                        if (pageIndex == 1 && productQueryListBean.getData().list.size() == 0) {
                            initHeadData();
                            rel_all_emp.setVisibility(View.VISIBLE);
                            refreshview.setVisibility(View.GONE);
                            loadComplete();
                        } else {
                            rel_all_emp.setVisibility(View.GONE);
                            refreshview.setVisibility(View.VISIBLE);
                            // Only page 1 carries the totals used for the header, so later pages
                            // add rows without changing the counts.
                            if (pageIndex == 1) {
                                showHeaderData(productQueryListBean.getData());
                            }
                            loadSuccess(datas, productQueryListBean.getData().list, productQueryAdapter);
                        }
                    }
                });
    }

    /**
     * Each total is placed into its string resource and then parsed as HTML, so those resources
     * may contain markup.
     */
    private void showHeaderData(ProductQueryListBean.ExMerchantDataBean data) {
        purchaseTv.setText(Html.fromHtml(String.format(getString(R.string.buy_num), data.buy_sum + "")));
        standardTv.setText(Html.fromHtml(String.format(getString(R.string.standard_num), data.par_sum + "")));
        activationTv.setText(Html.fromHtml(String.format(getString(R.string.activation_num), data.act_sum + "")));
    }

    @Override
    protected void setListener() {
        searchContentTv.setOnClickListener(this);
        saoSao.setOnClickListener(this);
        cancelSearchBtn.setOnClickListener(this);
        searchPop.setOnSearchItemListener(this);
        listview.setOnItemClickListener(this);
        setTwinkRefreshListener(refreshview);

        // The right title button opens or closes the menu, and its label is switched by the
        // listener below.
        getTitleBar().setRightBar("筛选", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dropDownMenu.isOpen()) {
                    dropDownMenu.close();
                } else {
                    dropDownMenu.open();
                }
            }
        });
        dropDownMenu.setOnMenuChangedListener(new DropDownMenuView.MenuChangedListener() {
            @Override
            public void onMenuOpen() {
                getTitleBar().setRightBarText("完成");
            }

            @Override
            public void onMenuClosed() {
                getTitleBar().setRightBarText("筛选");
                // The chosen filters are applied only once the menu closes, through this callback.
                queryConditionPop.getMenuResult(new ProductQueryConditionPop.OnMenuResultListener() {
                    @Override
                    public void onResult(String catekey, String Status, String cateName) {
                        status = Status;
                        // The parameter hides the field of the same name, so the field has to be
                        // qualified.
                        ProductQueryActivity.this.catekey = catekey;
                        // modeKey receives the category name, while catekey receives the category
                        // key.
                        modeKey = cateName;
                        refreshData();
                    }
                });
            }
        });
    }

    @Override
    protected void receiveEvent(Event event) {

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
    protected void onViewClick(View view) {
        // Handles the search field, the cancel button and the scan icon; other ids do nothing
        // here.
        int id = view.getId();
        if (id == R.id.search_content_tv) {
            searchPop.show(view);
        } else if (id == R.id.cancel_search) {
            // An empty keyword clears the shown text as well and reloads the unfiltered list.
            handlerSerachContent("");
        } else if (id == R.id.saosao) {
            // A successful scan is shown as a toast and then used as the keyword, so scanning a
            // code searches for it right away.
            EasyScanner.init(this).startCloudScanView(new SannerCallBack() {
                @Override
                protected void onSuccess(Bitmap bitmap, String result) {
                    ToastUtil.showToast(result);
                    handlerSerachContent(result);
                }

                @Override
                protected void onFailed() {
                    ToastUtil.showToast("扫码失败");
                }
            });
        }
    }

    /**
     * All keyword changes go through here, so the field, the displayed text and the reload stay
     * together.
     */
    private void handlerSerachContent(String content) {
        keyword = content;
        searchContentTv.setText(content);
        refreshData();
    }

    @Override
    public void onSerchItem(String item) {
        handlerSerachContent(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ProductQueryListBean.ExMerchantBeanInner item = (ProductQueryListBean.ExMerchantBeanInner) parent.getItemAtPosition(position);
        // Rows without a URL do nothing on click, which matches the adapter hiding their arrow.
        if (!TextUtils.isEmpty(item.url))
            WebViewUtil.startActivity(item.url);
    }

    @Override
    protected void receiveStickyEvent(Event event) {

    }
}
