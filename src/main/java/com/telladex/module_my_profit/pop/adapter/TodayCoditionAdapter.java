/*
 * Shows transaction type options as single-choice rows inside TodayConditionPop and passes the
 * chosen key to it through setType. Each bound row takes blue bold text and the selected state
 * when its bean is checked, and dark normal text otherwise. Tapping an unchecked row checks its
 * bean, sends its key, unchecks every other bean returned by getDatas() and redraws the whole
 * list, so the checked flags on the beans hold the selection.
 */
package com.telladex.module_my_profit.pop.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrevex.lib_cloudbase.base.TelladexBaseRecycleAdapter;
import com.telladex.module_my_profit.R;
import com.telladex.module_my_profit.pop.TodayConditionPop;
import com.telladex.module_my_profit.pop.bean.TodayConditionBean;

import java.util.ArrayList;

public class TodayCoditionAdapter extends TelladexBaseRecycleAdapter<TodayConditionBean.DataBean.TransactionTypeBean.ListBean> {
    /**
     * Popup that receives the key of each newly picked transaction type.
     */
    private TodayConditionPop todayConditionPop;

    public TodayCoditionAdapter(TodayConditionPop todayConditionPop, ArrayList<TodayConditionBean.DataBean.TransactionTypeBean.ListBean> listBeans) {
        super(listBeans);
        this.todayConditionPop =  todayConditionPop;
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
    protected void setView(RecyclerView.ViewHolder holder, int position, TodayConditionBean.DataBean.TransactionTypeBean.ListBean data) {
        TimeConditionHolder timeConditionHolder = (TimeConditionHolder) holder;

        // The flag is captured when the row binds. The listener below relies on it, and every
        // change triggers a rebind that refreshes it.
        final boolean checked = data.isChecked();
        timeConditionHolder.conditionView.setSelected(checked);
        if (checked) {
            timeConditionHolder.conditionView.setTextColor(timeConditionHolder.itemView.getResources().getColor(R.color.blue_sp));
            timeConditionHolder.conditionView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            timeConditionHolder.conditionView.setTextColor(timeConditionHolder.itemView.getResources().getColor(R.color.common_dark));
            timeConditionHolder.conditionView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        timeConditionHolder.conditionView.setText(data.getName());
        timeConditionHolder.conditionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the already checked row is ignored, so setType is not called twice with
                // the same key.
                if (!checked) {
                    data.setChecked(true);
                    todayConditionPop.setType(data.getKey());
                    for (TodayConditionBean.DataBean.TransactionTypeBean.ListBean l : getDatas()) {
                        // Reference comparison leaves exactly the tapped bean checked, even when
                        // another bean carries identical values.
                        if (l != data) {
                            l.setChecked(false);
                        }
                    }
                    // Every row is rebound because the row that lost its check needs its colour
                    // and typeface reset.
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
