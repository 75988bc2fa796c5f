package com.telladex.lib_scanner;

import android.graphics.Bitmap;

/**
 * Result of a camera scan: the decoded text with its picture, or a failure.
 */
public abstract class SannerCallBack {
    protected abstract void onSuccess(Bitmap bitmap, String content);

    protected abstract void onFailed();
}
