/*
 * Loads withdrawal data, lets the user pick one of two accounts and type an amount, checks that
 * amount and submits the withdrawal. Each onResume refetches the data through
 * UserApi.getWithdrawlsInfo. showDatas stores the response in bean and derives the integer-digit
 * caps that the text watcher enforces. The withdraw button validates the amount with
 * getMoneyAmount and opens InputBusinessPwdDlg. A later WITHDRAW event carries a key into
 * askForWithrawls, and result code "09" posts adv as a sticky event, opens
 * WithdrawlsResultActivity and finishes this screen.
 */
package com.telladex.module_my_profit.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solrevex.lib_cloudbase.base.UIActivity;
import com.solrevex.lib_cloudbase.event.BusEvent;
import com.solrevex.lib_cloudbase.event.EventCode;
import com.solrevex.lib_cloudbase.event.Event;
import com.telladex.dialog.MessageDialog;
import com.telladex.lib_base.utils.ActivityUtil;
import com.telladex.lib_base.utils.ToastUtil;
import com.telladex.lib_datas.bean.RealAuthInfoBean;
import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.lib_datas.utils.MetaDataUtil;
import com.telladex.lib_keyboard.one.InputBusinessPwdDlg;
import com.telladex.lib_keyboard.one.OnUserInputListener;
import com.telladex.lib_net.DoData;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.module_my_profit.R;
import com.telladex.module_my_profit.bean.TixianBean;
import com.telladex.module_my_profit.bean.WithdrawInfoBean;
import com.telladex.module_my_profit.net.UserApi;
import com.telladex.module_my_profit.pop.TipDialog;

/*
 * 提现2
 */
public class WithdrawlsNowActivity extends UIActivity implements OnUserInputListener {

    TextView bank;
    LinearLayout lina, linb;
    TextView txtAccountOne, txtAccountOneAmount, txtAccountTwo, txtAccountTwoAmount;
    TextView txt_card_no, withdrawCost, canWithdraw;
    EditText withdrawCash;
    TextView leastWithdrawCash;
    private WithdrawInfoBean bean;
    TextView tipTv;
    /**
     * Selected account, "1" for the first option and "2" for the second; it decides which balance
     * and digit cap the watcher and getMoneyAmount use, and it is sent with the request.
     */
    String acc = "1";
    /**
     * Caps on the integer-part digit count for account 1 and account 2, set in showDatas; while
     * both are 0, before data arrives, any typed integer digit exceeds the cap and the field is
     * reset to temp.
     */
    int maxleng = 0, maxleng2 = 0;
    /**
     * Last input whose integer part had exactly the cap's digit count, restored by the watcher
     * when the cap is exceeded; switching accounts clears it.
     */
    String temp = "";

    @Override
    protected int getTitleBarId() {
        return R.id.tb_activity_withdraw_now_title;
    }

    @Override
    protected void receiveStickyEvent(Event event) {
    }

    @Override
    protected void receiveEvent(Event event) {
        // Only EventCode.WITHDRAW is handled; its data is cast to the key string passed to the
        // withdrawal request.
        switch (event.getCode()) {
            case EventCode.WITHDRAW:
                String key = (String) event.getData();
                askForWithrawls(key);

                break;
        }
    }

    private void askForWithrawls(String key) {
        final String su = withdrawCash.getText().toString().trim();
        UserApi.askforWithdrawls(acc, key, su, new CloudCallBack<TixianBean>() {
            @Override
            public void onSuccess(TixianBean tixianBean) {
                // Only code "09" leads to the result screen; any other code shows the response
                // message as a toast and keeps this screen open.
                if (tixianBean.code.equals("09")) {
                    // adv holds what the last successful info fetch stored and may be null; it is
                    // posted sticky under WITHDRAW_RESULT2, which WithdrawlsResultActivity handles
                    // in receiveStickyEvent.
                    BusEvent.sendSticky(EventCode.WITHDRAW_RESULT2, adv);
                    // The result data goes in the "resu" extra, which WithdrawlsResultActivity
                    // reads back as a Serializable TixianBean.Bd.
                    startActivity(new Intent(WithdrawlsNowActivity.this, WithdrawlsResultActivity.class).putExtra("resu", tixianBean.data));
                    WithdrawlsNowActivity.this.finish();
                } else {
                    Toast.makeText(WithdrawlsNowActivity.this, tixianBean.msg, Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onCompleted(String bean) {
                super.onCompleted(bean);
                // Shows the string given to onCompleted in a one-button dialog with an empty
                // title; both dialog callbacks only dismiss it.
                new MessageDialog.Builder(WithdrawlsNowActivity.this)
                        .setTitle("")
                        .setMessage(bean)
                        .setConfirm("知道了")
                        .setCancel(null)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();

            }
        });

    }


    @Override
    protected boolean isTitleBarBgWhite() {
        return true;
    }

    @Override
    protected void onViewClick(View v) {
        if (v.getId() == R.id.withdraw_cash_btn) {
            // getMoneyAmount toasts the reason and returns -1 when validation fails, so the dialog
            // opens only for an accepted amount; the second call just fetches the same value for
            // the dialog and shows no toast.
            if (bean != null && getMoneyAmount(bean) != -1) {
                if (mInputDlgOne == null) {
                    mInputDlgOne = new InputBusinessPwdDlg(this);
                }
                mInputDlgOne.setOnUserInputListener(this).setWithdrawCash(getMoneyAmount(bean)).show();
            }
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_withdraw_now2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        bank = (TextView) findViewById(R.id.bank);
        lina = (LinearLayout) findViewById(R.id.lin_choose_one);
        linb = (LinearLayout) findViewById(R.id.lin_choose_two);
        txtAccountOne = (TextView) findViewById(R.id.txt_a);
        txtAccountOneAmount = (TextView) findViewById(R.id.txt_aa);
        txtAccountTwo = (TextView) findViewById(R.id.txt_b);
        txtAccountTwoAmount = (TextView) findViewById(R.id.txt_bb);
        txt_card_no = (TextView) findViewById(R.id.txt_card_no);
        withdrawCost = (TextView) findViewById(R.id.withdraw_cost);
        canWithdraw = (TextView) findViewById(R.id.can_withdraw);
        withdrawCash = (EditText) findViewById(R.id.withdraw_cash);
        leastWithdrawCash = (TextView) findViewById(R.id.least_withdraw_cash);
        tipTv = (TextView) findViewById(R.id.tip_tv);
        findViewById(R.id.lin_add_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the settlement screen in add mode, with "is_edit" set to false.
                ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_ADD_SETTLEMENT(), "is_edit", false);
            }
        });
        findViewById(R.id.txt_change_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches real-name info and posts it sticky under SETTLE_INFO before opening the
                // settlement screen in edit mode; the screen is opened only from onSuccess.
                UserApi.getRealnameInfo(new CloudCallBack<RealAuthInfoBean>() {
                    @Override
                    public void onSuccess(RealAuthInfoBean myBankBean) {
                        BusEvent.sendSticky(EventCode.SETTLE_INFO, myBankBean);
                        ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_ADD_SETTLEMENT(), "is_edit", true);
                    }
                });
            }
        });
        // Selecting account 1 swaps the two backgrounds, greys the other option's text and clears
        // temp so input saved under the other cap is not restored; the typed amount itself stays
        // in the field.
        lina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lina.setBackgroundResource(R.mipmap.ic_aaaa_chk);
                linb.setBackgroundResource(R.mipmap.ic_bbb_chk);
                acc = "1";
                temp = "";
                txtAccountOne.setTextColor(Color.WHITE);
                txtAccountOneAmount.setTextColor(Color.WHITE);

                txtAccountTwo.setTextColor(Color.parseColor("#666666"));
                txtAccountTwoAmount.setTextColor(Color.parseColor("#666666"));
                if (bean != null) canWithdraw.setText(bean.getData().getTxamount() + "  元");
            }
        });
        // Mirror of the account 1 handler, showing txamount2 as the withdrawable amount.
        linb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lina.setBackgroundResource(R.mipmap.ic_bbb_chk);
                linb.setBackgroundResource(R.mipmap.ic_aaaa_chk);
                acc = "2";
                temp = "";
                txtAccountTwo.setTextColor(Color.WHITE);
                txtAccountTwoAmount.setTextColor(Color.WHITE);
                txtAccountOne.setTextColor(Color.parseColor("#666666"));
                txtAccountOneAmount.setTextColor(Color.parseColor("#666666"));
                if (bean != null) canWithdraw.setText(bean.getData().txamount2 + "  元");
            }
        });
        // The metadata prefix picks the styling: on a match three views get alternative
        // backgrounds, otherwise lin_hao is made visible.
        if (MetaDataUtil.readPerfix(this).equals("xinzhongfu_"))
        {
            findViewById(R.id.lin_show_item).setBackgroundResource(R.mipmap.ic_tixnow);
            findViewById(R.id.lin_add_card).setBackgroundResource(R.mipmap.ic_tixnow);
            findViewById(R.id.withdraw_cash_btn).setBackgroundResource(R.drawable.bg_pro333);
        }
        else
        {
            findViewById(R.id.lin_hao).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume refreshes the balances and card row after returning from
        // other screens.
        getWithdrawDatasFromNet();
    }

    /**
     * Extra DoData from the latest info response, forwarded to the result screen after a
     * successful withdrawal.
     */
    DoData adv;

    private void getWithdrawDatasFromNet() {
        UserApi.getWithdrawlsInfo(new CloudCallBack<WithdrawInfoBean>() {
            @Override
            public void onSuccess(WithdrawInfoBean withdrawInfoBean) {
                // A response without data leaves bean, the views and adv unchanged.
                if (withdrawInfoBean.getData() == null) {
                    return;
                }
                findViewById(R.id.scrollview).setVisibility(View.VISIBLE);
                showDatas(withdrawInfoBean);
                adv = withdrawInfoBean.getData().adv;
            }

            @Override
            public void onCompleted(String o) {
                super.onCompleted(o);
                findViewById(R.id.scrollview).setVisibility(View.GONE);

            }
        });
    }

    private void showDatas(final WithdrawInfoBean withdrawInfoBean) {
        bean = withdrawInfoBean;
        // An empty or null bank name swaps the card row for the add-card row.
        if (TextUtils.isEmpty(bean.getData().bankname)) {
            findViewById(R.id.lin_add_card).setVisibility(View.VISIBLE);
            findViewById(R.id.lin_show_item).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(withdrawInfoBean.getData().alertmsg)) {
            TipDialog tipDialog = new TipDialog(this, withdrawInfoBean.getData().alertmsg);
            tipDialog.show();
        }
        // showtxbox "0" hides the withdraw button; any other value shows it.
        if (bean.getData().showtxbox.equals("0")) {
            findViewById(R.id.withdraw_cash_btn).setVisibility(View.GONE);
        } else {
            findViewById(R.id.withdraw_cash_btn).setVisibility(View.VISIBLE);
        }
        // The int cast truncates toward zero, so only whole digits count: a maximum of 5000.00
        // gives 5000, and a balance of 123.45 gives 123.
        int i = (int) Double.parseDouble(bean.getData().getMax());
        int i1 = (int) Double.parseDouble(bean.getData().getTxamount());
        int i2 = (int) Double.parseDouble(bean.getData().txamount2);

        // maximum number of integer digits allowed for each account
        int a = ("" + i).length();
        int b = ("" + i1).length();
        int c = ("" + i2).length();
        // Each cap is the smaller digit count of the maximum and that account's balance; with the
        // values above, a is 4 and b is 3, so maxleng is 3 and account 1 accepts at most three
        // integer digits.
        if (a > b) maxleng = b;
        else maxleng = a;
        if (a > c) maxleng2 = c;
        else maxleng2 = a;

        bank.setText(bean.getData().bankname);
        txt_card_no.setText(bean.getData().bankno);
        withdrawCost.setText("提现费：" + bean.getData().getTxfee() + "元/笔");
        canWithdraw.setText(bean.getData().getTxamount() + "  元");
        txtAccountOneAmount.setText(bean.getData().getTxamount() + " 元");
        txtAccountTwoAmount.setText(bean.getData().txamount2 + " 元");
        // Float.parseFloat throws on a non-numeric minimum.
        leastWithdrawCash.setText("最少提现金额" + String.format("%.2f", Float.parseFloat(bean.getData().getMini())) + "元");
        if (withdrawInfoBean.getData().getMsg() != null && withdrawInfoBean.getData().getMsg().size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (String s : bean.getData().getMsg()) {
                sb.append(s + "\n");
            }
            // Drops the newline after the last message; the size check above guarantees at least
            // one message was appended.
            sb.delete(sb.length() - 1, sb.length());
            tipTv.setText(sb.toString());
        }
    }

    @Override
    protected void setListener() {
        View rtView = LayoutInflater.from(WithdrawlsNowActivity.this).inflate(R.layout.right_view7, null);
        getTitleBar().setRightViewBar(rtView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.startActivity(TixianRecordAct.class);
            }
        });
        findViewById(R.id.withdraw_cash_btn).setOnClickListener(this);
        withdrawCash.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // keep at most two decimal places
                String editable = s.toString();
                String str = editable;
                if (str.contains(".")) {
                    // Index two past the dot: for "12.345" the dot is at 2, so i is 5, and because
                    // 5 < 6 the text is cut to "12.34".
                    int i = editable.indexOf(".") + 3;
                    if (i < editable.length()) {
                        str = editable.substring(0, i);
                        // setText inside onTextChanged makes the watcher run again on the
                        // shortened text; the cursor is then moved to the end.
                        withdrawCash.setText(str);
                        withdrawCash.setSelection(str.length());
                    }
                }


                // restrict the integer part to the allowed number of digits
                String su = s.toString();
                // su2 is the integer part of s as typed, while temp stores str, which may already
                // be cut to two decimals.
                String su2 = su;
                if (su.contains(".")) {
                    int i2 = su2.indexOf(".");
                    su2 = su2.substring(0, i2);
                }
                if (acc.equals("1")) {
                    // Reaching the cap exactly saves the text as the fallback, and going past it
                    // puts the fallback back. With maxleng 3, typing "123" saves it and then
                    // "1234" restores "123"; if nothing was saved, temp is empty and the field is
                    // cleared.
                    if (su2.length() == maxleng) {
                        temp = str;
                    }
                    if (su2.length() > maxleng) {

                        withdrawCash.setText(temp);
                        withdrawCash.setSelection(temp.length());
                    }
                } else {
                    // Same rule for account 2, using maxleng2.
                    if (su2.length() == maxleng2) {
                        temp = str;
                    }
                    if (su2.length() > maxleng2) {

                        withdrawCash.setText(temp);
                        withdrawCash.setSelection(temp.length());
                    }
                }


            }

            @Override
            public void afterTextChanged(Editable s) {
                if (bean == null) {
                    return;
                }
                // An emptied field shows the minimum-amount hint again.
                if (TextUtils.isEmpty(s.toString())) {
                    leastWithdrawCash.setText("最少提现金额" + forstr(bean.getData().getMini()) + "元");
                    return;
                }
                String str = s.toString();
                // A lone dot cannot be parsed, so the hint is left unchanged.
                if (str.equals(".")) return;
                if (str.contains(".")) {
                    int i = s.toString().indexOf(".") + 3;
                    if (i < str.length()) {
                        str = str.substring(0, i);
                    }
                }
                // The hint is computed from the two-decimal value, matching what onTextChanged
                // keeps in the field.
                double d = Double.valueOf(str);

                // The balance is checked before the limits, so an amount above both the balance
                // and the maximum shows the balance message.
                if (acc.equals("1")) {
                    if (d > bean.getData().getTxmountDouble()) {
                        leastWithdrawCash.setText("超出账户余额");
                        return;
                    }
                } else {
                    if (d > bean.getData().getTxmountDouble2()) {
                        leastWithdrawCash.setText("超出账户余额");
                        return;
                    }
                }

                // Within the limits the hint shows the amount minus the fee: an amount of 100 with
                // a fee of 2 shows an arrival amount of 98.00.
                if (d < bean.getData().getMiniDouble()) {
                    leastWithdrawCash.setText("最少提现金额" + forstr(bean.getData().getMini()) + "元");
                } else if (d > bean.getData().getMaxDouble()) {
                    leastWithdrawCash.setText("超出最大可提现金额 " + forstr(bean.getData().getMax()) + "元");
                } else {
                    leastWithdrawCash.setText("实际到帐金额：" + forstr("" + (d - bean.getData().getTxfee().floatValue())) + "元，提现费：" + forstr("" +
                            bean.getData().getTxfee()) + "元/笔");
                }
            }
        });
    }

    /**
     * Formats a numeric string to two decimals and throws NumberFormatException on a non-numeric
     * one.
     */
    public String forstr(String a) {
        return String.format("%.2f", Float.parseFloat(a));
    }

    @Override
    protected void initData(Intent savedInstanceState, Bundle bundle) {

    }

    InputBusinessPwdDlg mInputDlgOne;

    /**
     * Left empty; the withdrawal is submitted from receiveEvent.
     */
    @Override
    public void onUserInput(String input, double cash) {
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Returns the typed amount if it passes, otherwise toasts and returns -1. Here most holds
     * getMini and min holds getMax. Any parse failure, including an empty field, gives the
     * no-withdrawable-amount toast. The checks run in this order: balance below the minimum, input
     * above the balance, input below the minimum, input above the maximum. For example, with a
     * minimum of 10, a maximum of 5000, a balance of 300 and an input of 400, the second check
     * fails.
     */
    private double getMoneyAmount(WithdrawInfoBean bean) {
        double most, min, total, total2, input;
        try {
            most = Double.valueOf(bean.getData().getMini());
            total = Double.valueOf(bean.getData().getTxamount());
            total2 = Double.valueOf(bean.getData().txamount2);
            input = Double.valueOf(withdrawCash.getText().toString());
            min = Double.valueOf(bean.getData().getMax());
        } catch (Exception E) {
            ToastUtil.showToast("您没有可提现的金额");
            return -1;
        }
        if (acc.equals("1")) {

            if (total < most) {
                ToastUtil.showToast("您的可提现金额还不足" + Double.valueOf(most) + "元");
                return -1;
            }

            if (input > total) {
                ToastUtil.showToast("提现金额不能大于可提现金额");
                return -1;
            }
        } else {
            if (total2 < most) {
                ToastUtil.showToast("您的可提现金额还不足" + Double.valueOf(most) + "元");
                return -1;
            }
            if (input > total2) {
                ToastUtil.showToast("提现金额不能大于可提现金额");
                return -1;
            }
        }
        if (input < most) {
            ToastUtil.showToast("最少提现金额" + Double.valueOf(most) + "元");
            return -1;
        }
        if (input > min) {
            ToastUtil.showToast("最大提现金额" + Double.valueOf(min) + "元");
            return -1;
        }

        return input;
    }
}
