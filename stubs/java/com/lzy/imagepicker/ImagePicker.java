// Stand-in for the ImagePicker library (com.lzy.imagepicker): only the members this app calls.
package com.lzy.imagepicker;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.ui.OnImagePickerResultListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImagePicker {
    /**
     * Always this Glide loader here, whereas in ImagePicker the app supplies its own with
     * setImageLoader.
     */
    private final ImageLoader imageLoader = (activity, path, imageView, width, height) ->
            Glide.with(activity).load(new File(path)).override(width, height).centerCrop().into(imageView);

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public static void pick(Activity activity, boolean camera, OnImagePickerResultListener listener) {
        Picker f = new Picker();
        f.listener = listener;
        activity.getFragmentManager().beginTransaction().add(f, null).commitNow();
        f.startActivityForResult(camera ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
    }

    public static class Picker extends Fragment {
        OnImagePickerResultListener listener;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            ArrayList<ImageItem> images = new ArrayList<>();
            Activity a = getActivity();
            if (resultCode == Activity.RESULT_OK && data != null) {
                File file = new File(a.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    if (data.getData() != null) {
                        try (InputStream in = a.getContentResolver().openInputStream(data.getData())) {
                            byte[] buf = new byte[8192];
                            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                        }
                    } else {
                        ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 95, out);
                    }
                    ImageItem item = new ImageItem();
                    item.path = file.getPath();
                    images.add(item);
                } catch (Exception ignored) {
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (listener != null) listener.onResult(images, new ImagePicker());
        }
    }
}
