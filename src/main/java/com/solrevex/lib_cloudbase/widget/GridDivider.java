/*
 * Item decoration that reserves size pixels to the right of and below every item and paints those
 * strips in one colour. getItemOffsets makes the space, and onDraw fills it for each visible child
 * before the children themselves are drawn.
 */
package com.solrevex.lib_cloudbase.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lines of the given width (px) and colour right of and below each grid cell.
 */
public class GridDivider extends RecyclerView.ItemDecoration {
    private final int size;
    private final Paint paint = new Paint();

    public GridDivider(Context context, int size, int color) {
        this.size = size;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, size, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            // The right strip runs size pixels past the item's bottom to fill the corner where the
            // right and bottom strips meet.
            c.drawRect(v.getRight(), v.getTop(), v.getRight() + size, v.getBottom() + size, paint);
            // The bottom strip spans only the item's own width, because the right strip already
            // covers the corner.
            c.drawRect(v.getLeft(), v.getBottom(), v.getRight(), v.getBottom() + size, paint);
        }
    }
}
