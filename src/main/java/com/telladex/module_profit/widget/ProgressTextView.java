/*
 * Draws a marker bitmap that slides horizontally with a progress value and places a short label
 * over it. The constructor reads color, text size and thumb width from XML and registers a
 * pre-draw listener. Before every frame, that listener stores the measured size, rebuilds the
 * paint and recomputes the width of one progress step. setProgress stores the value and text and
 * invalidates; onDraw then draws the bitmap and the text, and each works out the same clamped left
 * position on its own.
 */
package com.telladex.module_profit.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.telladex.lib_net.net.utils.DensityUtils;
import com.telladex.module_profit.R;

public class ProgressTextView extends View {

    private static final String TAG = ProgressTextView.class.getSimpleName();
    
    Bitmap mBitmap;

    private int mTextColor = 0xffff0000;// 红色
    private Paint mPaint;
    private int mViewHeight;
    private int mViewWidth;
    /**
     * Pixels per progress unit across the width left after removing half a thumb at each side; for
     * a 420 px view with a 20 px thumb it is (420 - 20) / 100 = 4.
     */
    private double mOneProgressWidth;// 单个刻度的宽度
    private int mCurProgress = 0; // 当前进度
    private String mProgressText = ""; // progress text
    private int mMaxProgress = 100;

    private int mTextSize = 18;
    private float mThumbOffset;

    public ProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.e(TAG, "ProgressTextView init");
        if (context != null && attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressTextView);
            mTextColor = typedArray.getColor(R.styleable.ProgressTextView_ptv_textColor, 0xFFFFFFFF);
            // White text and 36 px apply when the attributes are absent from the XML; with null
            // attrs the field values stay: red, size 18 and a thumb offset of 0.
            mTextSize = typedArray.getDimensionPixelSize(R.styleable.ProgressTextView_ptv_textSize, 36);
            float thumbwidth = typedArray.getDimension(R.styleable.ProgressTextView_ptv_thumWidth, 20);
            mThumbOffset = thumbwidth / 2;
            Log.e(TAG, " thum width " + thumbwidth + "   mThumbOffset=" + mThumbOffset);
        }
        initObserver();
    }

    /**
     * 为了获取view的宽度高度
     */
    private void initObserver() {
        this.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // onDraw depends on the mPaint set here; the pre-draw pass comes before the draw,
                // and returning true lets that draw go ahead.
                mViewHeight = ProgressTextView.this.getMeasuredHeight();
                mViewWidth = ProgressTextView.this.getMeasuredWidth();
                initPaint();
                initData();
                return true;
            }
        });
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setTextSize(mTextSize);
        mPaint.setTextAlign(Paint.Align.CENTER);// 居中对齐
        mPaint.setColor(mTextColor);
    }

    private void initData() {
        // 缩短两侧的边距，给圆精灵多留点
        mOneProgressWidth = ((double) (mViewWidth - mThumbOffset * 2) / mMaxProgress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.e(TAG, "onDraw");
        canvas.save();
        drawBitmap(canvas);// draw bitmap
        canvas.restore();
        drawText(canvas);// 绘制文字
        super.onDraw(canvas);
    }

    /**
     * 绘制文字
     *
     * @param canvas
     */
    private void drawText(Canvas canvas) {
        Resources r = this.getResources();
        mBitmap = ((BitmapDrawable) r.getDrawable(R.mipmap.border_arrow_bg)).getBitmap();
        int bitmapheight = mBitmap.getHeight();
        int bitmapwidth = mBitmap.getWidth();
        // 先确定 bitmap 的位置
        float bitmapLeft = (float) (mCurProgress * mOneProgressWidth);

        float textLeft;
        float textBottom;

        // 计算字体的宽度
        float textWidth = mPaint.measureText(mProgressText);
        // 因为要从中间的y 计算，所以分成两半，文字外边距
        float leftPadding = bitmapwidth / 2;

        // When the right edge passes the inner right limit, the left is pulled back by the
        // overshoot: with width 420, offset 10, a 60 px bitmap and progress 100, left 400 gives
        // right 460, which exceeds 410, so left becomes 350.
        float bitmapRight = bitmapLeft + bitmapwidth;

        // 文字
        if (bitmapRight > mViewWidth - mThumbOffset) {
            // left 减去多余的距离
            bitmapLeft -= (bitmapRight - (mViewWidth - mThumbOffset));
        }

        // Pushes the left up until left plus offset reaches half the bitmap width: at progress 0
        // with offset 10 and a 60 px bitmap, 0 + 10 < 30, so left becomes 20.
        if (bitmapLeft + mThumbOffset < leftPadding) {
            bitmapLeft += leftPadding - (bitmapLeft + mThumbOffset);
        }

            textLeft = bitmapLeft + (bitmapheight - textWidth) / 2;
            textBottom = (mViewHeight - mTextSize) / 2 + (bitmapheight - textWidth) / 2;

        // Three-character labels instead sit a fixed 10 dp to the right of the marker's left edge
        // and 10 px lower.
        if (mProgressText.length() == 3) {
            textLeft = bitmapLeft + DensityUtils.dip2px(getContext(), 10);
            textBottom = textBottom + 10;
        }

        mPaint.setTextAlign(Paint.Align.CENTER);// 居中对齐

        // 执行在绘制字符串方法的时候， y 是从baseline 开始计算位置的
        // 让字体居中
        Rect rect = new Rect();
        mPaint.getTextBounds(mProgressText, 0, mProgressText.length(), rect);
        // Text bounds are measured from the baseline, so top is negative; half of top plus bottom
        // is the center's offset from the baseline, and subtracting it puts the text's vertical
        // middle at textBottom.
        float baseline = (rect.top + rect.bottom) / 2;

        // The canvas is restored after drawBitmap, so this is the only shift applied to the text.
        canvas.translate(mThumbOffset, 0);

        canvas.drawText(mProgressText, textLeft, (textBottom - baseline),
                mPaint);

    }

    private void drawBitmap(Canvas canvas) {
        Resources r = this.getResources();
        mBitmap = ((BitmapDrawable) r.getDrawable(R.mipmap.border_arrow_bg)).getBitmap();

        int bitmapheight = mBitmap.getHeight();
        int bitmapwidth = mBitmap.getWidth();
        // 先确定 bitmap 的位置
        float bitmapLeft = (float) (mCurProgress * mOneProgressWidth);

        // 计算字体的宽度
        float textWidth = mPaint.measureText(mProgressText);
        // 因为要从中间的y 计算，所以分成两半，文字外边距
        float leftPadding = bitmapwidth / 2;

        float bitmapRight = bitmapLeft + bitmapwidth;

        // 文字
        if (bitmapRight > mViewWidth - mThumbOffset) {
            // left 减去多余的距离
            bitmapLeft -= (bitmapRight - (mViewWidth - mThumbOffset));
        }

        if (bitmapLeft + mThumbOffset < leftPadding) {
            bitmapLeft += leftPadding - (bitmapLeft + mThumbOffset);
        }

        canvas.translate(mThumbOffset, 0);

        Log.e(TAG, "drawBitmap（） 偏 bitmapHeight== " + bitmapheight + "  x==" + bitmapLeft + "   mViewHeight=="
                + mViewHeight + "   mViewWidth=" + mViewWidth);

        Log.e(TAG, "drawBitmap");
        // x moves left by half the width difference between bitmap and text, and y centers the
        // bitmap vertically in the view.
        canvas.drawBitmap(mBitmap, bitmapLeft - (bitmapwidth - textWidth) / 2, ((mViewHeight - bitmapheight) / 2), mPaint);

    }

    /**
     * progress is in units of 0 to 100; values outside that range are not rejected, and the edge
     * limits in both draw methods keep the marker inside the view.
     */
    public void setProgress(int progress, String progressText) {
        this.mCurProgress = progress;
        this.mProgressText = progressText;
        invalidate();
    }
}
