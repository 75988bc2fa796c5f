package com.melneria.agentlibrary.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/** A grid that lays out all its rows, for a grid inside a scrolling page. */
public class FullyGridLayoutManager extends GridLayoutManager {
    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
