/*
 * Shows three guide pages in a ViewPager and leaves them when a page button is clicked. initView
 * picks one of two sets of layouts, initViewPager inflates each into a view, and GuideAdapter sets
 * this activity as the click listener on the buttons in those views. The click handler opens the
 * login screen, stores the current version code as the guide code, and closes this screen.
 * SplashActivity reads that stored code to decide whether the guide is shown again.
 */
package com.telladex.module_splash.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.solrevex.lib_cloudbase.base.UIActivity;
import com.solrevex.lib_cloudbase.event.Event;
import com.solrevex.lib_cloudbase.utils.AppUtil;
import com.telladex.lib_base.utils.ActivityUtil;
import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.lib_datas.shared.UserManager;
import com.telladex.lib_datas.utils.MetaDataUtil;
import com.telladex.module_splash.R;
import com.telladex.module_splash.adapter.GuideAdapter;

import java.util.ArrayList;

public class GuideActivity extends UIActivity {

    protected ViewPager mViewPager;
    /**
     * Default set only; initView always replaces this array before the pager is built.
     */
    int[] imagesResIds = {R.layout.layout_guide1, R.layout.layout_guide2, R.layout.layout_guide3, };


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_guide;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        // Only an exact match of this prefix picks the alternate layouts; any other value keeps
        // the default three.
        if ( MetaDataUtil.readPerfix(this).equals("xinzhongfu_")){
            imagesResIds = new int[]{R.layout.zfy_layout_guide1, R.layout.zfy_layout_guide2, R.layout.zfy_layout_guide3, };
        }else{
            imagesResIds = new int[]{R.layout.layout_guide1, R.layout.layout_guide2, R.layout.layout_guide3,  };
        }
        initViewPager();
    }

    private void initViewPager() {
        ArrayList<View> views = new ArrayList<View>();
        for (int res : imagesResIds) {
            // Each layout is inflated with no parent, because GuideAdapter attaches it to the
            // pager container later.
            View image = View.inflate(this, res, null);
            views.add(image);
        }
        GuideAdapter adapter = new GuideAdapter(this, views);
        mViewPager.setAdapter(adapter);
    }

    @Override
    protected void initData(Intent intent, Bundle bundle) {

    }

    @Override
    protected boolean isTitleBarBgWhite() {
        return false;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onViewClick(View v) {
        ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_LOGIN());
        // Storing the running version code means SplashActivity skips the guide from now on, until
        // the app's version code changes.
        UserManager.getInstance().setGuideCode(AppUtil.getVersionCode(this));
        // Closing here keeps Back from returning to the guide after login opens.
        this.finish();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void receiveEvent(Event event) {

    }

    @Override
    protected void receiveStickyEvent(Event event) {

    }


}
