/*
 * A pull-to-refresh header that switches between a still arrow image and a frame-animated loading
 * image. init inflates the headofmy layout and keeps both images. startAnim hides the arrow and
 * starts the loading animation, and reset and onPullReleasing bring the arrow back. onFinish
 * reports the end right away, with no closing animation of its own.
 */
package com.telladex.module_home;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

public class MyHead extends FrameLayout implements IHeaderView {


    private ImageView refreshArrow;
    private ImageView loadingView;

    public MyHead(Context context) {
        this(context,null);
    }

    public MyHead(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyHead(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // No root is passed to inflate, so addView attaches the inflated view with FrameLayout's
        // default match-parent layout params.
        View view = inflate(getContext(), R.layout.headofmy,null);
        refreshArrow = view.findViewById(R.id.iv_arrow);
        loadingView = view.findViewById(R.id.iv_loading);
        addView(view);
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {

    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        // 下拉松开中
        if (fraction < 1f && refreshArrow.getVisibility() == GONE) {
            // The arrow comes back only once the header is pulled back below full height and a
            // refresh has hidden the arrow. For example, fraction 0.5 with the arrow gone shows it
            // again, while fraction 1.2 leaves it alone.
            refreshArrow.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        // 刷新动画开始
        refreshArrow.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);

        // The cast needs the drawable of iv_loading to be an AnimationDrawable; any other drawable
        // throws ClassCastException here.
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingView.getDrawable();
        animationDrawable.start();
    }

    @Override
    public void onFinish(OnAnimEndListener animEndListener) {
        // The listener is called synchronously, so the layout is told the header's end animation
        // is done at once.
        animEndListener.onAnimEnd();
    }

    @Override
    public void reset() {
        // Returns to the idle state: arrow shown, loading image hidden.
        refreshArrow.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public View getView() {
        // The header view handed to the refresh layout is this FrameLayout itself.
        return this;
    }
}
