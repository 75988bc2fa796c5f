/*
 * Binds filter controls that already sit in the activity's layout for a profit screen: a
 * transaction-type grid, a profit-result picker, a product picker and a start/end date pair. The
 * constructor finds the views, sets default dates and grid layouts, attaches click listeners, then
 * fetches the filter options. A successful fetch fills typeList for the grid adapter and stores
 * the profit and product option lists that the wheel pickers read. Picks write option keys and
 * dates into fields, which getMenuResult hands to a caller. Reset restores the defaults, and
 * submit only closes the drop-down menu.
 */
package com.telladex.module_my_profit.pop;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.DatePicker;
import cn.addapp.pickers.picker.SinglePicker;

import com.solrevex.lib_cloudbase.widget.GridDivider;
import com.telladex.lib_base.utils.ToastUtil;
import com.telladex.lib_datas.utils.DateUtil;
import com.telladex.lib_drop_menu.DropDownMenuView;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.module_my_profit.R;
import com.telladex.module_my_profit.activity.TodayProfitActivity;
import com.telladex.module_my_profit.net.UserApi;
import com.telladex.module_my_profit.pop.adapter.TodayCoditionAdapter;
import com.telladex.module_my_profit.pop.bean.TodayConditionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：今日利润筛选器
 */
public class TodayConditionPop implements View.OnClickListener {


    /**
     * Found by id and given a three-column grid in initRecyleView.
     */
    RecyclerView product_rv;

    /**
     * Does nothing until a fetch has stored profitComeDatas. A picked index maps back to the bean
     * at the same position, and its key becomes profitResult.
     */
    private void showProfitComeSinglePicker()
    {
        if(profitComeDatas==null){
            return;
        }
        // The names are added in list order, so an index from onItemPicked addresses the same bean
        // in profitComeDatas.
        ArrayList<String> datas=new ArrayList<>();
        for(TodayConditionBean.DataBean.TypeBean.ListBeanX data:profitComeDatas){
            datas.add(data.getName());
        }

        SinglePicker<String> picker = new SinglePicker<>(activity, datas);
        picker.setCanLoop(false);// 禁用循环
        picker.setTopBackgroundColor(0xFFEEEEEE);
        picker.setTopHeight(48);
        picker.setTopLineHeight(1);
        picker.setTitleText("请选择");
        picker.setTitleTextColor(0xFF999999);
        picker.setTitleTextSize(12);
        picker.setCancelTextColor(0xFF33B5E5);
        picker.setCancelTextSize(13);
        picker.setSubmitTextColor(0xFF33B5E5);
        picker.setSubmitTextSize(13);
        picker.setGravity(Gravity.BOTTOM);
        LineConfig config = new LineConfig();// 分割线透明度
        config.setAlpha(120);
        picker.setLineConfig(config);
        picker.setItemWidth(200);
        picker.setBackgroundColor(0xFFE1E1E1);
        // The wheel always opens on the first entry, not on the option currently shown in the
        // label.
        picker.setSelectedIndex(0);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // The label shows the display name, while profitResult keeps the key that
                // getMenuResult reports.
                select_profit_come_tv.setText(item);
                profitResult=profitComeDatas.get(index).getKey();
            }
        });
        picker.show();
    }

    /**
     * Runs last in the constructor, so the views and typeAdapter already exist when the fetch
     * callback touches them.
     */
    private void initData() {

        getSearchListFromNet();
    }

    /**
     * Both lists are null until the first successful fetch; the pickers and the reset handler
     * check for that.
     */
    protected List<TodayConditionBean.DataBean.TypeBean.ListBeanX> profitComeDatas;
    protected List<TodayConditionBean.DataBean.AgentaccountBean.ListBeanXX> productDatas;

    /**
     * Only onSuccess is overridden, so this code shows no reaction to a failed request.
     */
    private void getSearchListFromNet() {
        //获得筛选器条件数据
        UserApi.getTodayProfitSearchList(new CloudCallBack<TodayConditionBean>() {
            @Override
            public void onSuccess(TodayConditionBean bean) {
                // Null when data or transactionType is missing, so the guard below can test the
                // list directly.
                List<TodayConditionBean.DataBean.TransactionTypeBean.ListBean> transactionTypeList=bean.getData()!=null&&bean.getData().getTransactionType()!=null?bean.getData().getTransactionType().getList():null;
                // Only the transaction-type section is checked. The type and agentaccount
                // sections, and their first entries, are read without null or size checks.
                if(bean.getData()!=null&&bean.getData().getTransactionType()!=null&&transactionTypeList!=null&&transactionTypeList.size()>=1) {
                    hintTransactionType.setText(bean.getData().getTransactionType().getName());
                    hintProfitCome.setText(bean.getData().getType().getName());
                    select_profit_come_tv.setText(bean.getData().getType().getList().get(0).getName());
                    hintProduct.setText(bean.getData().getAgentaccount().getName());
                    productTv.setText(bean.getData().getAgentaccount().getList().get(0).getName());
                    // Marks the first transaction type as selected before the adapter redraws;
                    // reset later re-checks index 0 in the same way.
                    transactionTypeList.get(0).setChecked(true);
                    // Appends to typeList, which the adapter holds by reference, so the notify
                    // call below is enough to show the new items.
                    typeList.addAll(transactionTypeList);
                    typeAdapter.notifyDataSetChanged();
                    profitComeDatas=bean.getData().getType().getList();
                    productDatas=bean.getData().getAgentaccount().getList();

                }else{
                    // Shown when the response has no data, no transaction-type section, or an
                    // empty type list.
                    ToastUtil.showToast("未获取到筛选数据");
                }
            }
        });
    }

    /**
     * Receives the current filter values synchronously from getMenuResult.
     */
    public static interface OnMenuResultListener {
        /**
         * 获取筛选设置的结果
         * @param transactionType 交易类型
         * @param profitResult 盈亏结果
         * @param agentaccount 产品
         * @param startDate 起始日期
         * @param stopDate 结束日期
         */
        void onResult(String transactionType, String profitResult, String agentaccount, String startDate, String stopDate);
    }

    RecyclerView transactionTypeRv;
    RecyclerView profit_come_rv;
    /**
     * The defaults here and the two below are restored by the reset button. profitResult uses
     * lowercase "all", unlike the other two.
     */
    private String transactionType = "ALL";

    private String agentaccount = "ALL";
    private ArrayList<TodayConditionBean.DataBean.TransactionTypeBean.ListBean> typeList = new ArrayList<>();
    private TodayCoditionAdapter typeAdapter;

    private String profitResult = "all";
    /**
     * Both dates are "yyyy-MM-dd" strings. onDatePicked compares them as numbers after removing
     * the dashes.
     */
    private String mStartDate;
    private String mStopDate;
    LinearLayout layoutTransactionType;
    LinearLayout layout_Product;
    LinearLayout layout_profit_come;
    TextView startTime;
    TextView endTime;
    TextView hintTransactionType;
    TextView hintProduct;
    TextView hintProfitCome;
    TextView select_TransactionType_tv;
    TextView select_profit_come_tv;
    TextView productTv;

    LinearLayout layout_machine_tip;
    RecyclerView machine_tip_rv;
    TextView hint_machine_tip;
    TextView machine_tip_tv;
    private TodayProfitActivity activity;
    private DropDownMenuView dropDownMenu;
    private boolean mIsTodyProfit;

    /**
     * initView must come before initListener, because the listeners attach to the views it finds.
     */
    public TodayConditionPop(TodayProfitActivity activity, DropDownMenuView dropDownMenu, boolean isTodyProfit) {
        this.activity = activity;
        this.dropDownMenu = dropDownMenu;
        this.mIsTodyProfit= isTodyProfit;
        initView();
        initListener();
        initData();
    }

    /**
     * Every view is looked up in the activity, so its content view must already contain these ids
     * before this object is built.
     */
    private void initView() {

        hintTransactionType = activity.findViewById(R.id.hintTransactionType);
        hintProfitCome = activity.findViewById(R.id.hint_profit_come);
        hintProduct = activity.findViewById(R.id.hint_product);
        startTime = activity.findViewById(R.id.start_time);
        endTime = activity.findViewById(R.id.end_time);
        profit_come_rv = activity.findViewById(R.id.profit_come_rv);
        transactionTypeRv = activity.findViewById(R.id.transactionTypeRv);
        productTv = activity.findViewById(R.id.product_tv);
        layout_machine_tip = activity.findViewById(R.id.layout_machine_tip);
        layout_profit_come = activity.findViewById(R.id.layout_profit_come);
        layout_Product = activity.findViewById(R.id.layout_Product);
        layoutTransactionType = activity.findViewById(R.id.layoutTransactionType);
        machine_tip_rv = activity.findViewById(R.id.machine_tab_rv);
        hint_machine_tip = activity.findViewById(R.id.hint_machine_tab);
        machine_tip_tv = activity.findViewById(R.id.machine_tab_tv);
        product_rv = activity.findViewById(R.id.product_rv);
        select_TransactionType_tv = activity.findViewById(R.id.select_TransactionType_tv);
        select_profit_come_tv = activity.findViewById(R.id.select_profit_come_tv);

        initTime();

        initRecyleView();
    }

    /**
     * In today-profit mode, start is today. Otherwise the start label uses getFirstDay with a
     * pattern, while mStartDate uses the no-argument overload. End is always today. Reset calls
     * this again.
     */
    private void initTime() {
        if (mIsTodyProfit) {
            startTime.setText(DateUtil.format("yyyy-MM-dd", System.currentTimeMillis()));
            mStartDate = DateUtil.format("yyyy-MM-dd", System.currentTimeMillis());
        } else {
            startTime.setText(DateUtil.getFirstDay("yyyy-MM-dd"));
            mStartDate = DateUtil.getFirstDay();
        }
        endTime.setText(DateUtil.format("yyyy-MM-dd", System.currentTimeMillis()));
        mStopDate = DateUtil.format("yyyy-MM-dd", System.currentTimeMillis());
    }


    /**
     * All four lists use three-column vertical grids and share one GridDivider. Only
     * transactionTypeRv gets an adapter here.
     */
    private void initRecyleView() {

        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3, LinearLayoutManager.VERTICAL, false);
        GridLayoutManager layoutManager1 = new GridLayoutManager(activity, 3, LinearLayoutManager.VERTICAL, false);
        GridLayoutManager layoutManager2 = new GridLayoutManager(activity, 3, LinearLayoutManager.VERTICAL, false);
        GridLayoutManager layoutManager3 = new GridLayoutManager(activity, 3, LinearLayoutManager.VERTICAL, false);
        profit_come_rv.setLayoutManager(layoutManager);
        transactionTypeRv.setLayoutManager(layoutManager1);
        machine_tip_rv.setLayoutManager(layoutManager2);
        product_rv.setLayoutManager(layoutManager3);
        GridDivider divider = new GridDivider(activity, 0, Color.WHITE);
        profit_come_rv.addItemDecoration(divider);
        transactionTypeRv.addItemDecoration(divider);
        machine_tip_rv.addItemDecoration(divider);
        product_rv.addItemDecoration(divider);
        // The adapter receives this object and the live typeList, so later changes to typeList
        // show after a notify.
        typeAdapter = new TodayCoditionAdapter(this, typeList);
        transactionTypeRv.setAdapter(typeAdapter);

    }


    /**
     * Date and option clicks go through onClick below, while reset and submit have their own
     * listeners.
     */
    private void initListener() {

        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        productTv.setOnClickListener(this);
        select_profit_come_tv.setOnClickListener(this);
        activity.findViewById(R.id.condition_reset2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the field defaults, resets the labels to the first options, checks only
                // the first transaction type, and resets the dates through initTime.
                transactionType = "ALL";
                agentaccount = "ALL";
                profitResult = "all";
                // Labels are reset only if a fetch has succeeded; otherwise they keep their
                // current text.
                if (profitComeDatas != null) {
                    select_profit_come_tv.setText(profitComeDatas.get(0).getName());
                }
                if (productDatas != null) {
                    productTv.setText(productDatas.get(0).getName());
                }
                for (int i = 0; i < typeList.size(); i++) {
                    typeList.get(i).setChecked(i == 0);
                }
                typeAdapter.notifyDataSetChanged();
                initTime();
                if (dropDownMenu != null) {
                    dropDownMenu.close();
                }
            }
        });
        // Submit reads no values; the caller pulls the current selection through getMenuResult.
        activity.findViewById(R.id.condition_submit2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dropDownMenu != null) {
                    dropDownMenu.close();
                }
            }
        });
    }

    /**
     * A null listener is ignored. Values are passed as they stand, so unset picks keep their
     * defaults.
     */
    public void getMenuResult(OnMenuResultListener listener) {
        if (listener != null) {
            listener.onResult(transactionType, profitResult, agentaccount, mStartDate, mStopDate);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id to the date picker (0 is start, 1 is end) or to one of the two
        // option pickers.
        int id = v.getId();
        if (id == R.id.start_time) {
            showTimePicker(0);
        } else if (id == R.id.end_time) {
            showTimePicker(1);
        } else if (id == R.id.select_profit_come_tv) {
            showProfitComeSinglePicker();
        } else if (id == R.id.product_tv){
            showProductSinglePicker();
        }
    }

    /**
     * Works like showProfitComeSinglePicker, but for productDatas, and writes the picked key into
     * agentaccount.
     */
    private void showProductSinglePicker() {
        if(productDatas==null){
            return;
        }
        ArrayList<String> datas=new ArrayList<>();
        for(TodayConditionBean.DataBean.AgentaccountBean.ListBeanXX data:productDatas){
            datas.add(data.getName());
        }

        SinglePicker<String> picker = new SinglePicker<>(activity, datas);
        picker.setCanLoop(false);// 禁用循环
        picker.setTopBackgroundColor(0xFFEEEEEE);
        picker.setTopHeight(48);
        picker.setTopLineHeight(1);
        picker.setTitleText("请选择");
        picker.setTitleTextColor(0xFF999999);
        picker.setTitleTextSize(12);
        picker.setCancelTextColor(0xFF33B5E5);
        picker.setCancelTextSize(13);
        picker.setSubmitTextColor(0xFF33B5E5);
        picker.setSubmitTextSize(13);
        picker.setGravity(Gravity.BOTTOM);
        LineConfig config = new LineConfig();// 分割线透明度
        config.setAlpha(120);
        picker.setLineConfig(config);
        picker.setItemWidth(200);
        picker.setBackgroundColor(0xFFE1E1E1);
        picker.setSelectedIndex(0);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                productTv.setText(item);
                agentaccount=productDatas.get(index).getKey();
            }
        });
        picker.show();
    }

    /**
     * timeType 0 edits the start date; any other value edits the end date.
     */
    private void showTimePicker(final int timeType) {
        final DatePicker picker = new DatePicker(activity);
        picker.setCanLoop(true);//开启循环滚动
        picker.setCanLinkage(true);//开启联动
        picker.setGravity(Gravity.BOTTOM);
        picker.setTopPadding(15);
        picker.setTopBackgroundColor(0xFFEEEEEE);
        picker.setBackgroundColor(0xFFE1E1E1);
        picker.setTitleTextColor(0xFF999999);
        picker.setTitleTextSize(12);
        picker.setCancelTextColor(0xFF33B5E5);
        picker.setCancelTextSize(13);
        picker.setSubmitTextColor(0xFF33B5E5);
        picker.setSubmitTextSize(13);
        picker.setTopHeight(48);
        // 设置可选日期范围
        picker.setRangeStart(2016, 8, 8);
        picker.setRangeEnd(2111, 1, 11);

        // In today mode both pickers open on today. Otherwise the start picker opens on the first
        // of the current month and the end picker on today, regardless of the dates already
        // chosen.
        if (mIsTodyProfit) {
            picker.setSelectedItem(Integer.parseInt(DateUtil.getCurrentYear()), Integer.parseInt(DateUtil.getCurrentMonth()), Integer.parseInt(DateUtil.getCurrentDay()));
        } else if (timeType == 0) {
            picker.setSelectedItem(Integer.parseInt(DateUtil.getCurrentYear()), Integer.parseInt(DateUtil.getCurrentMonth()), 1);
        } else {
            picker.setSelectedItem(Integer.parseInt(DateUtil.getCurrentYear()), Integer.parseInt(DateUtil.getCurrentMonth()), Integer.parseInt(DateUtil.getCurrentDay()));
        }

        picker.setWeightEnable(true);

        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                if (timeType == 0) {
                    // Year, month and day strings are joined and parsed as one number, so month
                    // and day must be two-digit for correct ordering. Year YYYY, month "03" and
                    // day "05" give YYYY0305. A start later than mStopDate is rejected with a
                    // toast and nothing changes; an equal date is accepted.
                    if (Integer.parseInt(year + month + day) > Integer.parseInt(mStopDate.replace("-", ""))) {
                        ToastUtil.showToast("起始时间必须小于结束时间");
                        return;
                    }
                    startTime.setText(year + "-" + month + "-" + day);
                    mStartDate = year + "-" + month + "-" + day;
                } else {
                    // The mirror check: an end before mStartDate is rejected, and the same day is
                    // allowed.
                    if (Integer.parseInt(year + month + day) < Integer.parseInt(mStartDate.replace("-", ""))) {
                        ToastUtil.showToast("结束时间必须大于开始时间");
                        return;
                    }
                    mStopDate = year + "-" + month + "-" + day;
                    endTime.setText(year + "-" + month + "-" + day);
                }
            }
        });
        // While the wheels turn, the title shows the date currently under the wheels, combining
        // the wheeled part with the picker's other selected parts.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }

    /**
     * Overwrites transactionType only; the checked states in typeList are not touched.
     */
    public void setType(String transactionType) {
        this.transactionType = transactionType;
    }
}
