/*
 * Binds service entries to ListView rows, where each row is one image. Tapping the image opens
 * that entry's URL through WebViewUtil.
 */
package com.telladex.module_service.adapter;

import android.view.View;

import com.solrevex.lib_cloudbase.base.TelladexBaseAdapter;
import com.solrevex.lib_cloudbase.image.ImageLoader;
import com.solrevex.lib_cloudbase.utils.WebViewUtil;
import com.solrevex.lib_cloudbase.widget.AutoSizeImageView;
import com.telladex.lib_datas.bean.ServiceBean;
import com.telladex.module_service.R;

import java.util.ArrayList;

public class ServiceAdapter extends TelladexBaseAdapter<ServiceBean.DataBean.PagelistBean> {

    public ServiceAdapter(ArrayList<ServiceBean.DataBean.PagelistBean> list) {
        super(list);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_product_new;
    }

    @Override
    public Object createViewHolder(View view, int position) {
        return new ServiceHolder(view);
    }

    @Override
    public void showData(int position, Object holder, final ServiceBean.DataBean.PagelistBean data) {
        ServiceHolder serviceHolder = (ServiceHolder) holder;
        ImageLoader.loadImage(serviceHolder.image, data.getImgsrc());
        serviceHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the data captured at bind time, so the click opens the URL of the entry
                // this row was last bound to.
                WebViewUtil.startActivity(data.getUrl());
            }
        });

    }

    static class ServiceHolder {
        public AutoSizeImageView image;

        public ServiceHolder(View view) {
            // Looks up the view once when the holder is created, so later binds avoid another
            // findViewById.
            image = view.findViewById(R.id.item_service_image);
        }
    }

}
