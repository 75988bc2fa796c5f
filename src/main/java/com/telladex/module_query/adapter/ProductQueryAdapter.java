/*
 * Binds product records to list rows: getItemLayoutId and createViewHolder supply the row layout
 * and a holder for each row view, and showData fills that holder from one record. Text is built
 * from string resources of the owning activity, with the machine number, status and category name
 * put into format strings. The arrow at the right of a row is visible only when the record has a
 * URL, which is the same test the activity uses before it opens a web page on click.
 */
package com.telladex.module_query.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrevex.lib_cloudbase.base.TelladexBaseAdapter;
import com.solrevex.lib_cloudbase.image.ImageLoader;
import com.telladex.lib_datas.bean.ProductQueryListBean;
import com.telladex.module_query.ProductQueryActivity;
import com.telladex.module_query.R;

import java.util.ArrayList;

public class ProductQueryAdapter extends TelladexBaseAdapter<ProductQueryListBean.ExMerchantBeanInner> {
    /**
     * Kept so that row text can be resolved from the activity's string resources.
     */
    private ProductQueryActivity activity;

    public ProductQueryAdapter(ProductQueryActivity activity, ArrayList<ProductQueryListBean.ExMerchantBeanInner> datas) {
        super(datas);
        this.activity = activity;
    }

    @Override
    public int getItemLayoutId(int type) {
        return R.layout.item_product_query_result;
    }

    @Override
    public Object createViewHolder(View convertView, int type) {
        return new ProductQueryHolder(convertView);
    }

    @Override
    public void showData(int position, Object obj, ProductQueryListBean.ExMerchantBeanInner data) {
        ProductQueryHolder holder = (ProductQueryHolder) obj;
        // INVISIBLE rather than GONE keeps the arrow's space, so rows with and without a URL line
        // up.
        if (TextUtils.isEmpty(data.url))
            holder.machineRightMore.setVisibility(View.INVISIBLE);
        else
            holder.machineRightMore.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(holder.img1, data.img);
        // Each field is put into its own format string, so a null value would appear as the text
        // "null".
        holder.machineId.setText(String.format(activity.getString(R.string.machine_id), data.machine_no));
        holder.machineStatus.setText(String.format(activity.getString(R.string.machine_status), data.status));
        holder.machineCatekey.setText(String.format(activity.getString(R.string.machine_catekey), data.catename));
    }

    /**
     * Finds the five child views once per row view so that showData does not have to look them up
     * again.
     */
    private class ProductQueryHolder {
        ImageView img1;
        TextView machineId;
        TextView machineStatus;
        TextView machineCatekey;
        ImageView machineRightMore;

        public ProductQueryHolder(View convertView) {
            img1 = convertView.findViewById(R.id.img1);
            machineId = convertView.findViewById(R.id.machine_id);
            machineStatus = convertView.findViewById(R.id.machine_status);
            machineCatekey = convertView.findViewById(R.id.machine_catekey);
            machineRightMore = convertView.findViewById(R.id.machine_right_more);
        }
    }
}
