/*
 * Drives a drop-down filter panel whose views already sit in the activity's layout. It loads
 * filter options from one of two server paths and keeps the chosen type key and time key in the
 * type and time fields. A two-column linkage picker sets the type: the first column holds one
 * entry per category name, the second holds the items of the chosen category. Reset restores the
 * defaults and submit only closes the menu, so callers read the choice through getMenuResult. In
 * integral mode the time section is hidden and time stays empty.
 */
package com.telladex.module_my_profit.pop;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnMoreItemPickListener;
import cn.addapp.pickers.picker.LinkagePicker;
import cn.addapp.pickers.picker.WheelPicker;

import com.solrevex.lib_cloudbase.widget.GridDivider;
import com.telladex.lib_base.utils.ToastUtil;
import com.telladex.lib_drop_menu.DropDownMenuView;
import com.telladex.lib_log.LogUtil;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.module_my_profit.R;
import com.telladex.module_my_profit.activity.CapitalFlowActivity;
import com.telladex.module_my_profit.net.UserApi;
import com.telladex.module_my_profit.pop.adapter.TimeCoditionAdapter;
import com.telladex.module_my_profit.pop.bean.CapitalFlowConditionBean;

import java.util.ArrayList;
import java.util.List;

public class CapitalFlowConditionPop {
    private CapitalFlowActivity activity;
    private DropDownMenuView dropDownMenu;
    LinearLayout layout_time;
    LinearLayout layout_type;

    TextView selectTypeTV;
    TextView selectTimeTV;

    TextView hintType;
    RecyclerView typeRv;
    TextView hintTime;
    RecyclerView timeRv;
    private TimeCoditionAdapter timeAdapter;//条件筛选时间适配器

    /**
     * initView must run before initListener and the fetch, since both use the bound views. Field
     * initializers have already run, so time starts at "d3" before the integral branch clears it.
     */
    public CapitalFlowConditionPop(CapitalFlowActivity activity, DropDownMenuView dropDownMenuView,boolean isIntegral) {
        this.activity = activity;
        this.dropDownMenu = dropDownMenuView;
        initView();
        initListener();
        //积分不显示时间筛选
        if (isIntegral){
            time = "";
            layout_time.setVisibility(View.GONE);
            // Only the integral request is sent on this branch, so nothing ever fills timeList and
            // the hidden time grid stays empty.
            getSearchListFromNet2();
        }else {
            getSearchListFromNet();
        }
    }


    /**
     * Views are looked up in the activity's own layout, so its content view must already be set
     * and must contain all these ids.
     */
    private void initView() {
        hintType = (TextView) activity.findViewById(R.id.hint_type);
        typeRv = (RecyclerView) activity.findViewById(R.id.type_rv);
        hintTime = (TextView) activity.findViewById(R.id.hint_time);
        timeRv = (RecyclerView) activity.findViewById(R.id.time_rv);
        selectTypeTV =  (TextView) activity.findViewById(R.id.select_type_tv);
        selectTimeTV =  (TextView) activity.findViewById(R.id.select_time_tv);
        layout_time =  (LinearLayout) activity.findViewById(R.id.layout_time);
        layout_type =  (LinearLayout) activity.findViewById(R.id.layout_type);
        initRecyleView();
    }

    private void initRecyleView() {
        GridLayoutManager typeManager = new GridLayoutManager(activity, 3,  GridLayoutManager.VERTICAL, false);
        GridLayoutManager timeManager = new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false);
        typeRv.setLayoutManager(typeManager);
        timeRv.setLayoutManager(timeManager);
        // timeList is already an empty list here because field initializers run before the
        // constructor body. Later code only fills it in place with addAll and never reassigns it.
        timeAdapter = new TimeCoditionAdapter(this,timeList);
        // One divider instance is shared by both grids.
        GridDivider gridDivider = new GridDivider(activity,Color.alpha(0),Color.WHITE);
        typeRv.addItemDecoration(gridDivider);
        timeRv.addItemDecoration(gridDivider);
        timeRv.setAdapter(timeAdapter);

    }

    /**
     * Full type list from the server. It is the source of the second-column names and of the key
     * written to type.
     */
    protected List<CapitalFlowConditionBean.DataBean.TypeBean.ListBeanX> beanXES;
    /**
     * First picker column, holding one item per distinct catename; the fetch callbacks build it.
     */
    protected ArrayList<CapitalFlowConditionBean.DataBean.TypeBean.ListBeanX> reactList;
    private ArrayList<CapitalFlowConditionBean.DataBean.TimeBean.ListBean> timeList = new  ArrayList<CapitalFlowConditionBean.DataBean.TimeBean.ListBean>();
    /**
     * Current type key; reset restores the "all" default.
     */
    private String type = "all";
    /**
     * Current time key. It defaults to "d3" and is cleared to "" in integral mode.
     */
    private String time = "d3";
    private void initListener() {
        selectTypeTV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The picker opens only after a fetch has filled both lists. Before that, or with
                // an empty first column, the tap does nothing.
                if (beanXES!=null&&reactList!=null&&reactList.size()>=1){
                    onLinkagePicker();
                }
            }
        });

        activity.findViewById(R.id.condition_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "all";
                // Reset keeps time empty in integral mode, where the time row is hidden, and
                // otherwise returns it to "d3".
                time = layout_time.getVisibility() == View.GONE ? "" : "d3";
                if (beanXES != null) {
                    // The label goes back to the first type item, the same item shown after a
                    // fetch.
                    selectTypeTV.setText(beanXES.get(0).getName());
                }
                // Marks only the first time option as checked, the same state a profit fetch sets.
                for (int i = 0; i < timeList.size(); i++) {
                    timeList.get(i).setChecked(i == 0);
                }
                timeAdapter.notifyDataSetChanged();
                if (dropDownMenu!=null)
                    dropDownMenu.close();
            }
        });
        activity.findViewById(R.id.condition_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit changes no state. Type is stored when an item is picked, and callers
                // collect the values with getMenuResult.
                if (dropDownMenu!=null)
                    dropDownMenu.close();
            }
        });
    }
    /**
     * 选择器样式
     */
    private void setPickerStyle(WheelPicker picker) {
        picker.setTopBackgroundColor(0xffEEEEEE);
        picker.setTopHeight(48);
        picker.setTopLineHeight(1);
        picker.setTitleTextSize(13);
        picker.setCancelTextColor(0xff33b5e5);
        picker.setCancelTextSize(13);
        picker.setSubmitTextColor(0xff33b5e5);
        picker.setSubmitTextSize(13);
        picker.setCanLinkage(true);
        picker.setGravity(Gravity.BOTTOM);
        picker.setTextSize(13);
        LineConfig config = new LineConfig();
        config.setAlpha(120);//线的透明度
        picker.setLineConfig(config);
        picker.setBackgroundColor(0xffe1e1e1);
        picker.setTitleTextColor(0xff333000);
        picker.setTitleText("入账类型");
        picker.setSelectedTextColor(0xff333000);
        picker.setUnSelectedTextColor(0xff666633);
    }
    /**
     * Builds a two-column picker over reactList and beanXES that always starts at the first entry
     * of each column. On confirm it stores the matching key in type.
     */
    public void onLinkagePicker() {
        LinkagePicker.DataProvider provider = new LinkagePicker.DataProvider() {
            @Override
            public List<String> provideFirstData() {
                ArrayList<String> firstList = new ArrayList<>();
                for (CapitalFlowConditionBean.DataBean.TypeBean.ListBeanX listBeanX : reactList) {
                    firstList.add(listBeanX.getCatename());
                }
                return firstList;
            }

            @Override
            public List<String> provideSecondData(int firstIndex) {
                // For example, if the chosen first entry has cateid 5, every beanXES item with
                // cateid 5 is listed in list order, including that entry itself.
                ArrayList<String> secondList = new ArrayList<>();
                for (CapitalFlowConditionBean.DataBean.TypeBean.ListBeanX listBeanX : beanXES){
                    // Second-column items are matched by equal decimal text of cateid.
                    if (("" + listBeanX.getCateid()).equals(reactList.get(firstIndex).getCateid() +""))
                    secondList.add(listBeanX.getName());
                }

                return secondList;
            }

            @Override
            public List<String> provideThirdData(int firstIndex, int secondIndex) {
                // Returns null because isOnlyTwo tells the picker there is no third column.
                return null;
            }

            @Override
            public boolean isOnlyTwo() {
                return true;
            }
        };

        LinkagePicker picker = new LinkagePicker(activity, provider);

        picker.setCanLoop(false);//禁用循环

        picker.setSelectedIndex(0,0);
        setPickerStyle(picker);
        picker.setOnMoreItemPickListener(new OnMoreItemPickListener<String>() {
            @Override
            public void onItemPicked(String firstItem, String secondItem, String thirdItem) {
                // An empty second item falls back to the first-column text. For an item whose
                // catename was filled from its name, that text is its own name.
                if (TextUtils.isEmpty(secondItem))
                    secondItem = firstItem;
                // The item whose name equals the picked text sets type. If nothing matches, type
                // keeps its previous value while the label still changes.
                for (CapitalFlowConditionBean.DataBean.TypeBean.ListBeanX listBeanX : beanXES){
                    if (listBeanX.getName().equals(secondItem)){
                        type = listBeanX.getKey();
                    }
                }
                selectTypeTV.setText(secondItem);
            }
        });
        picker.show();
    }

    private void getSearchListFromNet() {
        // Fetches the profit filter data. Only onSuccess is overridden here, so without a
        // successful response the lists stay null and the type picker stays closed.
        UserApi.getProfitSearchList2("Profit/SearchList2", new CloudCallBack<CapitalFlowConditionBean>() {
            @Override
            public void onSuccess(CapitalFlowConditionBean bean) {
                // Rejects the response when the time list is missing or empty. beanXES and
                // reactList then stay unset, so the picker cannot open.
                if (bean.getData()==null||bean.getData().getTime()==null||bean.getData().getTime().getList()==null||bean.getData().getTime().getList().size()<1){
                    ToastUtil.showToast("未获取到筛选数据");
                    return;
                }
                List<CapitalFlowConditionBean.DataBean.TimeBean.ListBean>  timelist = bean.getData().getTime().getList();
                beanXES = bean.getData().getType().getList();
                reactList = new  ArrayList<>();
                // Builds the first picker column. An item with an empty catename takes its name as
                // catename and is added. The inner check then finds that same item and skips the
                // second add, so it appears once. An item with a catename is added only if its
                // catename equals no catename already in the list. For example, once "A" is
                // present, another "A" is skipped.
                outer:
                for (CapitalFlowConditionBean.DataBean.TypeBean.ListBeanX listBeanX : beanXES){
                    LogUtil.d("二级外侧联动: " + listBeanX.getCatename());
                    if (TextUtils.isEmpty(listBeanX.getCatename())){
                        listBeanX.setCatename(listBeanX.getName());
                        reactList.add(listBeanX);
                    }
                    // 已有同名一级分类的不再加入
                    for (int i = 0; i<reactList.size() ;i++){
                        if (listBeanX.getCatename().equals(reactList.get(i).getCatename())){
                            continue outer;
                        }
                    }
                    reactList.add(listBeanX);
                }
                // Shows the first type item as the initial selection; reset returns to this same
                // item.
                selectTypeTV.setText(bean.getData().getType().getList().get(0).getName() );
                hintType.setText(bean.getData().getType().getName());
                hintTime.setText(bean.getData().getTime().getName());
                // Checks the first time option before appending. addAll adds to whatever timeList
                // already holds, and the adapter is then refreshed so the grid redraws.
                timelist.get(0).setChecked(true);
                timeList.addAll( timelist);
                timeAdapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * 获取积分的查询列表
     */
    private void getSearchListFromNet2() {
        // Integral variant: the type list is handled the same way, but only the data object is
        // checked and no time options are read, so time stays "".
        UserApi.getProfitSearchList2("Integral/SearchList", new CloudCallBack<CapitalFlowConditionBean>() {
            @Override
            public void onSuccess(CapitalFlowConditionBean bean) {

                if (bean.getData()==null){
                    ToastUtil.showToast("未获取到筛选数据");
                    return;
                }
                beanXES = bean.getData().getType().getList();
                reactList = new  ArrayList<>();
                // Same first-column build as in the profit request: items whose catename is
                // already present are skipped.
                outer:
                for (CapitalFlowConditionBean.DataBean.TypeBean.ListBeanX listBeanX : beanXES){
                    LogUtil.d("二级外侧联动: " + listBeanX.getCatename());
                    if (TextUtils.isEmpty(listBeanX.getCatename())){
                        listBeanX.setCatename(listBeanX.getName());
                        reactList.add(listBeanX);
                    }
                    // 已有同名一级分类的不再加入
                    for (int i = 0; i<reactList.size() ;i++){
                        if (listBeanX.getCatename().equals(reactList.get(i).getCatename())){
                            continue outer;
                        }
                    }
                    reactList.add(listBeanX);
                }
                // Shows the first type item as the initial selection, as in the profit request.
                selectTypeTV.setText(bean.getData().getType().getList().get(0).getName() );
                hintType.setText(bean.getData().getType().getName());
            }
        });
    }
    /**
     * Hands over the current type and time at once, without waiting for a fetch. If called before
     * anything is picked, it reports the defaults.
     */
    public void getMenuResult(OnMenuResultListener listener) {
        if (listener!=null)
            listener.onResult(type,time);

    }
    public interface OnMenuResultListener{
        void onResult(String type, String time);
    }
    /**
     * Overwrites the time key directly; a later reset replaces it with the default again.
     */
    public void setTime(String time){
        this.time = time;
    }
}
