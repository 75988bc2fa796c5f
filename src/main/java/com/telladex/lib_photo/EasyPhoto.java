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
 * Picks a photo from the gallery and makes compressed copies for upload.
 */
public class EasyPhoto {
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
        BitmapFactory.decodeFile(path, o);
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > MAX_SIDE) o.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(path, o);
        if (bitmap == null) return new File(path);
        File out = new File(activity.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } catch (IOException e) {
            return new File(path);
        }
        return out;
    }

    public class Picker {
        private OnImagePickerResultListener listener;

        public Picker setOnResultListener(OnImagePickerResultListener listener) {
            this.listener = listener;
            return this;
        }

        public void start() {
            ImagePicker.pick(activity, false, listener);
        }
    }
}
