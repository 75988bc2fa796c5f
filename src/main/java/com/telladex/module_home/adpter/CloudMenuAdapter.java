/*
 * Shows the home menu entries as a RecyclerView list, each with a name and an icon loaded from the
 * entry's icon value. A tap acts on the entry's type: "h5" opens its h5url with its title in the
 * web view, and "share" opens a share panel anchored on the tapped item. "app" posts a
 * JumpViewPager bus event with the value 2, and any other type does nothing.
 */
package com.telladex.module_home.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solrevex.lib_cloudbase.base.TelladexBaseRecycleAdapter;
import com.solrevex.lib_cloudbase.event.BusEvent;
import com.solrevex.lib_cloudbase.event.EventCode;
import com.solrevex.lib_cloudbase.image.ImageLoader;
import com.solrevex.lib_cloudbase.utils.WebViewUtil;
import com.telladex.lib_datas.bean.HomeTopAndMenuBean;
import com.telladex.lib_ushare.XShare;
import com.telladex.module_home.R;

import java.util.ArrayList;

public class CloudMenuAdapter extends TelladexBaseRecycleAdapter<HomeTopAndMenuBean.MinimenuBean> {

    /**
     * XShare needs this activity to show the share panel; it is set once in the constructor.
     */
    private FragmentActivity activity;

    public CloudMenuAdapter(FragmentActivity activity, ArrayList<HomeTopAndMenuBean.MinimenuBean> datas) {
        super(datas);
        this.activity = activity;
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(View view) {
        return new MenuHolder(view);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.layout_home_recyclerview_menu_item;
    }

    @Override
    protected void setView(RecyclerView.ViewHolder holder, int position, final HomeTopAndMenuBean.MinimenuBean bean) {
        final MenuHolder menuHolder = (MenuHolder) holder;

        // The entry is read from datas by position rather than taken from the bean argument.
        final HomeTopAndMenuBean.MinimenuBean minimenuBean = datas.get(position);

        menuHolder.textviewName.setText(minimenuBean.getName());
        ImageLoader.loadImage(menuHolder.imageviewIcon, minimenuBean.getIcon());
        menuHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getType must not be null, because equals is called on it.
                if (minimenuBean.getType().equals("h5")) {
                    WebViewUtil.startActivity(minimenuBean.getH5url(), minimenuBean.getTitle());
                } else if (minimenuBean.getType().equals("share")) {

                    XShare.init(activity, menuHolder.item).setContent(minimenuBean.getTitle(), minimenuBean.getKeywords(), minimenuBean.getSharelogo(), minimenuBean.getUrl())
                            .show();
                } else if (minimenuBean.getType().equals("app")) {
                    // Integer.valueOf boxes 2 as the event's payload.
                    BusEvent.send(EventCode.JumpViewPager, Integer.valueOf(2));
                }

            }
        });
    }

    /**
     * Holds the row's root view, which takes the click listener, along with its name and icon
     * views.
     */
    public class MenuHolder extends RecyclerView.ViewHolder {
        View item;
        TextView textviewName;
        ImageView imageviewIcon;

        public MenuHolder(View itemView) {

            super(itemView);
            this.item = itemView;
            textviewName = itemView.findViewById(R.id.textview_name);
            imageviewIcon = itemView.findViewById(R.id.imageview_icon);
        }
    }
}
