/*
 * Drives the product query filter menu using views that already exist in the activity layout. On
 * construction it binds those views, sets up two three-column grids, and fetches the filter option
 * groups once from the server. The reply fills the machine-status grid, the category label and the
 * query-mode grid, and selects the first entry of each. The three selected keys are then copied
 * into the activity's fields and activity.mydate() is called. The keys live in productCateKey,
 * statusKey and queryModeKey. The category dialog, the reset button, the picker and the two
 * setters change them, and getMenuResult reads them.
 */
package com.telladex.module_query.pop;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.solrevex.lib_cloudbase.widget.GridDivider;
import com.telladex.lib_base.utils.ToastUtil;
import com.telladex.lib_datas.bean.ProductQueryClassKeyBean;
import com.telladex.lib_datas.utils.DateUtil;
import com.telladex.lib_drop_menu.DropDownMenuView;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.module_query.ProductQueryActivity;
import com.telladex.module_query.R;
import com.telladex.module_query.net.UserApi;
import com.telladex.module_query.pop.adapter.ProductQueryCoditionAdapter;
import com.telladex.module_query.pop.adapter.ProductQueryModeAdapter;

import java.util.ArrayList;

public class ProductQueryConditionPop implements View.OnClickListener {
    TextView textViewProductCate;
    TextView textViewTranBeginTime;
    TextView textViewTranEndTime;
    LinearLayout tvMachineStatusLL,tvQueryModeLL,tvProductCatekeyLL;
    androidx.recyclerview.widget.RecyclerView statusRv,queryModeRv;
    TextView tvMachineStatus,tvProductCatekey,tvQueryMode;
    ShowChooDia dia;
    private ProductQueryActivity activity;
    private DropDownMenuView dropDownMenu;
    private String mStartDate;
    private String mStopDate;
    private ProductQueryCoditionAdapter queryCoditionAdapter;
    private ProductQueryModeAdapter queryModeAdapter;

    /**
     * The order matters: initView creates the adapters that the network callback in initData later
     * notifies. The list fields are initialised before this body runs, so the adapters never
     * receive null lists.
     */
    public ProductQueryConditionPop(ProductQueryActivity context, DropDownMenuView dropDownMenu) {
        this.activity = context;
        this.dropDownMenu = dropDownMenu;
        initView();
        initListener();
        initData();
    }
    private void initView(){
        tvMachineStatus= activity.findViewById(R.id.machine_status);
        tvProductCatekey=activity.findViewById(R.id.product_catekey);
        tvQueryMode=activity.findViewById(R.id.query_mode);
        tvMachineStatusLL=activity.findViewById(R.id.machine_status_ll);
        tvProductCatekeyLL=activity.findViewById(R.id.product_catekey_ll);
        tvQueryModeLL=activity.findViewById(R.id.query_mode_ll);
        statusRv=activity.findViewById(R.id.status_rv);
        queryModeRv=activity.findViewById(R.id.query_mode_rv);
        textViewProductCate =  activity.findViewById(R.id.textview_product_cate_select);
        textViewTranBeginTime =  activity.findViewById(R.id.tran_begin_time);
        textViewTranEndTime = activity.findViewById(R.id.tra_end_time);
        // The begin date is 25 hours before now, formatted as a date. At 10:00 on day D it shows
        // D-1. At 00:30 on D it shows D-2, because 25 hours back is 23:30 two days earlier. The
        // label and mStartDate each read the clock separately.
        textViewTranBeginTime.setText(DateUtil.format("yyyy-MM-dd", System.currentTimeMillis() - 25 * 60 * 60 * 1000));
        mStartDate = DateUtil.format("yyyy-MM-dd", System.currentTimeMillis() - 25 * 60 * 60 * 1000);
        textViewTranEndTime.setText(DateUtil.format("yyyy-MM-dd", System.currentTimeMillis()));
        mStopDate= DateUtil.format("yyyy-MM-dd", System.currentTimeMillis());
        initRecyleView();

    }

    /**
     * Both grids use three vertical columns and share one GridDivider instance. Each adapter gets
     * this object and a list that the callback later fills in place. Those lists must be mutated,
     * never reassigned, or the adapters would show stale data.
     */
    private void initRecyleView() {
        GridLayoutManager gridLayoutManager =new GridLayoutManager(activity,3,
                RecyclerView.VERTICAL, false);
        statusRv.setLayoutManager(gridLayoutManager);
        statusRv.setLayoutManager(gridLayoutManager);
        GridDivider gridDivider = new GridDivider(activity,0,-1);
        statusRv.addItemDecoration(gridDivider);
        queryCoditionAdapter = new ProductQueryCoditionAdapter(this,datas);
        statusRv.setAdapter(queryCoditionAdapter);
        GridLayoutManager queryModeGridLayoutManager =new GridLayoutManager(activity,3,
                RecyclerView.VERTICAL, false);
        queryModeRv.setLayoutManager(queryModeGridLayoutManager);
        queryModeRv.addItemDecoration(gridDivider);
        queryModeAdapter=new ProductQueryModeAdapter(this,queryModeDatas);
        queryModeRv.setAdapter(queryModeAdapter);

}

    private void initListener() {

        textViewProductCate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built on the first click with whatever productCateList holds at
                // that moment, and it is reused after that. The reset handler sets dia to null so
                // the next click builds a new one.
                if (dia == null) {
                    dia = new ShowChooDia(activity, productCateList);
                    dia.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            // On dismiss, the label and productCateKey take the dialog's current
                            // name and key.
                            textViewProductCate.setText(dia.getName());
                            productCateKey=dia.getCatekey();
                        }
                    });

                }
                dia.show();
            }
        });

        // Reset restores the first category, unchecks every status and mode entry, checks the
        // first of each, updates the matching keys, and closes the menu. Empty lists are skipped
        // by the size checks.
        activity.findViewById(R.id.condition_reset3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (productCateList != null && productCateList.size() > 0) {
                    productCateKey = productCateList.get(0).getKey();
                    textViewProductCate.setText(productCateList.get(0).getName());
                    dia = null;
                }

                for (ProductQueryClassKeyBean.DataBean.StatusBean.ListBean data : datas) {
                    data.setChecked(false);
                }
                if (datas.size() > 0) {
                    datas.get(0).setChecked(true);
                    statusKey = datas.get(0).getKey();
                }
                queryCoditionAdapter.notifyDataSetChanged();
                for (ProductQueryClassKeyBean.DataBean.JoinBean.ListBean queryModeDatum : queryModeDatas) {
                    queryModeDatum.setChecked(false);

                }
                if (queryModeDatas.size()>0){
                    queryModeDatas.get(0).setChecked(true);
                    queryModeKey=queryModeDatas.get(0).getKey();
                }
                queryModeAdapter.notifyDataSetChanged();
                // Only mStartDate is reset, to DateUtil.getFirstDay(). mStopDate and both date
                // labels are left as they were.
                mStartDate= DateUtil.getFirstDay();
                if (dropDownMenu != null) {
                    dropDownMenu.close();
                }

            }
        });
        // Submit only closes the menu. The chosen keys stay in the fields for getMenuResult to
        // read.
        activity.findViewById(R.id.condition_submit3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dropDownMenu != null) {
                    dropDownMenu.close();
                }
            }
        });
    }

    /**
     * productCateList stays null until a reply arrives with a non-empty category list. datas and
     * queryModeDatas start empty and are the same objects the two adapters display.
     */
    protected ArrayList<ProductQueryClassKeyBean.DataBean.CatekeyBean.ListBeanX> productCateList;
    private ArrayList<ProductQueryClassKeyBean.DataBean.StatusBean.ListBean> datas=new ArrayList<>();
    private ArrayList<ProductQueryClassKeyBean.DataBean.JoinBean.ListBean> queryModeDatas=new ArrayList<>();
    /**
     * Each key starts as an empty string and afterwards holds the key of the current selection in
     * its group. A group that is missing from the reply keeps the empty string.
     */
    private String productCateKey="";
    private String statusKey="";
    private String queryModeKey="";
    private void initData() {
        getSearchListFromNet();
    }
    /**
     * A null data block shows a toast and returns before any activity field is set. Otherwise each
     * of the three groups is applied only if it is non-null with a non-empty list.
     */
    private void getSearchListFromNet(){
        UserApi.getQueryClassKey(new CloudCallBack<ProductQueryClassKeyBean>() {
            @Override
            public void onSuccess(ProductQueryClassKeyBean o) {
                ProductQueryClassKeyBean.DataBean data = o.getData();
                if (data == null) {
                    ToastUtil.showToast("未获取到筛选数据");
                    return;
                }

                ProductQueryClassKeyBean.DataBean.StatusBean status = data.getStatus();
                if (status != null&&status.getList()!=null&&status.getList().size()>0) {
                    tvMachineStatus.setText(status.getName());
                    tvMachineStatusLL.setVisibility(View.VISIBLE);
                    // The first entry is checked before it is appended, so the grid shows it
                    // selected on its first redraw.
                    status.getList().get(0).setChecked(true);
                    // addAll appends to the shared list. This request is made only from the
                    // constructor, so the list holds just this reply's entries.
                    datas.addAll(status.getList());
                    queryCoditionAdapter.notifyDataSetChanged();
                    statusKey=status.getList().get(0).getKey();
                }

                ProductQueryClassKeyBean.DataBean.CatekeyBean catekey = data.getCatekey();
                if (catekey != null&&catekey.getList()!=null&&catekey.getList().size()>0) {
                    tvProductCatekey.setText(catekey.getName());
                    tvProductCatekeyLL.setVisibility(View.VISIBLE);
                    textViewProductCate.setVisibility(View.VISIBLE);
                    // The cast requires getList() to return an ArrayList at runtime; any other
                    // List type throws ClassCastException.
                    productCateList = (ArrayList<ProductQueryClassKeyBean.DataBean.CatekeyBean.ListBeanX>) catekey.getList();
                    textViewProductCate.setText(catekey.getList().get(0).getName());
                    productCateKey=catekey.getList().get(0).getKey();
                }

                ProductQueryClassKeyBean.DataBean.JoinBean join = data.getJoin();
                if (join != null&&join.getList()!=null&&join.getList().size()>0) {
                    tvQueryMode.setText( join.getName());
                    tvQueryModeLL.setVisibility(View.VISIBLE);
                    join.getList().get(0).setChecked(true);
                    queryModeDatas.addAll(join.getList());
                    queryModeAdapter.notifyDataSetChanged();
                    queryModeKey=join.getList().get(0).getKey();

                }
                // This runs whether or not every group was present, so the activity can receive
                // empty-string keys before mydate() is called.
                activity.status=statusKey;
                activity.catekey=productCateKey;
                activity.modeKey=queryModeKey;

                activity.mydate();

            }
        });

    }




    @Override
    public void onClick(View view) {

    }
    /**
     * 条件菜单项选中的结果返回事件
     */
    public interface OnMenuResultListener {
        /**
         * The arguments are, in order, the category key, the status key and the query-mode key.
         */
        void onResult(String r1, String r2, String r3);
    }

    /**
     * The listener is called synchronously with the current keys. A null listener is ignored.
     */
    public void getMenuResult(OnMenuResultListener l) {
        if (l != null) {
            l.onResult(productCateKey, statusKey, queryModeKey);
        }
    }

    /**
     * Names are added in productCateList order, so the picked index maps straight back to the same
     * bean for its key. Without a category list the method returns and nothing is shown.
     */
    private void showProductSinglePicker() {
        if (productCateList == null) {
            return;
        }
        ArrayList<String> data = new ArrayList<>();
        for (ProductQueryClassKeyBean.DataBean.CatekeyBean.ListBeanX bean : productCateList) {
            data.add(bean.getName());
        }

        SinglePicker<String> picker = new SinglePicker<>(activity, data);
        picker.setCanLoop(false);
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
        LineConfig config = new LineConfig();
        config.setAlpha(120);//线不透明度
        picker.setLineConfig(config);
        picker.setItemWidth(200);
        picker.setBackgroundColor(0xFFE1E1E1);
        // The picker opens on the first name, whatever category is currently selected.
        picker.setSelectedIndex(0);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                textViewProductCate.setText(item);
                productCateKey = productCateList.get(index).getKey();
            }
        });
        picker.show();
    }

    /**
     * Only the key is overwritten. Checked flags in datas and the grid are not touched here.
     */
    public void setStatus(String status) {
        this.statusKey=status;
    }
    /**
     * Only the key is overwritten. Checked flags in queryModeDatas and the grid are not touched
     * here.
     */
    public void setQueryMode(String queryMode) {
            this.queryModeKey=queryMode;
    }

}
