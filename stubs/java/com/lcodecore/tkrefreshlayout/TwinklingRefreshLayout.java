// Stand-in for the TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout): only the members this app calls.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {
    private static String defaultHeader;
    private final int slop;
    private RefreshListenerAdapter listener;
    private IHeaderView header;
    private boolean enableLoadmore = true, refreshing, loading;
    private float downY;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultHeader(String className) {
        defaultHeader = className;
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        listener = refreshListener;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void startRefresh() {
        if (refreshing) return;
        refreshing = true;
        if (header == null && defaultHeader != null) {
            try {
                header = (IHeaderView) Class.forName(defaultHeader).getConstructor(Context.class).newInstance(getContext());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        if (header != null) {
            View v = header.getView();
            v.setVisibility(VISIBLE);
            header.startAnim(v.getHeight(), v.getHeight());
        }
        if (listener != null) listener.onRefresh(this);
    }

    public void finishRefreshing() {
        refreshing = false;
        if (header != null) header.onFinish(() -> {
            header.reset();
            header.getView().setVisibility(GONE);
        });
    }

    public void finishLoadmore() {
        loading = false;
    }

    private int direction(float dy, float min) {
        View content = getChildAt(0);
        if (content == null || refreshing || loading) return 0;
        if (dy > min && !content.canScrollVertically(-1)) return 1;
        if (dy < -min && enableLoadmore && !content.canScrollVertically(1)) return -1;
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downY = e.getY();
        return e.getActionMasked() == MotionEvent.ACTION_MOVE && direction(e.getY() - downY, slop) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            // A refresh or load-more starts only on release, once the drag passes four touch
            // slops. The header never follows the finger, and onPullingDown and onPullReleasing
            // are never called, unlike TwinklingRefreshLayout, which moves the header with the
            // drag.
            int d = direction(e.getY() - downY, 4 * slop);
            if (d > 0) {
                startRefresh();
            } else if (d < 0) {
                loading = true;
                if (listener != null) listener.onLoadMore(this);
            }
        }
        return true;
    }
}
