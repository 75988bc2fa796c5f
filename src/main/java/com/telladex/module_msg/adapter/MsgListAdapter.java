/*
 * Adapter that draws message entries in item_message rows. createViewHolder wraps a row view in a
 * MsgListHolder, and showData fills that holder's three text views with the entry's date, title
 * and excerpt.
 */
package com.telladex.module_msg.adapter;

import android.view.View;
import android.widget.TextView;

import com.solrevex.lib_cloudbase.base.TelladexBaseAdapter;
import com.telladex.lib_datas.bean.MsgListBean;
import com.telladex.module_msg.R;

import java.util.ArrayList;

public class MsgListAdapter extends TelladexBaseAdapter<MsgListBean.DataBean.PagelistBean> {

    /**
     * The list goes to the base adapter. MsgListActivity passes the same list it later gives to
     * loadSuccess.
     */
    public MsgListAdapter(ArrayList<MsgListBean.DataBean.PagelistBean> datas) {
        super(datas);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_message;
    }

    @Override
    public Object createViewHolder(View rootView, int position) {
        return new MsgListHolder(rootView);
    }

    @Override
    public void showData(int position, Object holder, MsgListBean.DataBean.PagelistBean bean) {

        // The holder must be the MsgListHolder from createViewHolder; any other type would fail
        // this cast.
        MsgListHolder msgListHolder = (MsgListHolder) holder;
        msgListHolder.tvTime.setText(bean.getPost_date());
        msgListHolder.tvTitle.setText(bean.getPost_title());
        msgListHolder.ttt.setText(bean.getPost_excerpt());

    }

    static class MsgListHolder {

        public TextView tvTime;
        public TextView tvTitle;
        /**
         * Holds the item_messge_intro view and receives the post excerpt in showData.
         */
        public TextView ttt;

        public MsgListHolder(View rootView) {

            tvTime = (TextView) rootView.findViewById(R.id.item_messge_time);
            tvTitle = (TextView) rootView.findViewById(R.id.item_messge_title);
            ttt = (TextView) rootView.findViewById(R.id.item_messge_intro);

        }
    }

}
