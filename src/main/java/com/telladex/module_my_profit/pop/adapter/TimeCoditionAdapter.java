/*
 * Shows time filter options as single-choice rows inside CapitalFlowConditionPop and sends the
 * chosen key to it through setTime. Each row's look follows its bean's checked flag: blue and bold
 * when checked, common_dark and normal otherwise. A tap on an unchecked row checks its bean, sends
 * its key, clears the flag on every other bean in getDatas() and rebinds all rows, so the beans'
 * checked flags are the only record of the selection.
 */
package com.telladex.module_my_profit.pop.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrevex.lib_cloudbase.base.TelladexBaseRecycleAdapter;
import com.telladex.module_my_profit.R;
import com.telladex.module_my_profit.pop.CapitalFlowConditionPop;
import com.telladex.module_my_profit.pop.bean.CapitalFlowConditionBean;

import java.util.ArrayList;

public class TimeCoditionAdapter extends TelladexBaseRecycleAdapter<CapitalFlowConditionBean.DataBean.TimeBean.ListBean> {
    /**
     * Popup that receives the key of each newly chosen time option.
     */
    private CapitalFlowConditionPop capitalFlowConditionPop;

    public TimeCoditionAdapter(CapitalFlowConditionPop capitalFlowConditionPop, ArrayList<CapitalFlowConditionBean.DataBean.TimeBean.ListBean> listBeans) {
        super(listBeans);
        this.capitalFlowConditionPop = capitalFlowConditionPop;
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(View view) {
        return new TimeConditionHolder(view);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_pop_condition;
    }

    @Override
    protected void setView(RecyclerView.ViewHolder holder, int position, CapitalFlowConditionBean.DataBean.TimeBean.ListBean data) {
        TimeConditionHolder timeConditionHolder = (TimeConditionHolder) holder;

        // Read once at bind time, and the click listener below uses this value. It stays current
        // because every selection change rebinds all rows.
        final boolean checked = data.isChecked();
        if (checked) {
            timeConditionHolder.conditionView.setTextColor(timeConditionHolder.itemView.getResources().getColor(R.color.blue_sp));
            timeConditionHolder.conditionView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            timeConditionHolder.conditionView.setTextColor(timeConditionHolder.itemView.getResources().getColor(R.color.common_dark));
            timeConditionHolder.conditionView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        timeConditionHolder.conditionView.setSelected(checked);
        timeConditionHolder.conditionView.setText(data.getName());
        timeConditionHolder.conditionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the row that is already checked does nothing, so the same key is not
                // sent again.
                if (!checked) {
                    data.setChecked(true);
                    capitalFlowConditionPop.setTime(data.getKey());
                    for (CapitalFlowConditionBean.DataBean.TimeBean.ListBean l : getDatas()) {
                        // Compared by reference, so only the tapped bean stays checked even if
                        // another bean holds the same key and name.
                        if (l != data) {
                            l.setChecked(false);
                        }
                    }

                    // A full refresh is needed because the previously checked row, wherever it
                    // sits, must be restyled as well.
                    notifyDataSetChanged();
                }
            }
        });

    }


    private class TimeConditionHolder extends RecyclerView.ViewHolder {
        TextView conditionView;

        public TimeConditionHolder(View itemView) {
            super(itemView);
            conditionView = itemView.findViewById(R.id.condition);
        }
    }

}
