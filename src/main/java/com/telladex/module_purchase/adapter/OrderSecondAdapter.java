/*
 * Read-only row binding for the order confirmation list. Each row shows the item's thumbnail,
 * name, description, unit price as plain number text, and the chosen count prefixed with "x".
 * Prices and counts come straight from the ShopData objects chosen on the purchase grid; nothing
 * here changes them.
 */
package com.telladex.module_purchase.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrevex.lib_cloudbase.base.TelladexBaseAdapter;
import com.solrevex.lib_cloudbase.image.ImageLoader;
import com.telladex.lib_datas.bean.ShopData;
import com.telladex.module_purchase.R;

import java.util.ArrayList;

public class OrderSecondAdapter extends TelladexBaseAdapter<ShopData> {


    public OrderSecondAdapter(ArrayList<ShopData> datas) {
        super(datas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_commit_order;
    }

    @Override
    public Object createViewHolder(View convertView, int viewType) {
        return new OrderSecondHolder(convertView);
    }

    @Override
    public void showData(int position, Object obj, ShopData data) {
        OrderSecondHolder holder = (OrderSecondHolder) obj;
        ImageLoader.loadImage(holder.productIv,data.goods_thumb);
        holder.productName.setText(data.goods_name);
        holder.productHint.setText(data.goods_desc);
        // The float is shown as plain text with no currency sign, e.g. 99.5 shows "99.5".
        holder.priceTv.setText(""+data.shop_price);
        // e.g. buyNumber 3 shows "x3".
        holder.sumTv.setText("x"+data.buyNumber);
    }

    /**
     * Caches the five row views looked up once per row view.
     */
    private class OrderSecondHolder{


        ImageView productIv;
        TextView productName;
        TextView productHint;
        TextView priceTv;
        TextView sumTv;

        public OrderSecondHolder(View convertView) {
            productIv = convertView.findViewById(R.id.product_iv);
            productName = convertView.findViewById(R.id.product_name);
            productHint = convertView.findViewById(R.id.product_hint);
            priceTv = convertView.findViewById(R.id.price_tv);
            sumTv = convertView.findViewById(R.id.sum_tv);
        }
    }
}
