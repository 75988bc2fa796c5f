/*
 * Shows poster share images in a RecyclerView grid: the base adapter inflates the item layout,
 * getViewHolder wraps each view in a holder that finds its image, and setView loads the item's
 * slide URL into that image.
 */
package com.telladex.module_poster.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrevex.lib_cloudbase.base.TelladexBaseRecycleAdapter;
import com.solrevex.lib_cloudbase.image.ImageLoader;
import com.telladex.lib_datas.bean.PosterSharedBean;
import com.telladex.module_poster.R;

import java.util.ArrayList;

public class PosterShareAdapter extends TelladexBaseRecycleAdapter<PosterSharedBean.ListBean> {

    public PosterShareAdapter(ArrayList<PosterSharedBean.ListBean> datas) {
        super(datas);
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(View view) {
        return new PosterShareHolder(view);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.layout_gridview_share_code_bg_item;
    }

    @Override
    protected void setView(RecyclerView.ViewHolder holder, int position, PosterSharedBean.ListBean item) {
        // The cast holds because getViewHolder is the only place holders are made here, and it
        // always returns a PosterShareHolder.
        PosterShareHolder psh = (PosterShareHolder) holder;
        ImageLoader.loadImage(psh.itemImage, item.getSlide_url());
    }

    private class PosterShareHolder extends RecyclerView.ViewHolder {
        public ImageView itemImage;

        public PosterShareHolder(View itemView) {
            super(itemView);
            // The image view is looked up once per holder, so each bind reuses it instead of
            // searching the view again.
            itemImage = (ImageView) itemView.findViewById(R.id.item_img);

        }
    }
}
