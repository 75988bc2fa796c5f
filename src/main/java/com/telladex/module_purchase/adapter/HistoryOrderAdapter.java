/*
 * Binds rows of past orders: order number, status text, amount, time, consignee and a pay label.
 * order_status codes "0", "1" and "2" map to unconfirmed, confirmed and cancelled; any other value
 * shows "未知". pay_status "0" offers payment and "2" shows paid. Tapping the pay label on an unpaid
 * row posts that row as a sticky FROM_HISTROY event and opens OrderPayActivity. Tapping the detail
 * label opens the row's URL in a web view.
 */
package com.telladex.module_purchase.adapter;

import android.view.View;
import android.widget.TextView;

import com.solrevex.lib_cloudbase.base.TelladexBaseAdapter;
import com.solrevex.lib_cloudbase.event.BusEvent;
import com.solrevex.lib_cloudbase.event.EventCode;
import com.solrevex.lib_cloudbase.utils.WebViewUtil;
import com.telladex.lib_base.utils.ActivityUtil;
import com.telladex.lib_datas.bean.HistoryOrderBean;
import com.telladex.module_purchase.R;
import com.telladex.module_purchase.activity.OrderPayActivity;

import java.util.ArrayList;

public class HistoryOrderAdapter extends TelladexBaseAdapter<HistoryOrderBean.DataBean.ListBean> {

    public HistoryOrderAdapter(ArrayList<HistoryOrderBean.DataBean.ListBean> datas) {
        super(datas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_order;
    }

    @Override
    public Object createViewHolder(View convertView, int viewType) {
        return new HistoryOrderHolder(convertView);
    }

    @Override
    public void showData(int position, Object obj, HistoryOrderBean.DataBean.ListBean data) {
        HistoryOrderHolder holder = (HistoryOrderHolder) obj;

        // The constant is the receiver of equals, so a null status falls through to "未知" without
        // an exception.
        String state = "未知";
                if ("0".equals(data.getOrder_status())) {
                    state = "订单未确认";
                } else if ("1".equals(data.getOrder_status())) {
                    state = "订单已确认";
                } else if ("2".equals(data.getOrder_status())) {
                    state = "订单已取消";
                }
        holder.orderCode.setText(data.getOrder_sn());
        holder.orderStatus.setText(state);
        holder.totalPrice.setText(data.getOrder_amount()+"");
        holder.time.setText(data.getAdd_time());
        holder.receiptPerson.setText(data.getConsignee());

        // The same variable is reused for the pay label. Any pay_status other than "0" or "2"
        // shows "未知".
        state = "未知";
        if ("0".equals(data.getPay_status())) {
            state = "立即支付";
        } else if ("2".equals(data.getPay_status())) {
            state = "已付款";
        }

        holder.payStatus.setText(state);

        // Listeners are set on every bind because row views are reused. Each new listener captures
        // the current row's data.
        holder.payStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only unpaid rows react; taps on paid or unknown rows do nothing.
                if ("0".equals(data.getPay_status())){
                    // The event is posted before the activity starts so OrderPayActivity can pick
                    // it up once it registers.
                    BusEvent.sendSticky(EventCode.FROM_HISTROY,data);
                    ActivityUtil.startActivity(OrderPayActivity.class);
                }

            }
        });

        holder.orderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewUtil.startActivity(data.getUrl());
            }
        });
    }

    /**
     * Caches each row's views so findViewById runs once per row view, not on every bind.
     */
    private class HistoryOrderHolder {

        TextView orderCode;
        TextView orderStatus;
        TextView totalHint;
        TextView totalPrice;
        TextView time;
        TextView receiptPerson;
        TextView payStatus;
        TextView orderDetail;

        public HistoryOrderHolder(View convertView) {
            orderCode = convertView.findViewById(R.id.order_code);
            orderStatus = convertView.findViewById(R.id.order_status);
            totalHint = convertView.findViewById(R.id.total_hint);
            totalPrice = convertView.findViewById(R.id.total_price);
            time = convertView.findViewById(R.id.time);
            receiptPerson = convertView.findViewById(R.id.receipt_person);
            payStatus = convertView.findViewById(R.id.pay_status);
            orderDetail = convertView.findViewById(R.id.order_detail);
        }
    }
}
