/*
 * A RecyclerView version of the service-row adapter, using the same item layout and view id. Each
 * bound row loads an image from the entry's image source and opens the entry's URL in a web view
 * when tapped.
 */
package com.telladex.module_service.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.solrevex.lib_cloudbase.base.TelladexBaseRecycleAdapter;
import com.solrevex.lib_cloudbase.image.ImageLoader;
import com.solrevex.lib_cloudbase.utils.WebViewUtil;
import com.solrevex.lib_cloudbase.widget.AutoSizeImageView;
import com.telladex.lib_datas.bean.ServiceBean;
import com.telladex.module_service.R;

import java.util.ArrayList;

public class ServiceAdapter2 extends TelladexBaseRecycleAdapter<ServiceBean.DataBean.PagelistBean> {

    public ServiceAdapter2(ArrayList<ServiceBean.DataBean.PagelistBean> datas) {
        super(datas);
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(View itemView) {
        return new ServiceHolder2(itemView);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_product_new;
    }

    @Override
    protected void setView(RecyclerView.ViewHolder holder, final int position, ServiceBean.DataBean.PagelistBean data) {
        ServiceHolder2 serviceHolder=(ServiceHolder2)holder;
        // Reads the item through getDatas() at this position instead of using the data parameter.
        ImageLoader.loadImage(serviceHolder.image, getDatas().get(position).getImgsrc());
        serviceHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the position only when the tap happens, so the tap opens whatever entry
                // is at that index in getDatas() at tap time. If the list has changed since this
                // row was bound, that can be a different entry than the one whose image is shown.
                WebViewUtil.startActivity(getDatas().get(position).getUrl());
            }
        });

    }

    static class ServiceHolder2 extends RecyclerView.ViewHolder {
        public AutoSizeImageView image;

        public ServiceHolder2(View view) {
            super(view);
            image= view.findViewById(R.id.item_service_image);
        }
    }


}
