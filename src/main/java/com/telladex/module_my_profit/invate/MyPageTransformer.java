/*
 * Shrinks the height of ViewPager pages as they move off centre, leaving width untouched. A
 * centred page keeps full height, and a page one or more widths away is held at 0.8.
 */
package com.telladex.module_my_profit.invate;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class MyPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE_Y = 0.8f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Pages a full width or more to either side, including off-screen neighbours, stay at the
        // minimum so they are already shrunk when swiped in.
        if (position >= 1 || position <= -1) {
            page.setScaleY(MIN_SCALE_Y);
        } else if (position < 0) {//[-1，0]
            //缩放比例  [0.8,1.0]
            float scale = (1 + position) * (1 - MIN_SCALE_Y) + MIN_SCALE_Y;
            page.setScaleY(scale);
        } else {//[0，1]
            // Mirror of the left-side formula: position 0.25 gives 0.75 × 0.2 + 0.8 = 0.95, and
            // position 0 gives full height 1.0.
            float scale = (1 - position) * (1 - MIN_SCALE_Y) + MIN_SCALE_Y;
            page.setScaleY(scale);
        }
    }
}
