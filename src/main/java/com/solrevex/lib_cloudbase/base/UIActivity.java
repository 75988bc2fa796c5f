package com.solrevex.lib_cloudbase.base;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.BaseAdapter;

import com.gyf.barlibrary.ImmersionBar;
import com.solrevex.lib_cloudbase.R;
import com.solrevex.lib_cloudbase.event.BusEvent;
import com.solrevex.lib_cloudbase.event.Event;
import com.solrevex.lib_cloudbase.titlebar.CloudpayTitleBar;
import com.telladex.lib_base.base.BaseActivity;
import com.telladex.lib_base.utils.ToastUtil;
import com.telladex.lib_datas.EasyData;
import com.telladex.lib_datas.shared.UserManager;
import com.telladex.lib_datas.utils.ActivityManager;
import com.telladex.lib_multiple_theme.colorUi.util.ColorUiUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.Collection;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 打造公共baseactivity
 */
public abstract class UIActivity extends BaseActivity implements
        ViewTreeObserver.OnGlobalLayoutListener,
        CloudpayTitleBar.OnBackStackListener {

    /**
     * Set by statusBarConfig and destroyed in onDestroy.
     */
    private ImmersionBar mImmersionBar;
    /**
     * 是否注册事件分发
     * 需要重写，false：不注册事件分发；true：注册事件分发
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

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void onDataFilled() {
        // onDestroy unregisters on the same flag, so isRegisterEventBus must return the same value
        // both times.
        if (isRegisterEventBus()) {
            BusEvent.register(this);
        }

        // Every activity starts a first load of page 1 once its data step runs.
        getDataFromServer();
    }

    @Override
    protected void contentViewfilled() {

        // Both steps look up the title bar by id, so they run only after the content view exists.
        initImmersion();
        initTitleBar();

        // Paired with removeActivity in onDestroy.
        ActivityManager.getInstance().addActivity(this);//表示放到栈

    }



    /**
     * setTheme only affects views inflated afterwards, so the theme is chosen before the content
     * is set.
     */
    @Override
    protected void beforeSetContent() {
        // 设置主题
        setCustomTheme();
    }

    /**
     * 动态切换皮肤
     */
    private void setCustomTheme() {
        // If EasyData is not initialised, no theme is applied at all, not even theme_default.
        if (!EasyData.isInit()) return;
        // An unknown or null theme name falls back to theme_default.
        if ("black".equals(UserManager.getInstance().readUserTheme())) {
            setTheme(R.style.theme_black);
        } else if ("red".equals(UserManager.getInstance().readUserTheme())) {
            setTheme(R.style.theme_red);
        } else if ("blue".equals(UserManager.getInstance().readUserTheme())) {
            setTheme(R.style.theme_blue);
        } else if ("orange".equals(UserManager.getInstance().readUserTheme())) {
            setTheme(R.style.theme_orange);
        } else if ("violet".equals(UserManager.getInstance().readUserTheme())) {
            setTheme(R.style.theme_violet);
        } else if ("green".equals(UserManager.getInstance().readUserTheme())) {
            setTheme(R.style.theme_green);
        } else if ("purple".equals(UserManager.getInstance().readUserTheme())) {
            setTheme(R.style.theme_purple);
        } else setTheme(R.style.theme_default);
        ColorUiUtil.changeTheme(getWindow().getDecorView(), getTheme());
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // The back listener and the back/transparent options apply only when a CloudpayTitleBar is
        // found.
        CloudpayTitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setBackListener(this);
            if (isHideBackView()) titleBar.hideBack();
            if (!isTitleBarBgWhite()) titleBar.setTransparentTheme();
        }
    }

    @Override
    public void setTitle(int titleId) {
        // Routed through setTitle(CharSequence) so the title bar text is updated too.
        setTitle(getText(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        CloudpayTitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    /**
     * 获取标题栏
     *
     * @return 标题栏
     */
    public CloudpayTitleBar getTitleBar() {
        // Returns null if the id is not positive or the view is not a CloudpayTitleBar, so callers
        // must check for null.
        if (getTitleBarId() > 0 && findViewById(getTitleBarId()) instanceof CloudpayTitleBar) {
            return findViewById(getTitleBarId());
        }
        return null;
    }


    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    protected void initImmersion() {
        // Subclasses can turn this off. openImmersion applies the same setup regardless of
        // isStatusBarEnabled.
        if (isStatusBarEnabled()) {
            statusBarConfig().init();

            //让标题栏适配状态栏高度
            if (getTitleBarId() > 0) {
                ImmersionBar.setTitleBar(this, findViewById(getTitleBarId()));
            }
        }
    }

    protected void openImmersion(){
        statusBarConfig().init();

        //让标题栏适配状态栏高度
        if (getTitleBarId() > 0) {
            ImmersionBar.setTitleBar(this, findViewById(getTitleBarId()));
        }
    }

    /**
     * 获取沉浸式
     *
     * @return 沉浸式
     */
    public ImmersionBar getStatusBarConfig() {
        return mImmersionBar;
    }

    /**
     * 配置ImmersionBar
     *
     */
    private ImmersionBar statusBarConfig() {
        // Keyboard handling is disabled here. The flags pass adjustPan combined with a hidden soft
        // input state.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(statusBarDarkFont())
                .keyboardEnable(false, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // This activity is registered as a global layout listener here and removed in onDestroy.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
        return mImmersionBar;
    }

    /**
     * 默认字体深色
     *
     * @return if return true(字体颜色为深色)
     */
    public boolean statusBarDarkFont() {
        return true;
    }

    /**
     * 状态栏是否可用
     *
     * @return if return true(可用) else false
     */
    public boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * Override to set status bar tint even when using translucent status bar on Kitkat devices
     *
     * @return when return <code>true</code>(设置状态栏色调), set color.
     */
    @Override
    protected boolean isStatusBarTintEnable() {
        return false;
    }

    /**
     * Override change the color of the status bar if is able
     *
     * @return the color resource assign for status bar
     */
    @Override
    protected int getStatusBarTintRes() {
        return 0;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销
        if (isRegisterEventBus()) {
            BusEvent.unregister(this);
        }
        if (mImmersionBar != null) mImmersionBar.destroy();
        // removeOnGlobalLayoutListener exists only from API 16, so older versions skip the
        // removal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        ActivityManager.getInstance().removeActivity(this);//表示从栈中移除
    }

    @Override
    public void onGlobalLayout() {

    }

    /**
     * back click
     * @return if return true(拦截返回监听)
     */
    @Override
    public boolean onBackStack() {
        onBackPressed();
        // Back is performed through onBackPressed. Returning false means the click is not
        // intercepted.
        return false;
    }

    /**
     * 获得标题栏的id
     *
     * @return 标题栏
     */
    protected abstract int getTitleBarId();

    /**
     * 背景是否是白色
     *
     * @return if return true(背景是白色)
     */
    protected abstract boolean isTitleBarBgWhite();

    /**
     * 隐藏返回键//默认显示返回
     *
     * @return if return true(隐藏返回键)
     */
    protected boolean isHideBackView() {
        return false;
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

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 下拉刷新与上拉加载，通过setTwinkRefreshListener开启
     */
    protected StatusLayoutManager statusLayoutManager;
    private TwinklingRefreshLayout refresh;
    /**
     * 1-based page number. refreshData resets it to 1, and loadMoreData increments it before
     * fetching.
     */
    private int pageIndex;
    private void getDataFromServer(){
        refreshData();
    }

    protected void refreshData(){
        pageIndex = 1;
        getDataFromNet(pageIndex);
    }

    protected void loadMoreData(){
        pageIndex++;
        getDataFromNet(pageIndex);
    }

    /**
     * Does nothing by default. Subclasses override it to fetch the given page.
     */
    protected void getDataFromNet(int page){

    }
    /**
     * Must be called before loadComplete, loadSuccess or loadEmpty, because they use the layout
     * and the status manager set here.
     */
    protected void setTwinkRefreshListener(TwinklingRefreshLayout rfl_rfsh){

        //设置下拉刷新的监听
        this.refresh = rfl_rfsh;
        rfl_rfsh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refreshData();
                //下拉刷新时从第一页重新加载
            }
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                loadMoreData();
            }
        });

        setupStatusLayoutManager();
    }
    /**
     * 结束上拉刷新和下拉加载的状态，一般在数据获取成功后调用
     */
    protected void loadComplete() {
        refresh.finishLoadmore();
        refresh.finishRefreshing();
    }
    /**
     * 加载成功,数据在这里添加到集合，刷新数据
     *
     */
    protected void loadSuccess(List adapterRecycleBankList, Collection analyResult, BaseAdapter adapter) {
        // Ends both the refresh and the load-more animations, whichever one started the load.
        loadComplete();
        statusLayoutManager.showSuccessLayout();

        // Page 1 replaces the list contents. Later pages append, e.g. page 2's items follow page
        // 1's.
        if (pageIndex == 1) {
            adapterRecycleBankList.clear();

        }
        adapterRecycleBankList.addAll(analyResult);
        // The adapter is optional. Without one the list is updated but nothing is redrawn.
        if (adapter != null) adapter.notifyDataSetChanged();

    }
    /**
     * 数据为空
     */
    protected void loadEmpty() {
        loadComplete();
        // An empty first page shows the empty layout. An empty later page only shows a toast
        // saying there is no more data.
        if (pageIndex == 1) {
            statusLayoutManager.showEmptyLayout();
        } else {
            ToastUtil.showToast("没有更多数据了");
        }
    }
    private void setupStatusLayoutManager() {
        // The status views wrap the refresh layout. Tapping the empty or the error view reloads
        // from page 1.
        statusLayoutManager = new StatusLayoutManager.Builder(refresh)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        refreshData();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        refreshData();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                })
                .build();
    }

}
