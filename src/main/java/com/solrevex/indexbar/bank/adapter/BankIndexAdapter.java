package com.solrevex.indexbar.bank.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.solrevex.indexbar.R;
import com.solrevex.indexbar.bank.BankQuickActivity_cloud;
import com.solrevex.lib_cloudbase.base.TelladexBaseAdapter;
import com.telladex.lib_datas.bean.CloudBankListBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Bank list adapter that shows a letter header above the first bank of each pinyin initial.
 */
public class BankIndexAdapter extends TelladexBaseAdapter<CloudBankListBean.ListBean> {
    private BankQuickActivity_cloud activity_cloud;
    private HashMap<String, Integer> map;
    public BankIndexAdapter(ArrayList<CloudBankListBean.ListBean> bankBeans, BankQuickActivity_cloud activity_cloud, HashMap<String, Integer> map) {
        super(bankBeans);
        this.activity_cloud = activity_cloud;
        this.map = map;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_list;
    }

    @Override
    public Object createViewHolder(View v, int position) {
        return new BankIndexHolder(v);
    }

    @Override
    public void showData(final int position, Object holder, CloudBankListBean.ListBean car) {

        //数据设置
        BankIndexHolder holder1 = ((BankIndexHolder) holder);
        // The header letter is the first character of the upper-cased pinyin, e.g. "jianshe" gives
        // "J". This requires a non-empty pinyin.
        String headPinyin = car.getPinyin().toUpperCase().charAt(0)+"";
        // Each row is compared only with the row above, so headers group correctly only when the
        // list is sorted by pinyin.
        if (position > 0) {
            //前一项的拼音首字母
            String prevName = getItem(position - 1).getPinyin().toUpperCase().charAt(0)+"";
            if (headPinyin.equals(prevName)) {
                //前一个与当前首字母相同则隐藏当前首字母
                holder1.index.setVisibility(View.GONE);
            } else {
                //反之 显示 并设置值
                holder1.index.setVisibility(View.VISIBLE);
                // A row whose initial differs from the previous row's starts a new group and shows
                // its letter.
                holder1.index.setText(headPinyin);
            }
        } else {
            //复用机制下必须处理不显示的情况否则会出问题
            holder1.index.setVisibility(View.VISIBLE);
            // The first row always shows its letter. Visibility is set on every branch because
            // holders are reused.
            holder1.index.setText(headPinyin);
        }
        //设置内容
        holder1.name.setText(car.getBankname());

        // The icon is looked up by bank name in the map. Names missing from the map fall back to
        // R.mipmap.bank1_jianshe.
        Drawable drawable = activity_cloud.getResources().
                getDrawable(map.get(car.getBankname())==null? R.mipmap.bank1_jianshe:map.get(car.getBankname()));
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder1.name.setCompoundDrawables(drawable, null, null, null);
    }

    class BankIndexHolder {
        TextView index;
        TextView name;

        public BankIndexHolder(View itemView) {
            index = (TextView) itemView.findViewById(R.id.index);
            name = (TextView) itemView.findViewById(R.id.name);
        }
    }
}
