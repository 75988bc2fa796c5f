/*
 * Shows a list of withdrawal records fetched page by page from the server, and opens a detail
 * dialog when a row is tapped. Fetched rows go into one shared list that the list adapter reads.
 * One dialog layout is inflated once, its value fields are cached, and each tap fills those fields
 * before showing the layout in a new dialog. The dialog view is detached from any previous parent
 * before reuse.
 */
package com.telladex.module_my_profit.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solrevex.lib_cloudbase.base.UIActivity;
import com.solrevex.lib_cloudbase.event.Event;
import com.telladex.lib_base.base.BaseDialog;
import com.telladex.lib_base.base.BaseDialogFragment;
import com.telladex.lib_datas.bean.WithdrawlsRecordBean;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.module_my_profit.R;
import com.telladex.module_my_profit.adapter.WithdrawalsRecordAdapter;
import com.telladex.module_my_profit.net.UserApi;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;

/**
 * Function:查看提现记录
 */
public class WithdrawalsRecordActivity extends UIActivity implements AdapterView.OnItemClickListener{
    private ListView listview;
    protected WithdrawalsRecordAdapter withdrawalsRecordAdapter;
    /**
     * Backing list shared with the adapter; responses are passed to the base class together with
     * this list so the adapter sees the added rows.
     */
    private ArrayList<WithdrawlsRecordBean.DataBean> datas = new ArrayList<>();
    private int index;
    private TwinklingRefreshLayout refreshview;
    private TextView tvCarshDialogBankname;
    private TextView tvCarshDialogBankname2;
    private TextView tvCarshDialogUsername;
    private TextView tvCarshDialogUsername2;
    private TextView tvCarshDialogCardnumber;
    private TextView tvCarshDialogCardnumber2;
    private TextView tvCarshDialogTime;
    private TextView tvCarshDialogTime2;
    private TextView tvCarshDialogCashmount;
    private TextView tvCarshDialogCashmount2;
    private TextView tvCarshDialogGetmount;
    private TextView tvCarshDialogGetmount2;
    private TextView tvCarshDialogBalance;
    private TextView tvCarshDialogBalance2;
    /**
     * Inflated once and reused by every detail dialog, so it may still be attached to the previous
     * dialog's container when shown again.
     */
    protected View view;

    @Override
    protected int getTitleBarId() {
        return R.id.tb_activity_capitalflow_title;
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
    protected int getLayoutResId() {
        return R.layout.activity_capitalflow_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // These views must be found before setListener runs, since it registers listeners on both
        // of them.
        listview = findViewById(R.id.capital_flow_listview);
        refreshview = findViewById(R.id.refreshview);

        initListView();
        initDialog();
    }

    private void initListView() {
        // The adapter is built over the same list instance that getDataFromNet later hands to
        // loadSuccess.
        withdrawalsRecordAdapter = new WithdrawalsRecordAdapter(datas);
        listview.setAdapter(withdrawalsRecordAdapter);
    }

    private void initDialog() {
        // The root is inflated with no parent so it can be placed inside a dialog later; each
        // field below is cached once instead of being searched on every tap.
        view = View.inflate(this, R.layout.item_dialog_cash_tip, null);//获取布局
        tvCarshDialogBankname = view.findViewById(R.id.tv_carsh_dialog_bankname);
        tvCarshDialogBankname2 = view.findViewById(R.id.tv_carsh_dialog_bankname2);
        tvCarshDialogUsername = view.findViewById(R.id.tv_carsh_dialog_username);
        tvCarshDialogUsername2 = view.findViewById(R.id.tv_carsh_dialog_username2);
        tvCarshDialogCardnumber = view.findViewById(R.id.tv_carsh_dialog_cardnumber);
        tvCarshDialogCardnumber2 = view.findViewById(R.id.tv_carsh_dialog_cardnumber2);
        tvCarshDialogTime = view.findViewById(R.id.tv_carsh_dialog_time);
        tvCarshDialogTime2 = view.findViewById(R.id.tv_carsh_dialog_time2);
        tvCarshDialogCashmount = view.findViewById(R.id.tv_carsh_dialog_cashmount);
        tvCarshDialogCashmount2 = view.findViewById(R.id.tv_carsh_dialog_cashmount2);
        tvCarshDialogGetmount = view.findViewById(R.id.tv_carsh_dialog_getmount);
        tvCarshDialogGetmount2 = view.findViewById(R.id.tv_carsh_dialog_getmount2);
        tvCarshDialogBalance = view.findViewById(R.id.tv_carsh_dialog_balance);
        tvCarshDialogBalance2 = view.findViewById(R.id.tv_carsh_dialog_balance2);
    }

    @Override
    protected void getDataFromNet(int index) {
        // The page index comes from the base class, not from the unused index field.
        UserApi.getWithdrawlsRecordList(index, new CloudCallBack<WithdrawlsRecordBean>() {
            @Override
            public void onSuccess(WithdrawlsRecordBean data) {
                // A null or empty page goes to loadEmpty and returns early, so loadSuccess never
                // receives an empty page.
                if (data.getData() == null ||data.getData().size() < 1){
                    loadEmpty();
                    return;
                }
                loadSuccess(datas,data.getData(),withdrawalsRecordAdapter);
            }
        });
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        // The activity itself handles row taps through onItemClick.
        listview.setOnItemClickListener(this);
        setTwinkRefreshListener(refreshview);
    }

    @Override
    protected boolean isTitleBarBgWhite() {
        return false;
    }

    @Override
    protected void onViewClick(View v) {

    }

    //点击条目显示提现详情
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast holds only while the adapter returns DataBean items for each position.
        WithdrawlsRecordBean.DataBean itemAtPosition = (WithdrawlsRecordBean.DataBean) parent.getItemAtPosition(position);
        tvCarshDialogBankname2.setText(itemAtPosition.getBankcard());
        tvCarshDialogUsername2.setText(itemAtPosition.getBankuser());
        tvCarshDialogCardnumber2.setText(itemAtPosition.getBankno());
        tvCarshDialogTime2.setText(itemAtPosition.getAddtime());
        // String concatenation adds the currency suffix, so an amount of 100 is shown as "100元".
        tvCarshDialogCashmount2.setText(itemAtPosition.getAmount()+"元");
        tvCarshDialogGetmount2.setText(itemAtPosition.getInamount()+"元");
        tvCarshDialogBalance2.setText(itemAtPosition.getE_balance()+"元");
        // Only the second field of each pair is written; the first holds the label defined in the
        // layout.
        showTipDialog();
    }

    //点击弹出提现提示框
    private void showTipDialog() {
        // An Android View can have only one parent, so adding the reused layout to a second dialog
        // while it is still attached to the first would throw; detaching it first prevents this.
        removeView(view);
        new BaseDialogFragment.Builder<>(WithdrawalsRecordActivity.this)
                .setContentView(view)
                .setAnimStyle(BaseDialog.AnimStyle.SCALE)
                .setOnClickListener(R.id.tv_carsh_dialog_cancel, new BaseDialog.OnClickListener<ImageView>() {
                    @Override
                    public void onClick(Dialog dialog, ImageView view) {
                        // Closing the dialog leaves the cached view and its texts in place; the
                        // next tap overwrites the texts.
                        dialog.dismiss();
                    }
                })
                .show();
    }
    public void removeView(View v) {
        ViewParent parent = v.getParent();
        // A view with no parent, or whose parent is not a ViewGroup, is left unchanged.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(v);
        }
    }

}
