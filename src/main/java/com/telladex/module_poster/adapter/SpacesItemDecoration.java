/*
 * Adds the same inset on all four sides of each item, so two neighbouring items end up twice that
 * far apart while the outer edges get it once, e.g. space 8 gives 16 between items and 8 at the
 * edges.
 */
package com.telladex.module_poster.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The same space (px) around every item.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
