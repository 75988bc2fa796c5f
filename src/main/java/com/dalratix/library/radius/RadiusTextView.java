/*
 * Both constructors end in the two-argument one, which builds the background from the screen
 * density, so the corners are 6 dp on any device.
 */
package com.dalratix.library.radius;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView on a rounded, outlined background.
 */
public class RadiusTextView extends TextView {

    public RadiusTextView(Context context) {
        this(context, null);
    }

    public RadiusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(6 * density);
        // The outline width is the density cut to whole pixels, but at least 1: density 0.75 gives
        // 1 px, and 2.625 gives 2 px.
        bg.setStroke(Math.max(1, (int) density), 0xFFDDDDDD);
        bg.setColor(0xFFFFFFFF);
        setBackground(bg);
    }
}
