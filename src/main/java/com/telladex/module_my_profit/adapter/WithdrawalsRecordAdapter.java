/*
 * Binds withdrawal record rows: every row gets the same fixed title, with amount, balance and time
 * taken from one DataBean. The holder looks up four text views once in its constructor, and
 * showData only sets their text.
 */
package com.telladex.module_my_profit.adapter;

import android.view.View;
import android.widget.TextView;

import com.solrevex.lib_cloudbase.base.TelladexBaseAdapter;
import com.telladex.lib_datas.bean.WithdrawlsRecordBean;
import com.telladex.module_my_profit.R;

import java.util.ArrayList;

public class WithdrawalsRecordAdapter extends TelladexBaseAdapter<WithdrawlsRecordBean.DataBean> {

    public WithdrawalsRecordAdapter(ArrayList<WithdrawlsRecordBean.DataBean> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_withdrawals_recoder;
    }

    @Override
    public Object createViewHolder(View convertView, int position) {
        return new WithdrawalsRecordHolder(convertView);
    }

    @Override
    public void showData(int position, Object holder, WithdrawlsRecordBean.DataBean data) {
        WithdrawalsRecordHolder h = (WithdrawalsRecordHolder) holder;
        // The title is a constant string, not a field of the record.
        h.mWithdraw.setText("提现");
        // Joining with an empty string turns inamount into text whatever its type, so a null value
        // shows as the word null.
        h.mAmount.setText(""+data.getInamount());
        h.mBalance.setText("余额:"+data.getE_balance());
        h.mTime.setText("时间:"+data.getAddtime());
    }

    private class WithdrawalsRecordHolder {

        TextView mWithdraw;

        TextView mAmount;

        TextView mBalance;

        TextView mTime;

        public WithdrawalsRecordHolder(View inflate) {
            mWithdraw = (TextView) inflate.findViewById(R.id.tv_carshitem_withdraw);
            mAmount = (TextView) inflate.findViewById(R.id.tv_carshitem_amount);
            mBalance = (TextView) inflate.findViewById(R.id.tv_carshitem_balance);
            mTime = (TextView) inflate.findViewById(R.id.tv_carshitem_time);
        }
    }


}
