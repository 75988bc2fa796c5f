/*
 * Composites bitmaps: it draws a watermark over a base image, either at given coordinates or at
 * one of four inset corners, and it draws centered text on a copy of a bitmap. Each watermark
 * overload paints onto a new ARGB_8888 bitmap. The sized overload first scales its base through
 * scaleBitmap, which recycles the bitmap passed in. The corner overloads share the static
 * WATER_PADDING and overwrite it on each call before reading it. drawtexttocenter measures the
 * text, then passes the position to drawtexttobitmap, which draws it.
 */
package com.telladex.module_poster.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

public class WaterMarkUtils {

    /**
     * Corner for the watermark; any value not matched by the LeftBottom, LeftTop or RightBottom
     * checks, null included, takes the right-top branch.
     */
    public static enum PositionEnum {
        /**
         * 图片内左上角
         */
        LeftTop,
        /**
         * 图片内右上角
         */
        RightTop,
        /**
         * 图片内左下角
         */
        LeftBottom,
        /**
         * 图片内右下角
         */
        RightBottom

    }

    /**
     * 默认内边距 40
     */
    private static int WATER_PADDING = 40;


    /**
     * 图片水印
     *
     * @param src       原图片
     * @param watermark 水印图片
     * @param x         x位置
     * @param y         y位置
     * @return
     */
    public static Bitmap createWaterMaskBitmap(Bitmap src, Bitmap watermark, int x, int y) {
        // A null base returns null; otherwise the output has the base's size and the watermark's
        // top-left lands at (x, y), clipped where it runs past the edge.
        if (src == null) {
            return null;
        }
        Bitmap newb = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newb);
        canvas.drawBitmap(src, 0, 0, null);   //  底部贴图

        canvas.drawBitmap(watermark, x, y, null);

        canvas.save();
        canvas.restore();
        return newb;
    }

    /**
     * 图片水印
     *
     * @param src      底图 原图片
     * @param water    水印图片
     * @param position 位置
     * @return
     */
    public static Bitmap createWaterMaskBitmap(int width, int height, Bitmap src, Bitmap water, PositionEnum position) {
        // The output is exactly width by height, and the base is fitted inside it with its aspect
        // ratio kept.
        if (src == null) {
            return null;
        }

        int width2 = water.getWidth();
        int height2 = water.getHeight();


        Bitmap newb = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newb);
        Matrix matrix = new Matrix();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        float sx;
        sx = width * 1.0f / src.getWidth();

        float sy = height * 1.0f / src.getHeight();

        // The smaller ratio makes the base fit both sides: a 500x500 base in 1000x800 gives sx 2.0
        // and sy 1.6, so it is scaled by 1.6 to 800x800.
        float sxy = Math.min(sx, sy);
        // scaleBitmap recycles the bitmap it is given, so the caller's original src can't be drawn
        // after this; src now refers to the scaled copy.
        src = scaleBitmap(src, sxy);


        int width1 = src.getWidth();
        int height1 = src.getHeight();
        Point mTagentPointCenter1 = new Point(width / 2, height / 2);

        Point mTagentPointCenter3 = new Point(width1 / 2, height1 / 2);

        // 将缩放后的底图居中
        matrix.postScale(1, 1, mTagentPointCenter1.x, mTagentPointCenter1.y);
        // The translation is the difference of the two centers: for 800x800 in 1000x800 that is
        // (500-400, 400-400) = (100, 0), which leaves 100-pixel bands on both sides.
        matrix.postTranslate(mTagentPointCenter1.x - mTagentPointCenter3.x, mTagentPointCenter1.y - mTagentPointCenter3.y);
        canvas.drawBitmap(src, matrix, paint);   //  底部贴图

        // Padding here comes from the output width only, so 1000 wide gives 100 on both axes.
        WATER_PADDING = (int) (width * 0.1);
        int paddingX = 0;
        int paddingY = 0;
        if (position == PositionEnum.LeftBottom) {
            paddingX = WATER_PADDING;
            paddingY = height - height2 - WATER_PADDING;
        } else if (position == PositionEnum.LeftTop) {
            paddingX = WATER_PADDING;
            paddingY = WATER_PADDING;
        } else if (position == PositionEnum.RightBottom) {
            // Right and bottom corners subtract the watermark size and the padding: a 200x50
            // watermark at RightBottom in 1000x800 lands at (700, 650).
            paddingX = width - width2 - WATER_PADDING;
            paddingY = height - height2 - WATER_PADDING;
        } else {
            paddingX = width - width2 - WATER_PADDING;
            paddingY = WATER_PADDING;
        }
        canvas.drawBitmap(water, paddingX, paddingY, null);
        canvas.save();
        canvas.restore();
        return newb;
    }

    /**
     * 图片水印
     *
     * @param src      底图 原图片
     * @param water    水印图片
     * @param position 位置
     * @return
     */
    public static Bitmap createWaterMaskBitmap(Bitmap src, Bitmap water, PositionEnum position) {
        if (src == null) {
            return null;
        }
        int width = src.getWidth();
        int height = src.getHeight();
        int width2 = water.getWidth();
        int height2 = water.getHeight();
        Bitmap newb = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newb);
        canvas.drawBitmap(src, 0, 0, null);   //  底部贴图
        // Padding is a tenth of the shorter side, so a 600x400 base gives 40 on both axes.
        WATER_PADDING = (int) Math.min(width * 0.1, height * 0.1);
        int paddingX = 0;
        int paddingY = 0;
        if (position == PositionEnum.LeftBottom) {
            paddingX = WATER_PADDING;
            paddingY = height - height2 - WATER_PADDING;
        } else if (position == PositionEnum.LeftTop) {
            paddingX = WATER_PADDING;
            paddingY = WATER_PADDING;
        } else if (position == PositionEnum.RightBottom) {
            // The corner arithmetic uses the base's own size; a watermark wider or taller than the
            // base minus padding gets negative offsets and is drawn partly off the edge.
            paddingX = width - width2 - WATER_PADDING;
            paddingY = height - height2 - WATER_PADDING;
        } else {
            paddingX = width - width2 - WATER_PADDING;
            paddingY = WATER_PADDING;
        }
        canvas.drawBitmap(water, paddingX, paddingY, null);
        canvas.save();
        canvas.restore();
        return newb;
    }

    /**
     * Returns a copy scaled by ratio on both axes and recycles origin, so callers must not use
     * origin afterwards.
     */
    private static Bitmap scaleBitmap(Bitmap origin, float ratio) {
        if (origin == null) {
            return null;
        }
        int height = origin.getHeight();
        int width = origin.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        if (!origin.isRecycled()) {

            origin.recycle();
        }
        return newBM;
    }

    private static Bitmap scaleBitmap(Bitmap origin, float ratioX, float ratioY) {
        if (origin == null) {
            return null;
        }
        int height = origin.getHeight();
        int width = origin.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(ratioX, ratioY);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        if (!origin.isRecycled()) {

            origin.recycle();
        }
        return newBM;
    }


    /**
     * Centers the text on a copy of gResId: x is half the leftover width and y, used as the
     * baseline, is half the sum of both heights, so 100x20 text on a 400x200 bitmap is drawn at
     * (150, 110); text_size is in pixels.
     */
    public static Bitmap drawtexttocenter(Context gContext, Bitmap gResId, String text, int text_size, int color_tx) {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        textPaint.setColor(color_tx);

        textPaint.setTextSize(text_size);

        Rect rectF = new Rect();

        textPaint.getTextBounds(text, 0, text.length(), rectF);


        // draw text to the Canvas center
        int width = gResId.getWidth();
        int height1 = gResId.getHeight();

        int width1 = rectF.width();
        int height = rectF.height();

        int xPos1 = (width - width1) / 2;
        int yPos1 = (height1 + height) / 2;
        Bitmap bitmap = drawtexttobitmap(gContext, gResId, text,

                textPaint,rectF, xPos1, yPos1);

        return bitmap;

    }


    public static Bitmap drawtexttobitmap(Context gContext,

                                          Bitmap gResId,

                                          String gText,

                                          Paint textPaint, Rect rectF,

                                          int gTextXpos,

                                          int gTextYpos) {


        Bitmap.Config bitmapConfig = gResId.getConfig();
        // set default bitmap config if none
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // resource bitmaps are imutable,
        // so we need to convert it to mutable one

        textPaint.setDither(true);

        // These flags are set on the caller's paint and stay on it after this returns.
        textPaint.setFilterBitmap(true);

        Bitmap bitmap = gResId.copy(bitmapConfig, true);


        Canvas canvas = new Canvas(bitmap);

        // The y value is the text baseline, not its top edge.
        canvas.drawText(gText, gTextXpos, gTextYpos, textPaint);

        return bitmap;

    }


}
