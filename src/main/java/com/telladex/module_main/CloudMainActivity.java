/*
 * Hosts the main screen: a ViewPager of four fragments kept in step with a bottom navigation bar,
 * where a tap selects a page and a swipe selects the matching tab. A prefix read from app metadata
 * decides, in both initView and initData, which icons, tab title and fragment classes are used.
 * The fragments are built from class-name strings through ReflectUtil. After the pages are set up,
 * push delivery is stopped or resumed from the user's setting, and when it is resumed an alias is
 * registered after a delay. Leaving needs a double back press, and onDestroy detaches the
 * listeners and the pending alias task.
 */
package com.telladex.module_main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solrevex.lib_cloudbase.base.UIActivity;
import com.solrevex.lib_cloudbase.base.UIFragment;
import com.solrevex.lib_cloudbase.event.Event;
import com.solrevex.lib_cloudbase.image.ImageLoader;
import com.telladex.lib_base.base.BaseFragmentAdapter;
import com.telladex.lib_base.utils.ToastUtil;
import com.telladex.lib_datas.shared.UserManager;
import com.telladex.lib_datas.utils.ActivityManager;
import com.telladex.lib_datas.utils.MetaDataUtil;
import com.telladex.module_main.utils.DoubleClickHelper;
import com.telladex.module_main.utils.ReflectUtil;
import com.solrevex.lib_cloudbase.event.EventCode;

public class CloudMainActivity extends UIActivity implements ViewPager.OnPageChangeListener, BottomNavigationView.OnNavigationItemSelectedListener {

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveStickyEvent(Event stickyEvent) {

    }

    @Override
    protected void receiveEvent(Event event) {
        // Shows page 2; onPageSelected then selects the home_message tab to match.
        if (event.getCode() == EventCode.JumpViewPager) {
            mViewPager.setCurrentItem(2);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    ViewPager mViewPager;
    BottomNavigationView mBottomNavigationView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mViewPager = (ViewPager) findViewById(R.id.vp_home_pager);
        mBottomNavigationView = (BottomNavigationView) findViewById(R.id.bv_home_navigation);
        // This prefix check must agree with the one in initData, so that the restyled tabs sit
        // over the matching fragment set.
        if (MetaDataUtil.readPerfix(this).equals("xinzhongfu_")) {
            // getColorStateList(int, Theme) needs API 23, so on older devices the tab text keeps
            // its default colors.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mBottomNavigationView.setItemTextColor(getResources().getColorStateList(R.color.txt_home_bottom_nav_selector_copy, null));
            }
            mBottomNavigationView.getMenu()
                    .findItem(R.id.menu_home)
                    .setIcon(R.drawable.ic_selector_selectable_home_index_copy);
            mBottomNavigationView.getMenu()
                    .findItem(R.id.home_found)
                    .setIcon(R.drawable.ic_selector_selectable_service_index_copy);
            mBottomNavigationView.getMenu()
                    .findItem(R.id.home_message).setTitle("赚钱")
                    .setIcon(R.drawable.ic_selector_selectable_profit_index_copy);
            mBottomNavigationView.getMenu()
                    .findItem(R.id.home_me)
                    .setIcon(R.drawable.ic_selector_selectable_me_index_copy);
        }
        initNavAndPages();
    }

    private void initNavAndPages() {
        mViewPager.addOnPageChangeListener(this);
        // 不对图标着色，保留图标原色
        mBottomNavigationView.setItemIconTintList(null);
        mBottomNavigationView.setOnNavigationItemSelectedListener(this);
    }

    @Override
    protected boolean isTitleBarBgWhite() {
        return false;
    }

    @Override
    protected void onViewClick(View v) {

    }

    private BaseFragmentAdapter<UIFragment> mPagerAdapter;

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        mPagerAdapter = new BaseFragmentAdapter<>(this);
        // Page order must match the index-to-tab mapping in onPageSelected and
        // onNavigationItemSelected: 0 home, 1 found, 2 message, 3 me. If a class name cannot be
        // loaded or instantiated, getInstance returns null.
        if (MetaDataUtil.readPerfix(this).equals("xinzhongfu_")) {
            mPagerAdapter.addFragment((UIFragment) ReflectUtil.getInstance("com.telladex.module_my_profit.activity.HomeFragmentKtzfy"));
            mPagerAdapter.addFragment((UIFragment) ReflectUtil.getInstance("com.telladex.module_service.ServiceFragment"));
            mPagerAdapter.addFragment((UIFragment) ReflectUtil.getInstance("com.telladex.module_profit.ProfitFragmentzfy"));
            mPagerAdapter.addFragment((UIFragment) ReflectUtil.getInstance("com.telladex.module_me.MezfyFragment"));
        } else {
            mPagerAdapter.addFragment((UIFragment) ReflectUtil.getInstance("com.telladex.module_my_profit.activity.HomeFragmentKt"));
            mPagerAdapter.addFragment((UIFragment) ReflectUtil.getInstance("com.telladex.module_my_profit.activity.HomeArtFragmentKt"));
            mPagerAdapter.addFragment((UIFragment) ReflectUtil.getInstance("com.telladex.module_profit.ProfitFragment"));
            mPagerAdapter.addFragment((UIFragment) ReflectUtil.getInstance("com.telladex.module_me.MeFragment"));
        }

        mViewPager.setAdapter(mPagerAdapter);
        // A limit equal to the page count, 4 here, keeps every fragment alive, so none is rebuilt
        // when switching tabs.
        mViewPager.setOffscreenPageLimit(mPagerAdapter.getCount());
        initJpush();

    }

    private Runnable mAliasRunnable;

    private void initJpush() {
        // An ifpush value of 0 turns pushes off; any other value resumes them and schedules alias
        // registration.
        if (UserManager.getInstance().readUserInfo().getIfpush() == 0) {
            JPushInterface.stopPush(this);
        } else {
            JPushInterface.resumePush(this);
            mAliasRunnable = new Runnable() {
                @Override
                public void run() {
                    if (UserManager.getInstance().readUserInfo() != null) {
                        // The user's cid becomes the push alias; 100 is the sequence number the
                        // push library hands back with the result.
                        JPushInterface.setAlias(CloudMainActivity.this, 100, UserManager.getInstance().readUserInfo().getCid());
                    }
                }
            };
            // Posted on the pager so that onDestroy can cancel it with removeCallbacks if the
            // activity ends within the 5000 ms delay.
            mViewPager.postDelayed(mAliasRunnable, 5000);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab bar in step with swipes; selecting a tab calls back into
        // onNavigationItemSelected, which then targets the page already shown.
        switch (position) {
            case 0:
                mBottomNavigationView.setSelectedItemId(R.id.menu_home);
                break;
            case 1:
                mBottomNavigationView.setSelectedItemId(R.id.home_found);
                break;
            case 2:
                mBottomNavigationView.setSelectedItemId(R.id.home_message);
                break;
            case 3:
                mBottomNavigationView.setSelectedItemId(R.id.home_me);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void setListener() {

    }

    @Override

    public void onBackPressed() {
        // When DoubleClickHelper reports a second press, the task moves to the background and
        // every activity is finished 300 ms later; otherwise the home_exit_hint string is shown as
        // a toast.
        if (DoubleClickHelper.isOnDoubleClick()) {
            //将应用任务移到后台
            moveTaskToBack(false);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivityManager.getInstance().finishAllActivity();
                }
            }, 300);

        } else {
            ToastUtil.showToast(getResources().getString(R.string.home_exit_hint));
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the delayed alias task and detaches the pager and navigation listeners before
        // the activity goes away.
        mViewPager.removeCallbacks(mAliasRunnable);
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.setAdapter(null);
        mBottomNavigationView.setOnNavigationItemSelectedListener(null);
        // Sets ImageLoader's static flags back to true, so the next instance of this screen starts
        // with them set.
        ImageLoader.isfist = true;
        ImageLoader.firsthome = true;
        ImageLoader.canshow = true;
        super.onDestroy();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        int itemId = menuItem.getItemId();
        if (itemId == R.id.menu_home) {
            // Scrolling is smooth only from an adjacent page; for example, going from page 3 to
            // page 0 passes false and jumps without animation.
            mViewPager.setCurrentItem(0, mViewPager.getCurrentItem() == 1);
            return true;
        } else if (itemId == R.id.home_found) {
            mViewPager.setCurrentItem(1, mViewPager.getCurrentItem() == 0 || mViewPager.getCurrentItem() == 2);
            return true;
        } else if (itemId == R.id.home_message) {
            mViewPager.setCurrentItem(2, mViewPager.getCurrentItem() == 1 || mViewPager.getCurrentItem() == 3);
            return true;
        } else if (itemId == R.id.home_me) {
            mViewPager.setCurrentItem(3, mViewPager.getCurrentItem() == 2);
            return true;
        } else {
            // Unknown ids return false, so the bar does not mark them as selected.
            return false;
        }
    }

}
