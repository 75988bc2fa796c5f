/*
 * Writes bitmaps to shared storage and the gallery, sets them as wallpaper, loads them into views
 * with rounded corners through Glide, and rescales them to fit a box. saveBitmap hands off to
 * saveSignImage on Android Q and later. On older releases it writes a JPEG under DCIM itself,
 * registers it with MediaStore.insertImage, and sends a media-scanner broadcast when that insert
 * yields null. saveImageToGallery follows the same write, insert, broadcast order for a file in
 * the public Pictures folder, and its ImageView overload captures the view through its drawing
 * cache first.
 */
package com.telladex.module_my_profit.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImgUtils {


    /**
     * 保存bitmap到手机
     * @param bmp
     * @param fileName
     * @return
     */
    public boolean saveBitmap(Bitmap bmp, String fileName,Context context) {
        // Xiaomi (matched exactly in lowercase) and Huawei (matched in any case) get the
        // DCIM/Camera folder. Every other brand gets the DCIM root.
        String photopath = "";
        String brand = Build.BRAND;
        if (brand.equals("xiaomi")) {
            photopath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileName;
        } else if (brand.equalsIgnoreCase("Huawei")) {
            photopath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileName;

        } else {
            photopath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + fileName;
        }


        //Android Q 及以上通过 MediaStore 保存
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // saveSignImage reports whether the media store took the picture.
            return saveSignImage(fileName, bmp,context);
        }



        Log.v("saveBitmap brand", "" + brand);
        File file = new File(photopath);
        if (file.exists()) {
            file.delete();
        }
        String insertedUrl = null;
        // try-with-resources closes the stream on every exit. The explicit flush and close below
        // finish the JPEG on disk before MediaStore reads it by path.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 out of 100. If encoding fails, the method returns false without touching
            // the gallery.
            if (bmp.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                out.flush();
                out.close();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentValues contentValues = new ContentValues(2);
                    contentValues.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
                    contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
                    context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                } else {
                    // insertImage copies the file into the media store and returns its content URL
                    // as a string, or null when the insert fails. That null drives the scanner
                    // check below.
                    insertedUrl = MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
                }


            } else {
                return false;
            }

        } catch (FileNotFoundException e) {
            // Every failure path logs and returns false, so callers learn only whether the save
            // worked, not why it failed.
            Log.e("FileNotFoundException", "FileNotFoundException:" + e.getMessage().toString());
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            Log.e("IOException", "IOException:" + e.getMessage().toString());
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            Log.e("IOException", "IOException:" + e.getMessage().toString());
            e.printStackTrace();
            return false;
        }
        // Asks the media scanner to index the file unless the gallery already holds a copy of it.
        if (insertedUrl == null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + photopath)));
        }


        // Reached only after a successful write. The result is true whether or not the scanner
        // broadcast was needed.
        return true;
    }


    /**
     * 图片保存
     * @param name
     * @param bitmap
     * @return true 写入成功
     */
    public boolean saveSignImage(String name, Bitmap bitmap,Context context) {
        // Writes through a MediaStore insert URI. Any exception ends in false.
        try {
            // These columns describe the new gallery row (name, location and MIME type). The
            // provider creates the entry and returns a URI to write the bytes into.
            ContentValues contentValues = new ContentValues();
            //文件名字
            contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, name);
            //如果是Android10以上的版本保存出来的图片是相对路径，Android 10以下的版本是绝对路径
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //RELATIVE_PATH 相对路径
                contentValues.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/");
            } else {
                //DATA 绝对路径
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
                // Before Q the row points at the absolute public Pictures folder instead of a
                // relative DCIM path.
                contentValues.put(MediaStore.Images.ImageColumns.DATA, path);
            }

            //图片对应的类型
            contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/JPEG");
            //插入媒体库，返回用于写入的uri
            Uri insertUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            // A null URI or a null stream skips the write and falls through to false.
            if (insertUri != null) {
                try (OutputStream outputStream = context.getContentResolver().openOutputStream(insertUri)) {
                    if (outputStream != null) {
                        // The method's result is the outcome of encoding at quality 90.
                        boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                        outputStream.flush();
                        outputStream.close();
                        return written;
                    }
                }
            }
        } catch (Exception e) {

        }
        return false;
    }


    //glide加载 设置圆角
    public static void imageLoadTranstion21(ImageView imageView, Bitmap bitmap,int roundingRadius) {
        // RoundedCorners takes its radius in pixels, so roundingRadius is applied as pixels on the
        // loaded bitmap.
        Glide.with(imageView.getContext())
                .load(bitmap)
                .apply(new RequestOptions().transform(new RoundedCorners(roundingRadius)))
                .into(imageView);
    }


    //保存图片
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        String storageRoot = "/mnt/sdcard";
        // Falls back to the fixed /mnt/sdcard root when external storage is not reported as
        // mounted.
        if (Environment.getExternalStorageState().equalsIgnoreCase(
                Environment.MEDIA_MOUNTED)) {
            storageRoot = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
        }

        // The image itself is written to the public Pictures folder, not under storageRoot.
        File appDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String str = storageRoot + "/cloudpay/";
        File file = new File(str);
        if (!file.exists()) {
            file.mkdir();
        }

        // The millisecond timestamp gives each save its own file name.
        String fileName = System.currentTimeMillis() + ".jpg";
        File currentFile = new File(appDir, fileName);
        boolean bool = false;
        try (FileOutputStream fos = new FileOutputStream(currentFile)) {
            // Quality 100. bool becomes the method's result when the stream block finishes without
            // an IOException.
            bool = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            // 其次把文件插入到系统图库
            String insertedUrl = MediaStore.Images.Media.insertImage(context.getContentResolver(),

                    currentFile.getAbsolutePath(), fileName, null);

            // 最后通知图库更新
            Uri uri = Uri.fromFile(currentFile);
            // Requests a media scan of the file only when insertImage could not add it to the
            // gallery.
            if (insertedUrl == null) {
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        if (bool) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Captures what the view currently shows through its drawing cache. A null cache returns false
     * without saving, and caching is turned off again in both cases.
     */
    public static boolean saveImageToGallery(Context context, ImageView imageView) {
        imageView.setDrawingCacheEnabled(true);
        Bitmap cache = imageView.getDrawingCache();
        boolean b = cache != null && saveImageToGallery(context, cache);
        imageView.setDrawingCacheEnabled(false);
        return b;
    }

    public static boolean saveImageToWallpaper(Context context, ImageView imageView) {
        try {
            // The current wallpaper is cleared before the new one is set, so a failure in
            // setWallpaper leaves it cleared. Any exception returns false.
            context.clearWallpaper();
            imageView.setDrawingCacheEnabled(true);
            // The copy stays usable after the next line turns caching off and drops the cache.
            context.setWallpaper(Bitmap.createBitmap(imageView.getDrawingCache()));
            imageView.setDrawingCacheEnabled(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same clear-then-set order, for a bitmap the caller already holds.
     */
    public static boolean saveImageToWallpaper(Context context, Bitmap bmp) {
        try {
            context.clearWallpaper();
            context.setWallpaper(bmp);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Decodes the drawable resource at its density-scaled size, then scales it as the overload
     * below does.
     */
    public static Bitmap scaleCompress(Resources resources, int wid, int heit, int picRes) {
        return scaleCompress(wid, heit, BitmapFactory.decodeResource(resources, picRes));
    }

    /**
     * Scales srcBitmap by a single factor so it fits inside wid by heit. A limit of zero or less
     * is ignored.
     */
    public static Bitmap scaleCompress(int wid, int heit, Bitmap srcBitmap) {
        float width = srcBitmap.getWidth();
        float height = srcBitmap.getHeight();
        float f = 0.0F;
        if (wid > 0) f = width / (float) wid;
        // f is the larger of the two ratios, so the tighter side decides. A 1000x500 source with
        // wid 200 and heit 200 gives f = max(5, 2.5) = 5 and a 200x100 result. A 100x50 source
        // with only wid 200 gives f = 0.5 and an enlarged 200x100 result.
        if (heit > 0) f = Math.max(f, height / (float) heit);
        Bitmap bitmap = Bitmap.createBitmap((int) (width / f), (int) (height / f), Bitmap.Config.ARGB_8888);
        Canvas cas = new Canvas(bitmap);
        // A null source rect draws the whole source stretched over the new bitmap's full bounds.
        cas.drawBitmap(srcBitmap, null, new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
        return bitmap;
    }


}
