/*
 * Binds each query mode option of the product query condition popup as a tappable label, with one
 * option selected. setView colors the label blue and bold when its item is checked, and dark and
 * normal otherwise. Tapping an unchecked label checks it and reports its key through the popup's
 * setQueryMode. It then unchecks all other items in the list held by the base adapter and
 * refreshes every row.
 */
package com.telladex.module_query.pop.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrevex.lib_cloudbase.base.TelladexBaseRecycleAdapter;
import com.telladex.lib_datas.bean.ProductQueryClassKeyBean;
import com.telladex.module_query.R;
import com.telladex.module_query.pop.ProductQueryConditionPop;

import java.util.ArrayList;

public class ProductQueryModeAdapter extends TelladexBaseRecycleAdapter<ProductQueryClassKeyBean.DataBean.JoinBean.ListBean> {


    /**
     * Popup that is told the key of each newly picked query mode.
     */
    private ProductQueryConditionPop capitalFlowConditionPop;

    public ProductQueryModeAdapter(ProductQueryConditionPop capitalFlowConditionPop, ArrayList<ProductQueryClassKeyBean.DataBean.JoinBean.ListBean> list) {
        super(list);
        this.capitalFlowConditionPop = capitalFlowConditionPop;
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(View view) {
        return new ProductQueryConditionHolder(view);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_pop_condition2;
    }

    @Override
    protected void setView(RecyclerView.ViewHolder viewHolder, int i, ProductQueryClassKeyBean.DataBean.JoinBean.ListBean data) {
        ProductQueryConditionHolder capitalFlowConditionHolder = (ProductQueryConditionHolder) viewHolder;
        // Captured by the listener at bind time; the full refresh after a click rebinds rows, so
        // the captured value never stays stale for long.
        boolean checked = data.isChecked();
        capitalFlowConditionHolder.conditionView.setSelected(checked);
        // Styling is reset in both branches since holders are reused across items.
        if (checked) {
            capitalFlowConditionHolder.conditionView.setTextColor(capitalFlowConditionHolder.itemView.getResources().getColor(R.color.blue_sp));
            capitalFlowConditionHolder.conditionView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            capitalFlowConditionHolder.conditionView.setTextColor(capitalFlowConditionHolder.itemView.getResources().getColor(R.color.common_dark));
            capitalFlowConditionHolder.conditionView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        capitalFlowConditionHolder.conditionView.setText(data.getName());
        capitalFlowConditionHolder.conditionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the current selection is ignored, so the selection can only be moved to
                // another option, not removed.
                if (!checked) {
                    data.setChecked(true);
                    capitalFlowConditionPop.setQueryMode(data.getKey());
                    ArrayList<ProductQueryClassKeyBean.DataBean.JoinBean.ListBean> dates = getDatas();
                    for (ProductQueryClassKeyBean.DataBean.JoinBean.ListBean s : dates) {
                        // Identity check, so any other list object is unchecked even if its fields
                        // match. Example: with X checked, tapping Y sends Y's key, checks Y and
                        // unchecks X.
                        if (s != data) {
                            s.setChecked(false);
                        }
                    }
                    // Redraws every row so only the new choice shows as selected.
                    notifyDataSetChanged();

                }

            }
        });

    }

    private class ProductQueryConditionHolder extends RecyclerView.ViewHolder {

        TextView conditionView;

        public ProductQueryConditionHolder(View itemView) {
            super(itemView);
            // The label view is resolved once when the holder is created.
            conditionView = itemView.findViewById(R.id.condition);
        }

    }
}
