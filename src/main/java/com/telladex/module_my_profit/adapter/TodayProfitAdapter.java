/*
 * Binds today's profit rows. Each ListBean supplies the info label, time, mername, a transaction
 * amount rounded to two decimals and the income with a plus sign, and its typeval code picks the
 * icon. The holder looks up the row's views once in its constructor. showData then rewrites every
 * view except itemView on each bind, so nothing from an earlier row is left behind.
 */
package com.telladex.module_my_profit.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrevex.lib_cloudbase.base.TelladexBaseAdapter;
import com.solrevex.lib_cloudbase.widget.CommonButton;
import com.telladex.lib_datas.bean.TodayProfitBean;
import com.telladex.module_my_profit.R;

import java.util.ArrayList;

public class TodayProfitAdapter extends TelladexBaseAdapter<TodayProfitBean.DataBean.ListBean> {

    public TodayProfitAdapter(ArrayList<TodayProfitBean.DataBean.ListBean> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_today_profit_list;
    }

    @Override
    public Object createViewHolder(View convertView, int position) {
        return new TodayProfitHolder(convertView);
    }

    @Override
    public void showData(int position, Object holder, TodayProfitBean.DataBean.ListBean data) {
        TodayProfitHolder viewHolder = (TodayProfitHolder) holder;
        // transamount must be numeric text. Double.valueOf throws NumberFormatException on other
        // text and NullPointerException on null, and this happens before any view is touched.
        Double aDouble = Double.valueOf(data.getTransamount());
        viewHolder.typeval.setText(data.getInfo());
        viewHolder.time.setText(data.getTranstime());
        viewHolder.shanghu.setText(data.getMername());
        // %.2f rounds half-up to two places, so "12.5" shows as 12.50 and "3.456" as 3.46. The
        // default locale decides the decimal mark.
        viewHolder.money.setText("交易："+ String.format("%.2f", aDouble));
        // The plus sign is joined as text to income as it comes, with no parsing or formatting.
        viewHolder.profit.setText("+"+data.getIncome());
        // A string switch throws NullPointerException when typeval is null. Codes not listed clear
        // img1.
        switch (data.getTypeval()){
            case "SK":
                viewHolder.img1.setImageResource(R.mipmap.image_sk);
                break;
            case "WX":
                viewHolder.img1.setImageResource(R.mipmap.image_wx);
                break;
            case "ZFB":
                viewHolder.img1.setImageResource(R.mipmap.image_zfb);
                break;
            case "YSF":
                viewHolder.img1.setImageResource(R.mipmap.image_ysf);
                break;

            case "QQ":
                viewHolder.img1.setImageResource(R.mipmap.image_qq);
                break;
            case "YLKJ":
                viewHolder.img1.setImageResource(R.mipmap.image_ylkj);
                break;
            default:
                viewHolder.img1.setImageDrawable(null);
                break;
        }

    }



    /**
     * Caches the row's views, found once in the constructor, so showData can set them without
     * further lookups.
     */
    private class TodayProfitHolder {
        View itemView;
        ImageView img1;
        /**
         * This typeval is the view that shows the info text, not the payment code of the same name
         * in the data.
         */
        CommonButton typeval;
        TextView time;
        TextView shanghu;
        TextView money;
        TextView profit;
        public TodayProfitHolder(View inflate) {
            itemView=inflate.findViewById(R.id.item_view);
            img1 =inflate.findViewById(R.id.img1);
            typeval =inflate.findViewById(R.id.typeval);
            time =inflate.findViewById(R.id.time);
            money=inflate.findViewById(R.id.money);
            shanghu=inflate.findViewById(R.id.shanghu);
            profit=inflate.findViewById(R.id.profit);
        }
    }
}
