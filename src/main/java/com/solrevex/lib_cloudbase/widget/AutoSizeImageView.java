/*
 * Measures itself to the width it is offered and to a height scaled by the drawable's intrinsic
 * aspect ratio. FIT_XY then stretches the image to exactly those bounds, so a correct ratio means
 * no distortion.
 */
package com.solrevex.lib_cloudbase.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that fills its width and takes the height its image's aspect ratio gives.
 */
public class AutoSizeImageView extends AppCompatImageView {

    public AutoSizeImageView(Context context) {
        this(context, null);
    }

    public AutoSizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        // With no drawable, or a drawable with no intrinsic width (a colour drawable reports -1),
        // the default measurement is used, which also avoids dividing by zero.
        if (d == null || d.getIntrinsicWidth() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A 400×300 image at width 1080 gets 1080 * 300 / 400 = 810. Multiplying first keeps
        // integer precision, and the height spec is ignored.
        setMeasuredDimension(width, width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
    }
}
