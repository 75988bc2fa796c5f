/*
 * Wraps one activity for photo work. imagePicker returns a Picker that starts the picker library
 * with a camera flag and a result listener. The compress methods produce smaller JPEG versions of
 * a file or a byte array for upload, and compressToFile writes into the activity's cache directory
 * but falls back to the original file when decoding or writing fails.
 */
package com.telladex.lib_photo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.OnImagePickerResultListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picks a photo from the gallery or camera and makes compressed copies for upload.
 */
public class EasyPhoto {
    /**
     * The upper bound for the longer side in compressToFile; the byte-array scaling uses its own
     * limit of 640.
     */
    private static final int MAX_SIDE = 1280;
    private final Activity activity;

    private EasyPhoto(Activity activity) {
        this.activity = activity;
    }

    public static EasyPhoto init(Activity activity) {
        return new EasyPhoto(activity);
    }

    public Picker imagePicker() {
        return new Picker();
    }

    /** A JPEG copy in the cache dir, scaled so that its longer side is at most 1280 px. */
    public File compressToFile(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, so the
        // sample size can be chosen before the real decode.
        BitmapFactory.decodeFile(path, o);
        o.inJustDecodeBounds = false;
        // inSampleSize doubles until the longer side divided by it is at most 1280. For 4000 ×
        // 3000, 4000/1 and 4000/2 are too big and 4000/4 = 1000 fits, giving a 1000 × 750 decode.
        o.inSampleSize = 1;
        while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > MAX_SIDE) o.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(path, o);
        // An image that cannot be decoded returns the original file unchanged.
        if (bitmap == null) return new File(path);
        // The timestamp in the name gives each call its own file unless two calls fall in the same
        // millisecond.
        File out = new File(activity.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            // JPEG quality 80 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } catch (IOException e) {
            // A write failure also falls back to the original file.
            return new File(path);
        }
        return out;
    }

    /** The picture re-encoded as JPEG at quality 80. */
    public byte[] compressToBytes(byte[] data) {
        // Only re-encodes, with no resizing, so the pixel dimensions stay the same.
        return jpeg(BitmapFactory.decodeByteArray(data, 0, data.length), 80);
    }

    /** The picture scaled so that its longer side is at most 640 px, as JPEG. */
    public byte[] scaleCompressToBytes(byte[] data) {
        Bitmap b = BitmapFactory.decodeByteArray(data, 0, data.length);
        // Capped at 1 so small images are never enlarged. 1920 × 1080 gives 640/1920 = 1/3 and so
        // 640 × 360, while 500 × 400 stays as it is.
        float scale = Math.min(1f, 640f / Math.max(b.getWidth(), b.getHeight()));
        // Passing true filters while scaling, which smooths the downscaled result.
        return jpeg(Bitmap.createScaledBitmap(b, Math.round(b.getWidth() * scale), Math.round(b.getHeight() * scale), true), 80);
    }

    private static byte[] jpeg(Bitmap b, int quality) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /**
     * An inner class, so it uses the enclosing EasyPhoto's activity.
     */
    public class Picker {
        private OnImagePickerResultListener listener;
        private boolean camera;

        public Picker setDirectOpenCamera(boolean camera) {
            this.camera = camera;
            return this;
        }

        public Picker setOnResultListener(OnImagePickerResultListener listener) {
            this.listener = listener;
            return this;
        }

        public void start() {
            // Passes the activity, camera flag and listener as set; a listener that was never set
            // is passed as null.
            ImagePicker.pick(activity, camera, listener);
        }
    }
}
