/*
 * Contract for putting an image into an ImageView from a URL string, a resource int or a local
 * path, either plainly, as a circle, or with corners rounded by a float r.
 */
package com.solrevex.lib_cloudbase.image;

import android.content.Context;
import android.widget.ImageView;

public interface LoadHandler {


    void loadImage(Context context,  ImageView imageView,String url);


    void loadImage(Context context, ImageView imageView,int res);

    void loadLocalImage(Context context, ImageView imageView,String path);
    /**
     * 加载圆形图片
     * @param context
     * @param imageView
     * @param url
     */

    void loadCircleImage(Context context, ImageView imageView,String url);

    void loadCircleImage(Context context,ImageView imageView,int id);

    void loadRoundImage(Context context,ImageView imageView,String url,float r);


    /**
     * Here the image source is an int, like the other int overloads, even though the parameter is
     * named url.
     */
    void loadRoundImage(Context context,ImageView imageView,int url,float r);
}
