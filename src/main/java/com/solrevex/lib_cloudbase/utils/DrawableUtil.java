/*
 * Builds rounded, oval and pressed-state backgrounds in code, converting sizes given in dp to
 * pixels with the display density of the passed Context. Each method creates new drawables and
 * returns them, and no state is kept between calls. The two state-list methods build a pair of
 * shapes that share corner and stroke settings and differ only in fill color. One shape is for the
 * pressed state and the other covers every other state.
 */
package com.solrevex.lib_cloudbase.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableUtil {

    /**
     * Draws an oval filled with backgroundColor, with a stroke width given in dp. For example, at
     * density 3 a strokeWidth of 1.5 gives 4.5, which the int cast cuts to a 4 px stroke.
     */
    public static GradientDrawable getGradientDrawable(Context context, int backgroundColor, float strokeWidth, int strokeColor) {
        float width = strokeWidth * context.getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();  // 创建drawable
        drawable.setShape(GradientDrawable.OVAL);  //椭圆
        drawable.setColor(backgroundColor);
        drawable.setStroke((int) width, strokeColor);
        return drawable;
    }

    /**
     * Draws a rounded rectangle whose corner radius and stroke width are both in dp and scaled by
     * density. A radius of 0 keeps square corners.
     */
    public static GradientDrawable getGradientDrawable(Context context, int radius, int backgroundColor, int strokeWidth, int strokeColor) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        drawable.setCornerRadius(radius * density);
        drawable.setStroke((int) (strokeWidth * density), strokeColor);
        return drawable;
    }

    /**
     * The colors in backgroundColor are laid out in array order along direction. Corner radius and
     * stroke width are in dp, as in the other overloads.
     */
    public static GradientDrawable getGradientDrawable(Context context, float radius, GradientDrawable.Orientation direction, int[] backgroundColor, float strokeWidth, int strokeColor) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable(direction, backgroundColor);
        drawable.setCornerRadius(radius * density);
        drawable.setStroke((int) (strokeWidth * density), strokeColor);
        return drawable;
    }

    public static GradientDrawable getGradientDrawable(Context context, float[] radius, int backgroundColor, float strokeWidth, int strokeColor) {
        float width = strokeWidth * context.getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();  // 创建drawable
        drawable.setColor(backgroundColor);
        // setCornerRadii takes eight values, an x and y radius for each corner starting at
        // top-left and going clockwise. These values are used as pixels, without the density
        // scaling applied to the stroke.
        drawable.setCornerRadii(radius);
        drawable.setStroke((int) width, strokeColor);
        return drawable;
    }

    public static StateListDrawable getStateListDrawable(Context context, int backgroundColor, int pressedBackgroundColor, float cornerRadius, int strokeWidth, int strokeColor) {
        float density = context.getResources().getDisplayMetrics().density;
        float radius = cornerRadius * density;
        int stroke = (int) (strokeWidth * density);

        GradientDrawable drawableNormal = new GradientDrawable();
        drawableNormal.setColor(backgroundColor);
        drawableNormal.setCornerRadius(radius);
        drawableNormal.setStroke(stroke, strokeColor);

        GradientDrawable drawablePressed = new GradientDrawable();
        drawablePressed.setColor(pressedBackgroundColor);
        drawablePressed.setCornerRadius(radius);
        drawablePressed.setStroke(stroke, strokeColor);
        // 按下/未按下状态切换
        StateListDrawable stateListDrawable = new StateListDrawable();
        // A StateListDrawable uses the first entry whose states match. The negated state_pressed
        // entry therefore serves every unpressed state, and the pressed shape shows only while the
        // view is held down.
        stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, drawableNormal);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, drawablePressed);
        return stateListDrawable;
    }

    public static StateListDrawable getStateListDrawable(Context context, float[] radius, int backgroundColor, int pressedBackgroundColor, float cornerRadius, int strokeWidth, int strokeColor) {
        float density = context.getResources().getDisplayMetrics().density;
        float r = cornerRadius * density;

        GradientDrawable drawableNormal = new GradientDrawable();
        drawableNormal.setColor(backgroundColor);
        drawableNormal.setCornerRadius(r);
        // This is set after the single radius, so a non-null radii array decides the corners. Here
        // the radii are in pixels, while cornerRadius and the stroke are in dp.
        drawableNormal.setCornerRadii(radius);
        drawableNormal.setStroke((int) (strokeWidth * density), strokeColor);

        GradientDrawable drawablePressed = new GradientDrawable();
        drawablePressed.setColor(pressedBackgroundColor);
        drawablePressed.setCornerRadius(r);
        drawablePressed.setCornerRadii(radius);
        drawablePressed.setStroke((int) (strokeWidth * density), strokeColor);

        // 按下/未按下状态切换
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, drawableNormal); // 未按下
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, drawablePressed); // 按下
        return stateListDrawable;
    }
}
