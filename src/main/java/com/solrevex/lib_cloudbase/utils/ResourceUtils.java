/*
 * Builds filled, outlined, round-cornered shape drawables in code, and rescales a colour's alpha.
 */
package com.solrevex.lib_cloudbase.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class ResourceUtils {

    public static GradientDrawable createShape(int fillColor, int strokeWidth, int strokeColor, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public static int adjustAlpha(int color, float factor) {
        // The factor multiplies the existing alpha, so 0xFF with 0.5 gives round(127.5) = 128.
        // Keep the factor between 0 and 1 so the result stays within 0 to 255.
        return Color.argb(Math.round(Color.alpha(color) * factor), Color.red(color), Color.green(color), Color.blue(color));
    }
}
