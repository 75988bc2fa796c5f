/*
 * Applies a gradient type or direction, given as text, to an existing GradientDrawable in place. A
 * value must match a case exactly to take effect.
 */
package com.solrevex.lib_cloudbase.utils;

import android.graphics.drawable.GradientDrawable;

public class GradientUtil {
    //设置渐变类型
    public static void setGradientType(GradientDrawable drawable,String type){
        // Only "linear", "radial" and "sweep" change the drawable; any other value leaves the
        // current type as it is. A null type throws, because a switch on a String calls hashCode
        // on it.
        switch (type) {
            case "linear": //0
                drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                break;
            case "radial"://1
                drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
                break;
            case "sweep"://2
                drawable.setGradientType(GradientDrawable.SWEEP_GRADIENT);
                break;
        }
    }
    public static void setGradientAngle(GradientDrawable drawable, String angle){
        // Angles map in 45-degree steps counterclockwise from left-to-right, so "90" runs bottom
        // to top and "270" runs top to bottom. Matching is on the exact text, so "45.0" or "360"
        // fall to the default.
        switch (angle) {
            case "0":
                drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                break;
            case "45":
                drawable.setOrientation(GradientDrawable.Orientation.BL_TR);
                break;
            case "90":
                drawable.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
                break;
            case "135":
                drawable.setOrientation(GradientDrawable.Orientation.BR_TL);
                break;
            case "180":
                drawable.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
                break;
            case "225":
                drawable.setOrientation(GradientDrawable.Orientation.TR_BL);
                break;
            case "270":
                drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                break;
            case "315":
                drawable.setOrientation(GradientDrawable.Orientation.TL_BR);
                break;
            // Unknown or off-step angles fall back to left-to-right, the same as "0".
            default:
                drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                break;
        }
    }
}
