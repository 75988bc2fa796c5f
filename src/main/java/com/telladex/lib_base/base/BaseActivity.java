/*
 * Fixes the order in which a screen is set up: onCreate calls the subclass hooks in a set
 * sequence, and each view click routed here goes to onViewClick. Subclasses supply the layout and
 * the view, data and listener steps, and the empty hook methods let them add work between those
 * steps.
 */
package com.telladex.lib_base.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

/**
 * Screen skeleton: theme, content, views, data and listeners, in that order.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Refers to the activity itself, for code that needs a Context.
     */
    protected android.content.Context mContext = this;

    protected abstract int getLayoutResId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData(Intent intent, Bundle bundle);

    protected abstract void setListener();

    protected abstract void onViewClick(View view);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so work that must precede the content
        // being set belongs here.
        beforeSetContent();
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // The status bar is tinted only when a subclass both enables tinting and returns a
        // non-zero color resource; with the defaults nothing changes.
        if (isStatusBarTintEnable() && getStatusBarTintRes() != 0) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, getStatusBarTintRes()));
        }
        contentViewfilled();
        initView(savedInstanceState);
        onViewCreated();
        // The second argument is the saved state, not the intent's extras, and it is null on a
        // fresh start.
        initData(getIntent(), savedInstanceState);
        // Listeners are set after initView and initData, so the views they bind to already exist.
        setListener();
        onDataFilled();
    }

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    protected void beforeSetContent() {
    }

    protected void contentViewfilled() {
    }

    protected void onViewCreated() {
    }

    protected void onDataFilled() {
    }

    protected boolean isStatusBarTintEnable() {
        return false;
    }

    protected int getStatusBarTintRes() {
        return 0;
    }
}
