/*
 * List adapter for product intro rows: every row uses one layout, a holder caches the row's image
 * view, and showData loads the row's post image and makes a tap open the row's URL through
 * WebViewUtil.
 */
package com.telladex.module_product_intro.adapter;

import android.view.View;

import com.solrevex.lib_cloudbase.base.TelladexBaseAdapter;
import com.solrevex.lib_cloudbase.image.ImageLoader;
import com.solrevex.lib_cloudbase.utils.WebViewUtil;
import com.solrevex.lib_cloudbase.widget.AutoSizeImageView;
import com.telladex.lib_datas.bean.ProductIntroBean;
import com.telladex.module_product_intro.R;

import java.util.ArrayList;

public class ProductIntroAdapter extends TelladexBaseAdapter<ProductIntroBean.DataBean.PagelistBean> {

    public ProductIntroAdapter(ArrayList<ProductIntroBean.DataBean.PagelistBean> datas) {
        super(datas);
    }

    @Override
    public int getItemLayoutId(int positon) {
        // The same layout is returned for every position, so all rows share one view type.
        return R.layout.item_product_intro;
    }

    @Override
    public Object createViewHolder(View contentView, int positon) {
        return new ProductIntroHolder(contentView);
    }

    @Override
    public void showData(int positon, Object holder, final ProductIntroBean.DataBean.PagelistBean data) {
        ProductIntroHolder pih = (ProductIntroHolder) holder;
        ImageLoader.loadImage(pih.itemImageView, data.getPost_img());
        // The listener is replaced on every bind and captures that bind's data, so a reused row
        // view opens the URL of the item it now shows, not the one it first held.
        pih.itemImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewUtil.startActivity(data.getUrl());
            }
        });

    }

    private class ProductIntroHolder {
        public AutoSizeImageView itemImageView;

        public ProductIntroHolder(View contentView) {
            itemImageView = (AutoSizeImageView) contentView.findViewById(R.id.item_product);

        }
    }
}
