/*
 * Defers a fragment's view, data and listener setup until it is first visible and resumed. Three
 * entry points feed startInit: onViewCreated when lazy loading is off, onResume when the visible
 * hint is already true, and setUserVisibleHint when the page becomes visible after resuming. A
 * flag that is reset each time the view is inflated makes initFragment run once per view.
 */
package com.telladex.lib_base.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Fragment skeleton that builds its views and data the first time it is shown
 * (at once when it is not lazy).
 */
public abstract class BaseLazyFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onAttach and null before it.
     */
    protected FragmentActivity mActivity;
    private View mRootView;
    private boolean isInitialized;

    protected abstract int getLayoutId();

    protected abstract int getTitleBarId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract void onViewClick(View v);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a FragmentActivity throws ClassCastException here.
        mActivity = (FragmentActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset here so that a view recreated after being destroyed gets its setup again.
        isInitialized = false;
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isLazyLoad()) startInit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a fragment whose hint became true before it resumed, when setUserVisibleHint
        // could not start it. The hint is true by default, so a fragment outside a pager starts
        // here.
        if (getUserVisibleHint()) startInit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mRootView and isResumed keep setup from starting before the views exist; a true hint
        // that arrives during creation is left for onResume.
        if (isVisibleToUser && mRootView != null && isResumed()) startInit();
    }

    private void startInit() {
        // Later calls for the same view return here, so resuming after another screen does not
        // repeat setup.
        if (isInitialized) return;
        isInitialized = true;
        initFragment();
    }

    protected void initFragment() {
        initView();
        initData();
        initListener();
    }

    /**
     * Returning false makes onViewCreated start setup at once.
     */
    protected boolean isLazyLoad() {
        return true;
    }

    /**
     * Valid only after onCreateView; before that mRootView is null.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) {
        return (V) mRootView.findViewById(id);
    }

    public Object getSystemService(String name) {
        return mActivity.getSystemService(name);
    }

    public FragmentActivity getFragmentActivity() {
        return mActivity;
    }

    public void finish() {
        mActivity.finish();
    }

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }
}
