/*
 * Binds a list of bank child entries to RecyclerView rows, each showing the entry's LName in one
 * tappable text view. The overrides give the row layout, the holder type and the per-row binding.
 * Tapping a row posts that row's entry on the event bus under the BANK_TYPE code and then finishes
 * the owning activity, so the post happens before the screen closes.
 */
package com.telladex.module_subbank.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrevex.lib_cloudbase.base.TelladexBaseRecycleAdapter;
import com.solrevex.lib_cloudbase.event.BusEvent;
import com.solrevex.lib_cloudbase.event.EventCode;
import com.telladex.lib_datas.bean.BankChildListBean;
import com.telladex.module_subbank.BankTypeListActivity;
import com.telladex.module_subbank.R;
import com.dalratix.library.radius.RadiusTextView;

import java.util.ArrayList;

public class BankTypeListAdapter extends TelladexBaseRecycleAdapter<BankChildListBean.DataBean> {
    /**
     * Activity that a row tap finishes right after the selection is posted.
     */
    private BankTypeListActivity activity;

    public BankTypeListAdapter(ArrayList<BankChildListBean.DataBean> dataBeans, BankTypeListActivity activity) {
        super(dataBeans);
        this.activity=activity;
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(View v) {
        return new BankTypeListHolder(v);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_bank_type;
    }

    @Override
    protected void setView(RecyclerView.ViewHolder holder, int position, BankChildListBean.DataBean data) {
        // The cast works because getViewHolder creates a BankTypeListHolder for every row.
        BankTypeListHolder bankTypeListHolder= (BankTypeListHolder) holder;
        bankTypeListHolder.bankType.setText(data.getLName());
        // The listener captures this row's data bean, so a tap posts the entry that was bound to
        // the row; binding the row again replaces the listener.
        bankTypeListHolder.bankType.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Post the selected bank type and close the picker
                BusEvent.send(EventCode.BANK_TYPE,data);
                activity.finish();
            }
        });
    }
    /**
     * Inner holder that looks up the row's text view once, so setView does not call findViewById
     * each time.
     */
    class BankTypeListHolder extends RecyclerView.ViewHolder {

        RadiusTextView bankType;

        public BankTypeListHolder(View view) {
            super(view);
            bankType=view.findViewById(R.id.bank_type);
        }
    }
}
