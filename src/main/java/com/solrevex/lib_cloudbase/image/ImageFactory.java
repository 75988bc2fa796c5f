/*
 * Contract for an image backend: it is initialised with the Application and a loader, creates
 * LoadHandler instances, and supplies error and loading placeholder drawables.
 */
package com.solrevex.lib_cloudbase.image;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;

public interface ImageFactory<T extends LoadHandler> {
    void init(Application application, T loader);

    void clear(Context applicationContext);

    T create();

    Drawable getErrorPic(Context context);

    Drawable getLoadingPic(Context context);
}
