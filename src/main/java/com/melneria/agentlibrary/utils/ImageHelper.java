/*
 * Turns a bitmap into Base64 text of its JPEG bytes at quality 100. Base64.DEFAULT wraps the
 * output in lines.
 */
package com.melneria.agentlibrary.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class ImageHelper {
    /** The picture as Base64 JPEG text; "" for none. */
    public static String getImageStr(Bitmap bitmap) {
        if (bitmap == null) return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }
}
