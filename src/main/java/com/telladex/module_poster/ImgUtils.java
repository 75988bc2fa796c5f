/*
 * Saves bitmaps as JPEG into a folder on external storage and into the gallery, sets bitmaps as
 * wallpaper, and scales bitmaps to fit a requested size. The ImageView overloads read the view's
 * drawing cache and hand that bitmap to the save or wallpaper path. The resource overload of
 * scaleCompress decodes the drawable and then delegates to the bitmap version. Save results
 * reflect the JPEG compress step, and wallpaper results reflect whether the calls threw.
 */
package com.telladex.module_poster;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片相关工具类
 *
 */
public class ImgUtils {
    /**
     * 保存图片到相册
     *
     * @param context 上下文
     * @param bmp     Bitmap图片
     * @return true   成功
     * false  失败
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        String storePath = "";
        // 判断是否存在SD卡
        boolean sdCardExist = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            //获取根目录
            File sdDir = Environment.getExternalStorageDirectory();
            storePath = sdDir.getAbsolutePath();
        } else {
            // A fixed path is used when external storage is not mounted.
            storePath = "/mnt/sdcard";
        }
        // mkdir creates only this last folder, so the storage root must already exist.
        File appDir = new File(storePath + "/cloudpay/");
        if (!appDir.exists()) {
            //创建文件夹
            appDir.mkdir();
        }
        // The file name is the current epoch milliseconds plus ".jpg".
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        // Failing to open or write the file ends in the IOException catch and returns false.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            //通过io流的方式来压缩保存图片
            boolean isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // Closing here ensures the file is complete on disk before the gallery reads it; the
            // second close by try-with-resources has no further effect on a FileOutputStream.
            fos.close();

            //把文件插入到系统图库
            String insertedUrl = MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);

            //保存图片后发送广播通知更新数据库
            Uri uri = Uri.fromFile(file);
            // If the MediaStore insert returned null, a media-scanner broadcast asks the system to
            // index the file instead.
            if (insertedUrl == null) {
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            }
            // The result reflects only the JPEG compress, not whether the gallery insert worked.
            if (isSuccess) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 一键保存ImageView的bitmap图片
     *
     * @param context   上下文
     * @param imageView ImageView
     * @return true
     * false
     */
    public static boolean saveImageToGallery(Context context, ImageView imageView) {
        //设置缓存
        imageView.setDrawingCacheEnabled(true);
        //从缓存中获取当前图片
        Bitmap bitmap = imageView.getDrawingCache();
        //保存到相册
        boolean flag = bitmap != null && saveImageToGallery(context, bitmap);
        //清除缓存
        imageView.setDrawingCacheEnabled(false);
        // A null drawing cache skips the save and returns false; the cache is disabled afterwards
        // either way.
        return flag;
    }

    /**
     * 设置为壁纸
     *
     * @param context   上下文
     * @param imageView ImageView
     * @return flag true 成功  false 失败
     */
    public static boolean saveImageToWallpaper(Context context, ImageView imageView) {
        // Any exception from clearing or setting the wallpaper, or from a null cache bitmap, is
        // printed and returns false.
        try {
            //将当前设置的壁纸从WallpaperManager中清除
            context.clearWallpaper();
            //设置缓存
            imageView.setDrawingCacheEnabled(true);
            //从缓存中获取当前图片
            Bitmap bitmap = imageView.getDrawingCache();
            //设置壁纸
            context.setWallpaper(Bitmap.createBitmap(bitmap));
            //清除缓存
            imageView.setDrawingCacheEnabled(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置为壁纸
     *
     * @param context 上下文
     * @param bitmap  bitmap图片
     * @return flag true 成功  false 失败
     */
    public static boolean saveImageToWallpaper(Context context, Bitmap bitmap) {
        // The old wallpaper is cleared first, then the given bitmap is set; any exception yields
        // false.
        try {
            //将当前设置的壁纸从WallpaperManager中清除
            context.clearWallpaper();
            //设置壁纸
            context.setWallpaper(bitmap);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 缩放压缩图片宽高
     *
     * @param reqWidth  要求的宽度
     * @param reqHeight 要求的高度
     * @param bitmap    bitmap图片
     * @return Bitmap
     */
    public static Bitmap scaleCompress(int reqWidth, int reqHeight, Bitmap bitmap) {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        float scale = 0;
        float widthScale = 0;
        float heightScale = 0;
        // A requested dimension of zero or below leaves its ratio at 0, so only the other
        // dimension decides the scale.
        if (reqWidth > 0) {
            widthScale = width / reqWidth;
        }
        if (reqHeight > 0) {
            heightScale = height / reqHeight;
        }
        //取较小的缩放比例，图片会被缩成小于且最接近于要求尺寸的图片
        scale = Math.max(widthScale, heightScale);
        // The (int) casts truncate, so 333.9 becomes 333.
        Bitmap bmp = Bitmap.createBitmap((int) (width / scale), (int) (height / scale), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // A null source rect stretches the whole bitmap into the new bounds; a null paint draws
        // with defaults.
        canvas.drawBitmap(bitmap, null, new RectF(0, 0, bmp.getWidth(), bmp.getHeight()), null);
        return bmp;
    }

    /**
     * 缩放压缩图片宽高
     *
     * @param reqWidth  要求的宽度
     * @param reqHeight 要求的高度
     * @param drawable  图片资源
     * @return Bitmap
     */
    public static Bitmap scaleCompress(Resources resources, int reqWidth, int reqHeight, int drawable) {
        // The resource is decoded with BitmapFactory defaults before scaling.
        Bitmap bitmap = BitmapFactory.decodeResource(resources, drawable);
        return scaleCompress(reqWidth, reqHeight, bitmap);
    }
}
