/*
 * Pager adapter that serves a fixed list of inflated guide pages and wires their buttons to the
 * hosting activity as click listener. The views are built by the caller and reused as they are;
 * each page is added to the container when instantiated and removed when destroyed.
 */
package com.telladex.module_splash.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.telladex.lib_base.base.BaseActivity;
import com.telladex.module_splash.R;

import java.util.ArrayList;

public class GuideAdapter extends PagerAdapter {

    private ArrayList<View> guideImages;
    protected View layoutView;
    private BaseActivity activity;

    public GuideAdapter(BaseActivity activity, ArrayList<View> imageViews) {
        this.activity = activity;
        this.guideImages = imageViews;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layoutView = guideImages.get(position);
        // Every page must contain btn_gudie, since the result is used without a null check.
        View button =  layoutView.findViewById(R.id.btn_gudie);
        button.setOnClickListener(activity);
        container.addView(layoutView);
        // Only the third page (index 2) also has btn_guide4 wired.
        if ( position== 2){
            View button2 =  layoutView.findViewById(R.id.btn_guide4);
            button2.setOnClickListener(activity);
        }


        // The page view itself is returned as the key, so isViewFromObject can match it by
        // identity.
        return guideImages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(guideImages.get(position));
    }

    @Override
    public int getCount() {
        return guideImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
