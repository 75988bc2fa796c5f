/*
 * Binds a list of BankListBean rows into a RecyclerView through the TelladexBaseRecycleAdapter
 * hooks: the base class is given the item layout and a holder factory, and each row shows the bank
 * name from its bean.
 */
package com.telladex.lib_bigpos_sdk.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrevex.lib_cloudbase.base.TelladexBaseRecycleAdapter;
import com.telladex.lib_bigpos_sdk.R;
import com.telladex.lib_datas.bean.BankListBean;

import java.util.ArrayList;

public class BankListAdapter extends TelladexBaseRecycleAdapter<BankListBean> {


    public BankListAdapter(ArrayList<BankListBean> listData) {
        super(listData);
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(View view) {
        return new BankListHolder(view);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.module_bigpos_item_rule_content;
    }


    /**
     * Only the name text is set here; the cast holds because getViewHolder creates every holder as
     * a BankListHolder.
     */
    @Override
    protected void setView(RecyclerView .ViewHolder viewHolder, int position, BankListBean data) {
        ((BankListHolder)viewHolder).bankName.setText(data.getBankname());


    }

    class BankListHolder extends RecyclerView.ViewHolder {

        TextView bankName;
        ImageView bankIcon;


        public BankListHolder(View itemView) {
            super(itemView);
            bankName  = itemView.findViewById(R.id.bank_name);
            bankIcon  = itemView.findViewById(R.id.bank_icon);

        }
    }

}
