/*
 * Shows an order's amounts and lets the user pay for it through Alipay. The order arrives either
 * as a serializable "bean" extra read in initView or as a sticky FROM_HISTROY event. Both store
 * order_sn, which paynow sends to the server to get a payment string for JPay. Success opens a
 * dialog that leads to the order list or the main screen; an error or a cancel opens a dialog that
 * offers a retry or a return to the order list.
 */
package com.telladex.module_purchase.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solrevex.lib_cloudbase.base.UIActivity;
import com.solrevex.lib_cloudbase.event.Event;
import com.telladex.dialog.MessageDialog;
import com.telladex.lib_base.utils.ActivityUtil;
import com.telladex.lib_datas.bean.OrderBeans;
import com.telladex.lib_datas.bean.OrderInfoBean;
import com.telladex.lib_datas.bean.OrderPayBean;
import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.module_purchase.R;
import com.telladex.module_purchase.net.UserApi;
import com.jpay.alipay.JPay;
import com.solrevex.lib_cloudbase.event.EventCode;

public class OrderPayActivity extends UIActivity {


    public static final String ORDER_INFO = "order_info";
    /**
     * Set by whichever order source arrives; it stays null if neither does, and paynow sends it as
     * it is.
     */
    protected String order_sn;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_activity_order_pay_title;
    }
    @Override
    protected void receiveEvent(Event event) {

    }

    @Override
    protected void receiveStickyEvent(Event event) {
        // Only FROM_HISTROY is handled, with the data cast to OrderBeans. This path shows
        // order_amount in both the total and product-price fields, hides the discount row, and
        // hides the score row when order_integral is 0.
        if (event.getCode() == EventCode.FROM_HISTROY) {
            OrderBeans beans = (OrderBeans) event.getData();
            order_sn = beans.order_sn;
            money.setText(beans.order_amount+"");
            productPriceTv.setText(beans.order_amount+"");
            orderIdTv.setText(beans.order_sn);
            expressFreightTv.setText(beans.shipping_fee);
            createTimeTv.setText(beans.add_time);
            findViewById(R.id.lin_discount).setVisibility(View.GONE);
            score.setText(beans.order_integral+"");
            if (beans.order_integral == 0) {
                findViewById(R.id.lin_score).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.module_purchase_activity_order_pay;
    }

    /**
     * Assigned in initView; receiveStickyEvent writes to them, so it relies on initView having run
     * first.
     */
    TextView orderIdTv;
    TextView productPriceTv;
    TextView expressFreightTv;
    TextView createTimeTv;
    TextView money, score;
    RadioButton zhifubaoRadio;
    TextView discountTv;
    @Override
    protected void initView(Bundle savedInstanceState) {
        getTitleBar().hideBack();
        getTitleBar().setLeftTextColor(Color.WHITE);
        money = (TextView)findViewById(R.id.money);
        orderIdTv = (TextView)findViewById(R.id.order_id_tv);
        productPriceTv = (TextView)findViewById(R.id.product_price_tv);
        expressFreightTv = (TextView)findViewById(R.id.express_freight_tv);
        discountTv = (TextView)findViewById(R.id.discount_tv);
        createTimeTv = (TextView)findViewById(R.id.create_time_tv);
        score = (TextView)findViewById(R.id.txt_score);
        zhifubaoRadio = (RadioButton)findViewById(R.id.zhifubao_radio);
        // Without the extra nothing is filled here, which leaves the sticky event as the only
        // source of order data.
        OrderInfoBean.DataBean beans = (OrderInfoBean.DataBean)getIntent().getSerializableExtra("bean");
        if (beans != null) {
            this.order_sn = beans.getOrder_sn();
            money.setText(beans.getOrder_amount()+"");
            productPriceTv.setText(beans.getGoods_amount()+"元");
            orderIdTv.setText(beans.getOrder_sn());
            expressFreightTv.setText(beans.getShipping_fee());
            createTimeTv.setText(beans.add_time);
            discountTv.setText(beans.getDiscount() + "");
            score.setText(beans.goods_integral+"");
            if (beans.goods_integral == 0) {
                findViewById(R.id.lin_score).setVisibility(View.GONE);
            }
            // An endpay of "Y" hides the payment choice and the pay button, leaving only the
            // summary.
            if (beans.endpay.equals("Y")) {
                findViewById(R.id.rel_pay).setVisibility(View.GONE);
                findViewById(R.id.pay).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {

    }

    @Override
    protected void onViewClick(View v) {

    }


    @Override
    protected boolean isTitleBarBgWhite() {
        return false;
    }

    @Override
    protected void setListener() {
        // The back arrow is hidden in initView, so these two bar buttons are the exits: the right
        // one opens the order list and the left one opens the main screen.
        getTitleBar().setRightBar("订单列表", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_ORDER_HISTORYNew());
            }
        });
        getTitleBar().setLeftBar("首页", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_MIAN());
            }
        });

        findViewById(R.id.pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paynow();
            }
        });
    }

    private void paynow() {
        // Each call, including a retry from the failure dialog, asks the server again for a
        // payment string for the same order_sn.
        UserApi.alipay(order_sn, new CloudCallBack<OrderPayBean> () {
            @Override
            public void onSuccess(OrderPayBean orderPayBean) {
                JPay.getIntance(OrderPayActivity.this).toAliPay(
                        orderPayBean.getData().replace("&amp;", "&"), new JPay.AliPayListener() {
                            @Override
                            public void onPaySuccess() {
                                showTipDialog();
                            }

                            @Override
                            public void onPayError(int error_code, String message) {
                                // An error and a user cancel lead to the same failure dialog.
                                showFailDialog();
                            }

                            @Override
                            public void onPayCancel() {
                                showFailDialog();
                            }
                        }
                );
            }
        });
    }


    private void showTipDialog() {
        new MessageDialog.Builder(this)
                .setMessage("支付成功")
                .setConfirm("进入订单页面")
                .setCancel("返回首页")
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(Dialog dialog) {
                        ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_ORDER_HISTORYNew());
                        dialog.dismiss();
                        // Finishing after opening the order list removes this screen from the back
                        // stack; the cancel branch opens the main screen without finishing.
                        finish();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_MIAN());
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void showFailDialog() {
        new MessageDialog.Builder(this)
                .setMessage("支付失败")
                .setConfirm("继续支付")
                .setCancel("稍后支付")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        // The retry goes through paynow with the same order_sn.
                        paynow();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        // Choosing to pay later sends the user to the order list and closes this
                        // screen.
                        ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_ORDER_HISTORYNew());
                        dialog.dismiss();
                        finish();
                    }

                })
                .show();
    }


}
