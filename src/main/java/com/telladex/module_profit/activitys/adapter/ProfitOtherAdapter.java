/*
 * Fills each row of a list of subordinate users from NextUserInnerBean items. The base adapter is
 * given the item_xj layout and a ProfitOtherHolder for each row view. showData casts that holder
 * back and writes the time and name, the phone, the note and a certification label into its four
 * text views.
 */
package com.telladex.module_profit.activitys.adapter;

import android.view.View;
import android.widget.TextView;

import com.solrevex.lib_cloudbase.base.TelladexBaseAdapter;
import com.telladex.lib_datas.bean.NextUserBean;
import com.telladex.module_profit.R;

import java.util.ArrayList;

public class ProfitOtherAdapter extends TelladexBaseAdapter<NextUserBean.NextUserInnerBean> {
    public ProfitOtherAdapter(ArrayList<NextUserBean.NextUserInnerBean> datas) {
        super(datas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_xj;
    }

    @Override
    public Object createViewHolder(View itemView, int viewType) {
        return new ProfitOtherHolder(itemView);
    }

    @Override
    public void showData(int position, Object holder, NextUserBean.NextUserInnerBean nextUserInnerBean) {
        ProfitOtherHolder holderdata = (ProfitOtherHolder) holder;
        holderdata.tvTime.setText(nextUserInnerBean.time + " " + nextUserInnerBean.uname);
        holderdata.tvPhone.setText(nextUserInnerBean.tel);
        holderdata.tvIsPay.setText(nextUserInnerBean.note);
        // Only the exact string "0" reads as not certified; "1", any other value or null shows as
        // certified, because equals is called on the literal.
        holderdata.tvIsCheck.setText("0".equals(nextUserInnerBean.isslt) ? "未认证" : "已认证");

    }


    /**
     * Looks up the four text views once per row view so that showData can reuse them for each item
     * bound to that row.
     */
    private class ProfitOtherHolder {
        private TextView tvTime, tvPhone, tvIsPay, tvIsCheck;

        public ProfitOtherHolder(View itemview) {
            tvTime = itemview.findViewById(R.id.item_xj_time);
            tvPhone = itemview.findViewById(R.id.item_xj_phone);
            tvIsPay = itemview.findViewById(R.id.item_xj_is_pay);
            tvIsCheck = itemview.findViewById(R.id.item_xj_is_check);
        }
    }
}
