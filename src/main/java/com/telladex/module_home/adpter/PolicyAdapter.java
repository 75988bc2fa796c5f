/*
 * Lists policy categories, one row per BigPosPolicyBean.DataBean, and shows only each entry's
 * category name in the module_home_item_policy_list layout.
 */
package com.telladex.module_home.adpter;

import android.view.View;
import android.widget.TextView;

import com.solrevex.lib_cloudbase.base.TelladexBaseAdapter;
import com.telladex.module_home.R;
import com.telladex.module_home.bean.BigPosPolicyBean;

import java.util.ArrayList;

public class PolicyAdapter extends TelladexBaseAdapter<BigPosPolicyBean.DataBean> {
    public BigPosPolicyBean.DataBean mData;

    public PolicyAdapter(ArrayList<BigPosPolicyBean.DataBean> datas) {
        super(datas);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.module_home_item_policy_list;
    }

    @Override
    public Object createViewHolder(View rootView, int position) {
        return new PolicyHolder(rootView);
    }


    @Override
    public void showData(int position, Object holder, BigPosPolicyBean.DataBean data) {
        PolicyHolder p = (PolicyHolder) holder;
        p.policy_title.setText(data.getCatename());
    }

    /**
     * Finds the title view once per row view so showData only sets text.
     */
    private class PolicyHolder {
        View rootView;
        TextView policy_title;


        PolicyHolder(View view) {
            this.rootView = view;
            policy_title = rootView.findViewById(R.id.policy_title);
        }
    }
}
