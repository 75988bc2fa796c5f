/*
 * Fills a list of big-POS application records for BigPosQueryActivity2, one row per
 * FBigPosBean.DataBean.ListBean, through the TelladexBaseAdapter hooks for layout, holder creation
 * and binding. Each row shows merchant, note, time and a coloured status, and the status decides
 * whether the row offers an action that reopens the application flow. enterModifyBigPos stores the
 * row's serial number in UserManager before starting that flow, so the opened screen works from
 * that stored state. Rows with a URL also show a link that opens it in a web view.
 */
package com.telladex.lib_bigpos_sdk.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrevex.lib_cloudbase.base.TelladexBaseAdapter;
import com.solrevex.lib_cloudbase.utils.WebViewUtil;
import com.telladex.lib_base.utils.ActivityUtil;
import com.telladex.lib_bigpos_sdk.R;
import com.telladex.lib_bigpos_sdk.ui.BigPosQueryActivity2;
import com.telladex.lib_datas.bean.BigPosInfoBean;
import com.telladex.lib_datas.bean.FBigPosBean;
import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.lib_datas.shared.UserManager;

import java.util.ArrayList;

public class BigPosQueryAdapter2 extends TelladexBaseAdapter<FBigPosBean.DataBean.ListBean> {

    private BigPosQueryActivity2 bigPosQueryActivity;

    public BigPosQueryAdapter2(ArrayList<FBigPosBean.DataBean.ListBean> listData,BigPosQueryActivity2 bigPosQueryActivity) {
        super(listData);
        this.bigPosQueryActivity = bigPosQueryActivity;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.module_bigpos_item_big_pos_list2;
    }

    @Override
    public Object createViewHolder(View view, int viewType) {
        return new BigPosQueryHolder(view);
    }

    @Override
    public void showData(int position, Object viewHolder, FBigPosBean.DataBean.ListBean data) {
        BigPosQueryHolder holder = (BigPosQueryHolder) viewHolder;
        holder.tv_item_name.setText(data.getMerchantname());
        holder.tv_item_details.setText(data.getNote());
        holder.tv_item_time.setText(data.getAddtime());
        holder.tv_item_ispass.setText(data.getStatusval());
        // getColor must return a string that Color.parseColor accepts, such as "#FF0000";
        // otherwise parseColor throws IllegalArgumentException.
        holder.tv_item_ispass.setTextColor(Color.parseColor(data.getColor()));

        // This branch is checked first, so a row matching both it and the next one, for example
        // status "2" with text containing "待提交", gets the "重新修改" label.
        if (data.getStatusX().equals("2") || data.getStatusval().contains("不通过") || data.getStatusval().contains("未通过")){
            holder.money.setText("重新修改");
            holder.money.setVisibility(View.VISIBLE);
            holder.lin_changes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterModifyBigPos(data);
                }
            });

        }else if (data.getStatusX().equals("5") || data.getStatusval().contains("待提交")){
            holder.money.setText("完善资料");
            holder.money.setVisibility(View.VISIBLE);
            holder.lin_changes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterModifyBigPos(data);


                }
            });
        }else {
            // INVISIBLE keeps the label's space in the row, and the empty listener replaces any
            // listener set on this view by an earlier bind.
            holder.money.setVisibility(View.INVISIBLE);
            holder.lin_changes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        // The link block appears only for a non-empty URL; in the other branch the tip area and
        // divider are hidden with GONE, so they take no space.
        if (!TextUtils.isEmpty(data.getUrl())) {
            holder.rl_item_details_tip.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
            holder.tv_item_url_policy.setVisibility(View.VISIBLE);
            holder.tv_item_url_policy.setText(data.getCatename());
            holder.jumpUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WebViewUtil.startActivity(data.getUrl());
                }
            });
        } else {
            holder.rl_item_details_tip.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the stored big-POS info, reads it back, sets only this row's serial number and saves
     * it, then opens the configured big-POS activity with the row's category name passed as the
     * "title_name" extra.
     */
    private void enterModifyBigPos(FBigPosBean.DataBean.ListBean data) {
        UserManager.getInstance().clearBigPosInfo();
        BigPosInfoBean bigPosInfoManager = UserManager.getInstance().readBigPosInfo();
        bigPosInfoManager.setSerialno(data.getSerialNo());
        UserManager.getInstance().updateBigPosInfo(bigPosInfoManager);
        ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_START_BIG_POS(), "title_name", data.getCatename());
    }

    class BigPosQueryHolder {
        View rootView;
        TextView tv_item_name;
        TextView tv_item_time;
        TextView tv_item_details;
        TextView jumpUrl;
        TextView tv_item_url_policy;
        TextView tv_item_ispass;
        TextView money;
        RelativeLayout rl_item_details_tip;
        View line;
        LinearLayout lin_changes ;

        BigPosQueryHolder(View view) {
            rootView = view;
            tv_item_name = rootView.findViewById(R.id.tv_item_name);
            tv_item_time = rootView.findViewById(R.id.tv_item_time);
            tv_item_details = rootView.findViewById(R.id.tv_item_details);
            tv_item_ispass = rootView.findViewById(R.id.tv_item_ispass);
            money = rootView.findViewById(R.id.money);
            jumpUrl = rootView.findViewById(R.id.tv_item_url_details);
            tv_item_url_policy = rootView.findViewById(R.id.tv_item_url_policy);
            rl_item_details_tip = rootView.findViewById(R.id.rl_item_details_tip);
            line = rootView.findViewById(R.id.item_line);
            lin_changes = (LinearLayout) rootView.findViewById(R.id.lin_changes);
        }

    }
}
