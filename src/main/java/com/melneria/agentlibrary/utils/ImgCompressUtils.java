/*
 * Shrinks a bitmap by lowering its JPEG quality in steps of 10 and decoding the last encoding back
 * into a bitmap.
 */
package com.melneria.agentlibrary.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class ImgCompressUtils {
    /** The picture re-encoded at falling JPEG quality until it is under 200 KB. */
    public static Bitmap compressImage(Bitmap image) {
        if (image == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Stops at quality 10 even when still too large. Integer KB division lets 200.9 KB pass.
        while (out.size() / 1024 > 200 && quality > 10) {
            out.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        Bitmap compressed = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
        // Falls back to the original bitmap if the bytes fail to decode.
        return compressed == null ? image : compressed;
    }
}
