package com.solrevex.lib_cloudbase.base;

import com.gyf.barlibrary.ImmersionBar;
import com.solrevex.lib_cloudbase.event.BusEvent;
import com.solrevex.lib_cloudbase.event.Event;
import com.solrevex.lib_cloudbase.titlebar.CloudpayTitleBar;
import com.telladex.lib_base.base.BaseLazyFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 打造公共基类
 */
public abstract class UIFragment extends BaseLazyFragment {

    /**
     * Set by statusBarConfig and destroyed in onDestroy if present.
     */
    private ImmersionBar mImmersionBar;


    /**
     * 是否注册事件分发
     * 需要重写，false：不注册事件分发；true：注册普通事件分发；
     *
     * @return 是否注册
     */
    protected abstract boolean isRegisterEventBus();

    /**
     * 接收到分发到事件
     *
     */
    protected abstract void receiveEvent(Event event);

    /**
     * 接收到分发到黏性事件
     *
     */
    protected abstract void receiveStickyEvent(Event event);


    /**
     * 背景是否是白色
     *
     * @return if return true(背景是白色)
     */
    protected boolean isTitleBarBgWhite() {
        // The default of false means the transparent title bar theme is applied.
        return false;
    }

    /**
     * 隐藏返回键//默认隐藏返回
     *
     * @return if return true(隐藏返回键)
     */
    protected boolean isHideBackView() {
        // Fragments hide the back button by default, unlike UIActivity.
        return true;
    }

    /**
     * Immersion and the title bar are set up before super.initFragment. The event bus is
     * registered after it.
     */
    @Override
    protected void initFragment() {
        initImmersion();
        initTitleBar();

        super.initFragment();
        // 注册
        if (isRegisterEventBus()) {
            BusEvent.register(this);
        }

    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        CloudpayTitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            if (isHideBackView()) titleBar.hideBack();
            if (!isTitleBarBgWhite()) titleBar.setTransparentTheme();
        }
    }


    /**
     * 获取标题栏
     *
     * @return 标题栏
     */
    public CloudpayTitleBar getTitleBar() {
        // Null when the id is not positive or the view is of another type.
        if (getTitleBarId() > 0 && findViewById(getTitleBarId()) instanceof CloudpayTitleBar) {
            return (CloudpayTitleBar) findViewById(getTitleBarId());
        }
        return null;
    }


    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    protected void initImmersion() {
        if (isStatusBarEnabled()) {
            statusBarConfig().init();

            //让标题栏适配状态栏高度
            if (getTitleBarId() > 0) {
                ImmersionBar.setTitleBar(mActivity, findViewById(getTitleBarId()));
            }
        }
    }

    /**
     * 获取沉浸式
     *
     * @return 沉浸式
     */
    protected ImmersionBar getStatusBarConfig() {
        return mImmersionBar;
    }

    /**
     * 配置ImmersionBar
     *
     */
    private ImmersionBar statusBarConfig() {
        // Unlike UIActivity, keyboard handling is enabled and no global layout listener is added.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(statusBarDarkFont())
                .keyboardEnable(true);
        return mImmersionBar;
    }

    /**
     * 默认字体深色
     *
     * @return if return true(字体颜色为深色)
     */
    protected boolean statusBarDarkFont() {
        return true;
    }

    /**
     * 状态栏是否可用
     *
     * @return if return true(可用) else false
     */
    public boolean isStatusBarEnabled() {
        // Off by default. Overriding it enables immersion both in initFragment and whenever the
        // fragment becomes visible.
        return false;
    }





    /**
     * Fragment可见时初始化沉浸式.
     *
     * @param isVisibleToUser Fragment是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When isLazyLoad() is true, the status bar is reconfigured every time the fragment
        // becomes visible.
        if (isVisibleToUser && isStatusBarEnabled() && isLazyLoad()) {
            //调用沉浸式
            statusBarConfig().init();
        }
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) mImmersionBar.destroy();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }


    // 接收事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Event event) {
        // Null events never reach subclasses.
        if (event != null) {
            receiveEvent(event);
        }
    }

    // 接收黏性事件
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBus(Event event) {
        if (event != null) {
            receiveStickyEvent(event);
        }
    }
}
