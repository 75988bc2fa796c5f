/*
 * Loads a URL or Bitmap into an ImageView through Glide, choosing placeholder and error images and
 * a shape for each call. Two option sets differ only in their drawable: getRequestOptions uses
 * icon_tudou_placeholder and getRequestOptionsyzf uses ic_img_defau. Methods that take a URL do
 * nothing when it is null or empty, so the view keeps whatever it showed before.
 */
package com.telladex.tudou_shop.net;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.telladex.module_my_profit.R;

public class GlideUtls {
    /**
     * A new options object is made on each call, so callers that add a transform do not change the
     * options other callers get.
     */
    public static RequestOptions getRequestOptions() {
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.icon_tudou_placeholder)//加载错误图片
                .placeholder(R.mipmap.icon_tudou_placeholder);//加载时显示的图片;
        return options;
    }





    public static RequestOptions getRequestOptionsyzf() {
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.ic_img_defau)//加载错误图片
                .placeholder(R.mipmap.ic_img_defau);//加载时显示的图片;
        return options;
    }


    /***
     * 加载图片
     *
     * @param iv
     * @param Path
     */
    public static void loadImage(ImageView iv, String Path) {
        // No empty-URL check, so Glide runs even for a null path and can show the ic_img_defau
        // drawable.
        RequestBuilder<Drawable> load = Glide.with(iv.getContext())
                .load(Path)

                .apply(getRequestOptionsyzf());
        load
                .into(iv);
    }

    /**
     * roundingParems is the corner radius in pixels passed to RoundedCorners. No placeholder or
     * error drawable is set.
     */
    public static void imageLoadTranstion20(ImageView imageview, String url, int roundingParems) {
        if (!TextUtils.isEmpty(url)) {
            RequestBuilder<Drawable> load = Glide.with(imageview.getContext())
                    .load(url).centerCrop();

            RequestOptions requestOptions = new RequestOptions()
                    .transform(new RoundedCorners(roundingParems));//1、圆角图片
            load.apply(requestOptions).into(imageview);
        }
    }

    /**
     * Takes an already decoded Bitmap, so no null or empty check is done.
     */
    public static void imageLoadTranstion21(ImageView imageview, Bitmap bitmap, int roundingParems) {
            Glide.with(imageview.getContext()).load(bitmap).apply(
                new RequestOptions().transform(new RoundedCorners(roundingParems))//通过这个方法将Bitmap设置为图片的形状
        ).into(imageview);
    }

    /**
     * Despite its name this rounds corners by roundingParems pixels rather than cropping to a
     * circle, and it adds the tudou placeholder and error images.
     */
    public static void imageLoadCircle(ImageView imageview, String url, int roundingParems) {
        if (!TextUtils.isEmpty(url)) {
            RequestBuilder<Drawable> load = Glide.with(imageview.getContext())
                    .load(url).centerCrop();

            RequestOptions requestOptions = getRequestOptions()
                    .transform(new RoundedCorners(roundingParems));//1、圆角图片
            load.apply(requestOptions).into(imageview);
        }
    }



    /**
     * Same as imageLoadCircle but with ic_img_defau as placeholder and error image.
     */
    public static void imageLoadCircleyzf(ImageView imageview, String url, int roundingParems) {
        if (!TextUtils.isEmpty(url)) {
            RequestBuilder<Drawable> load = Glide.with(imageview.getContext())
                    .load(url).centerCrop();

            RequestOptions requestOptions = new RequestOptions()
                    .transform(new RoundedCorners(roundingParems))
                    .error(R.mipmap.ic_img_defau)//加载错误图片
                    .placeholder(R.mipmap.ic_img_defau);//1、圆角图片
            load.apply(requestOptions).into(imageview);
        }
    }

    /**
     * CircleCrop gives a true circle, with ic_img_defau while loading or on error.
     */
    public static void loadcircle(ImageView iv, String Path) {
        RequestBuilder<Drawable> load = Glide.with(iv.getContext())
                .load(Path)
                .apply(
                RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.ic_img_defau).placeholder(R.mipmap.ic_img_defau));
        load
                .into(iv);
    }
    /**
     * Same as imageLoadCircle without the centerCrop call.
     */
    public static void imageLoadCircle2(ImageView imageview, String url, int roundingParems) {
        if (!TextUtils.isEmpty(url)) {
            RequestBuilder<Drawable> load = Glide.with(imageview.getContext())
                    .load(url);


            RequestOptions requestOptions = getRequestOptions()
                    .transform(new RoundedCorners(roundingParems));//1、圆角图片
            load.apply(requestOptions).into(imageview);
        }
    }


}
