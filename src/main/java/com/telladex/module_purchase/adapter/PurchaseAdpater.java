/*
 * Binds the purchase grid in money or points mode. Each row shows the goods image, a price or
 * points label and the current count. Plus and minus change the item's buyNumber in place and send
 * that item's unit amount as an ADD or REDUCE event, which the purchase activity adds to or
 * subtracts from its running total. Tapping the image opens the goods details: a web page in
 * points mode, or a deep link in money mode.
 */
package com.telladex.module_purchase.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrevex.lib_cloudbase.DeepLinkKt;
import com.solrevex.lib_cloudbase.base.TelladexBaseAdapter;
import com.solrevex.lib_cloudbase.event.BusEvent;
import com.solrevex.lib_cloudbase.event.EventCode;
import com.solrevex.lib_cloudbase.image.ImageLoader;
import com.solrevex.lib_cloudbase.utils.WebViewUtil;
import com.telladex.lib_datas.bean.ShopData;
import com.telladex.lib_net.DoData;
import com.telladex.module_purchase.R;

import java.util.ArrayList;

public class PurchaseAdpater extends TelladexBaseAdapter<ShopData> {


    /**
     * True in points mode: labels show shop_integral and events carry points instead of price.
     */
    boolean isss;

    public PurchaseAdpater(ArrayList<ShopData> datas, boolean isSS) {
        super(datas);
        this.isss = isSS;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_machine_apply;
    }

    @Override
    public Object createViewHolder(View convertView, int viewType) {
        return new PurchaseHolder(convertView);
    }

    @Override
    public void showData(int position, Object obj, ShopData data) {
        PurchaseHolder holder = (PurchaseHolder) obj;

        ImageLoader.loadImage(holder.productIv, data.goods_img);
        if (isss) {
            holder.product_price.setText(data.shop_integral + "积分");
        } else {
            holder.product_price.setText("¥" + data.shop_price);
        }
        holder.numTv.setText(data.buyNumber + "");


        holder.productIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Points goods open data.val in a web view titled with the goods name. Money goods
                // wrap type and val in DoData for DeepLinkKt.gotoChoosePage2, using the row's
                // context.
                if (isss) {
                    // 积分商城
                    WebViewUtil.startActivity(data.val,data.goods_name);
                } else {
                    // 商城
                    DoData data1 = new DoData();
                    data1.setType(data.type);
                    data1.setVal(data.val);
                    DeepLinkKt.gotoChoosePage2(holder.product_price.getContext(), data1);
                }
            }
        });

        holder.addBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is raised first, then one unit's amount is sent, e.g. a 10.0 item
                // moves the activity total from 20.0 to 30.0. One event per tap keeps that total
                // equal to the sum of unit × count.
                data.addBuyNumber();
                if (isss) {
                    BusEvent.send(EventCode.ADD, Float.valueOf(data.shop_integral));
                } else {
                    BusEvent.send(EventCode.ADD, Float.valueOf(data.shop_price));
                }

                // Redraws the grid so numTv shows the new count.
                notifyDataSetChanged();
            }
        });
        holder.reduceBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard stops the count going below zero and stops a REDUCE event being sent
                // for an item with nothing chosen, which would push the total below the real sum.
                if (data.buyNumber > 0) {
                    data.reduceBuyNumber();
                    if (isss) {
                        BusEvent.send(EventCode.REDUCE, Float.valueOf(data.shop_integral));
                    } else {
                        BusEvent.send(EventCode.REDUCE, Float.valueOf(data.shop_price));
                    }
                    notifyDataSetChanged();
                }
            }
        });
    }

    private class PurchaseHolder {
        ImageView productIv;
        TextView product_price;//价格或积分
        ImageView addBt;
        ImageView reduceBt;
        TextView numTv;

        public PurchaseHolder(View convertView) {
            productIv = convertView.findViewById(R.id.product_iv);
            product_price = convertView.findViewById(R.id.product_price);
            addBt = convertView.findViewById(R.id.add_bt);
            reduceBt = convertView.findViewById(R.id.reduce_bt);
            numTv = convertView.findViewById(R.id.num_tv);
        }
    }
}
