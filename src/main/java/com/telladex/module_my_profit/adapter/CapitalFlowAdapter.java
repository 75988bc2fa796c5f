/*
 * Binds capital-flow list rows. The base adapter takes the row list and asks getItemLayoutId for
 * each row's layout. createViewHolder wraps the row view in a CapitalFlowHolder, and showData
 * fills that holder from one PagelistBean. Each row shows the attr text, the entry and amount
 * together, the balance and the time, plus an optional note line that opens a tip dialog when
 * tapped.
 */
package com.telladex.module_my_profit.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solrevex.lib_cloudbase.base.TelladexBaseAdapter;
import com.telladex.lib_datas.bean.CapitalFlowBean;
import com.telladex.module_my_profit.R;
import com.telladex.module_my_profit.pop.ShowTipDia;

import java.util.ArrayList;

public class CapitalFlowAdapter extends TelladexBaseAdapter<CapitalFlowBean.DataBean.PagelistBean> {

    public CapitalFlowAdapter(ArrayList<CapitalFlowBean.DataBean.PagelistBean> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_capitalflow;
    }

    @Override
    public Object createViewHolder(View convertView, int position) {
        return new CapitalFlowHolder(convertView);
    }

    @Override
    public void showData(int position, Object holder, final CapitalFlowBean.DataBean.PagelistBean data) {
        // The cast assumes the holder passed in was built by createViewHolder in this class.
        CapitalFlowHolder viewHolder = (CapitalFlowHolder) holder;
        viewHolder.mTypeNameTv.setText(data.getAttr());
        viewHolder.mCapitalCountTv.setText(data.getEntry()+data.getAmount());
        viewHolder.mUserBalenCountTv.setText("余额："+data.getE_balance());
        viewHolder.mCreateTimeTv.setText(data.getAddtime());
        // TextUtils.isEmpty is true for both null and a zero-length note, so either one hides the
        // memo line.
        if(!TextUtils.isEmpty(data.getNote())){
            viewHolder.mMemoTv.setText("备注："+data.getNote());
            viewHolder.mMemoTv.setVisibility(View.VISIBLE);
            viewHolder.mMemoTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener captures this row's data, so the dialog gets the bare note text
                    // without the label prefix shown in the row.
                    new ShowTipDia(view.getContext(),data.getNote()).show();
                }
            });
        }else{
            // If a holder that showed a note is bound again for a row without one, this resets it.
            // The old click listener stays attached, but a GONE view receives no clicks.
            viewHolder.mMemoTv.setVisibility(View.GONE);
        }
    }

    private class CapitalFlowHolder {

        public TextView mTypeNameTv;

        public TextView mCapitalCountTv;

        public TextView mUserBalenCountTv;

        public TextView mCreateTimeTv;
        public TextView mMemoTv;

        public CapitalFlowHolder(View itemView) {
            mTypeNameTv = (TextView) itemView.findViewById(R.id.capital_type_tv);
            mCapitalCountTv = (TextView) itemView.findViewById(R.id.capital_count_tv);
            mUserBalenCountTv = (TextView) itemView.findViewById(R.id.user_balencount_tv);
            mCreateTimeTv = (TextView) itemView.findViewById(R.id.user_time_tv);
            mMemoTv =itemView.findViewById(R.id.capital_memo_tv);
        }
    }
}
