/*
 * Static helpers that hand image requests to Glide. Each request is bound to the ImageView's own
 * context, or to a given context for bitmap targets, so Glide can tie it to that screen's
 * lifecycle. init keeps the Application in a static field.
 */
package com.solrevex.lib_cloudbase.image;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;

/**
 * Loads pictures from the network or from files through Glide.
 */
public class ImageLoader {
    public static boolean isfist;
    public static boolean canshow;
    public static boolean firsthome;
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public static void loadImage(ImageView imageView, int resId) {
        Glide.with(imageView.getContext()).load(resId).into(imageView);
    }

    /**
     * The path is wrapped in a File, so it must be a filesystem path and not a URI string.
     */
    public static void loadLocalImage(ImageView imageView, String path) {
        Glide.with(imageView.getContext()).load(new File(path)).into(imageView);
    }

    /**
     * The decoded Bitmap goes to the target's callbacks instead of a view; asBitmap makes Glide
     * decode to a Bitmap even for animated sources.
     */
    public static void getBitmap(Context context, String url, SimpleTarget<Bitmap> target) {
        Glide.with(context).asBitmap().load(url).into(target);
    }
}
