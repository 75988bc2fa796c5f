/*
 * Static helpers that read device facts from the platform: display size, external storage state,
 * build fields, process identity, manifest meta-data and the mobile network operator. The class
 * holds no state, so every method can be called on its own in any order. Two methods build on
 * others: deviceWithAndHeight joins the width and height helpers, and createAPPFolder uses
 * isSDCardAvailable to choose between external storage and the app cache directory. uri2File asks
 * the content resolver for a file path and falls back to the Uri's own path.
 */
package com.telladex.lib_datas.sqlite.mytestdmo;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;
import java.util.Iterator;

/**
 * 设备辅助类.<br>
 */
public class DeviceUtil {


    /**
     * 取设备宽度(px)
     * @param context 上下文
     * @return px
     */
    public static int deviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 取设备高度(px)
     * @param context 上下文
     * @return px
     */
    public static int deviceHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 取设备宽高度，格式：宽*高，如：“1080*1920”
     * @param context 上下文
     * @return 设备宽高值，如：“1080*1920”
     */
    public static String deviceWithAndHeight(Context context) {
        // Width and height are read separately from the display metrics, so a 1080 by 1920 screen
        // gives "1080*1920".
        return deviceWidth(context) + "*" + deviceHeight(context);
    }


    /**
     * 判断当前手机系统是否有SD卡
     *
     * @return true 有sd卡 false 没有sd卡
     */
    public static boolean isSDCardAvailable() {
        String SDCardStatus = Environment.getExternalStorageState();
        // Only the fully mounted state counts, so external storage that is mounted read-only is
        // reported as unavailable.
        return SDCardStatus.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取手机品牌
     *
     * @return 手机品牌
     */
    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    /**
     * 获取手机的型号
     *
     * @return 手机的型号
     */
    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * 获取手机系统的API版本
     *
     * @return 手机API版本
     */
    public static int getBuildLevel() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 获取手机Android 版本(如4.4.2)
     *
     * @return 手机的版本
     */
    public static String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }


    /***
     * 返回应用启动进程ID
     *
     * @return 当前App启动进程ID
     */
    public static int getAppProcessId() {
        // 应用启动pid
        return android.os.Process.myPid();
    }


    /**
     * 获取当前进程名称(Android:process属性)
     * @param pid 当前应用程序进程ID
     * @param context 上下文
     * @return 当前进程名称
     */
    public static String getAppProcessName(Context context, int pid) {
        // 进程管理工具
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Iterator<ActivityManager.RunningAppProcessInfo> iterator = manager.getRunningAppProcesses().iterator();
        PackageManager packageManager = context.getPackageManager();
        // Each reported process is checked against the requested pid, and the loop stops at the
        // first match.
        while (iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo processInfo = iterator.next();
            try {
                if (processInfo.pid == pid) {
                    // The process name is used as a package name here, so a process with a custom
                    // name throws; the error is logged and the process name is still returned.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(processInfo.processName, PackageManager.GET_META_DATA);
                    packageManager.getApplicationLabel(applicationInfo);
                    return processInfo.processName;
                }
            } catch (Exception e) {
                Log.e(DeviceUtil.class.getName(), e.getMessage(), e);
                // The pid is checked again so a failed lookup only returns a name for the
                // requested process; any other process lets the loop continue.
                if (processInfo.pid == pid) {
                    return processInfo.processName;
                }
            }
        }
        // Null when no reported process has this pid.
        return null;
    }

    /**
     * Same as the three-argument form with no subfolder, so the returned path is the folder
     * itself.
     */
    public static String createAPPFolder(final String folderName, Application application) {
        return createAPPFolder(folderName, application, null);
    }

    /**
     * 取APP缓存目录，有SD卡优先SD卡，没有返回存储
     *
     * @param folderName 缓存目录名称
     * @param application {@link Application}
     * @param fileName 子目录名称，可为null
     * @return 缓存目录路径
     */
    public static String createAPPFolder(final String folderName, Application application, String fileName) {
        // For folderName "demo" and fileName "img", the result is <external root>/demo/img when
        // storage is mounted, or <cache dir>/demo/img otherwise.
        File sdRoot = Environment.getExternalStorageDirectory();
        File appDir = null;
        // 判断是否有SD卡
        if (DeviceUtil.isSDCardAvailable() && sdRoot != null) {
            // 判断缓存文件夹是否存在
            appDir = new File(sdRoot, folderName);
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
        } else {
            // 取应用缓存目录
            File cacheDir = application.getCacheDir();
            // 判断是否存在指定目录
            appDir = new File(cacheDir, folderName);
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
        }
        // A null fileName skips this step, so the returned path is the folderName directory.
        if (fileName != null) {
            appDir = new File(appDir, fileName);
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
        }
        return appDir.getAbsolutePath();
    }


    /**
     * uri转File对象
     * <uses-permission android:name="android.permission.WRITE_EXTERNAL_STORAGE" />
     * <uses-permission android:name="android.permission.READ_EXTERNAL_STORAGE" />
     *
     * @param activity 当前Activity
     * @param mUri     Uri
     */
    public static File uri2File(Activity activity, Uri mUri) {
        File file;
        // The query asks only for the DATA column, which holds a file-system path for media rows.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor actualImageCursor = activity.getContentResolver().query(mUri, proj, null,
                null, null);
        try {
            if (actualImageCursor != null) {
                int actual_image_column_index = actualImageCursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // A null cursor or an empty result falls back to the Uri's path, which suits plain
                // file Uris.
                if (actualImageCursor.moveToFirst()) {
                    String img_path = actualImageCursor
                            .getString(actual_image_column_index);
                    file = new File(img_path);
                } else {
                    file = new File(mUri.getPath());
                }
            } else {
                file = new File(mUri.getPath());
            }
        } finally {
            if (actualImageCursor != null) {
                actualImageCursor.close();
            }
        }
        return file;

    }

    /**
     * 获取AndroidManifest中application节点下的meta-data值
     * @param ctx 上下文
     * @param key meta-data 名称
     * @return meta-data 值
     */
    public static String getMetaData(Context ctx, String key) {
        // Stays null when the package lookup fails, when the application has no meta-data, or when
        // the key is missing.
        String resultData = null;
        try {
            ApplicationInfo applicationInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (applicationInfo.metaData != null) {
                // Bundle.getString returns null when the value is not a String, so an integer
                // meta-data value comes back as null.
                resultData = applicationInfo.metaData.getString(key);
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return resultData;
    }

    /**
     * 获取手机相关信息
     *
     * @return 手机相关信息
     */
    public static String getDeviceInfo() {
        // Builds one line of comma-separated "KEY: value" pairs, starting with Product and ending
        // with USER.
        StringBuilder sbDeviceInfo = new StringBuilder();
        sbDeviceInfo.append("Product: " + Build.PRODUCT + "");// PRODUCT: sdk
        sbDeviceInfo.append(", CPU_ABI: " + Build.CPU_ABI + "");// CPU_ABI: armeabi

        sbDeviceInfo.append(", TAGS: " + Build.TAGS + "");// TAGS: test-keys
        sbDeviceInfo.append(", VERSION_CODES.BASE: " + Build.VERSION_CODES.BASE + ""); // VERSION_CODES.BASE: 1
        sbDeviceInfo.append(", MODEL: " + Build.MODEL + ""); // MODEL: sdk
        sbDeviceInfo.append(", SDK: " + Build.VERSION.SDK + "");// SDK: 10000
        sbDeviceInfo.append(", VERSION.RELEASE: " + Build.VERSION.RELEASE + "");// VERSION.RELEASE: unknown
        sbDeviceInfo.append(", DEVICE: " + Build.DEVICE + "");// DEVICE: generic
        sbDeviceInfo.append(", DISPLAY: " + Build.DISPLAY + "");// DISPLAY: sdk-eng 1.5 CUPCAKE 155234 test-keys
        sbDeviceInfo.append(", BRAND: " + Build.BRAND + ""); // BRAND: generic


        sbDeviceInfo.append(", BOARD: " + Build.BOARD + ""); // BOARD: unknown

        sbDeviceInfo.append(", FINGERPRINT: " + Build.FINGERPRINT + "");// FINGERPRINT: generic/sdk/generic/:10000/CUPCAKE/155234:eng/test-keys
        sbDeviceInfo.append(", ID: " + Build.ID + "");// ID: CUPCAKE
        sbDeviceInfo.append(", MANUFACTURER: " + Build.MANUFACTURER + "");// 制造商
        sbDeviceInfo.append(", USER: " + Build.USER + "");// USER: builder
        return sbDeviceInfo.toString();

    }

    /**
     * 根据网络运营商代码(MCC+MNC)返回移动网络运营商的名字
     *
     * @param context Context
     * @return 移动网络运营商的名字
     */
    public static String getOperatorType(Context context) {
        String operatorType = null;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iNumeric = telephonyManager.getNetworkOperator();
        // The constants sit on the left of equals, so a null operator string cannot throw and
        // simply falls through to the unknown branch.
        if ("46001".equals(iNumeric) || "46006".equals(iNumeric) || "46009".equals(iNumeric)) {
            operatorType = "中国联通";
        } else if ("46000".equals(iNumeric) || "46002".equals(iNumeric) || "46004".equals(iNumeric) || "46007".equals(iNumeric)) {
            operatorType = "中国移动";
        } else if ("46003".equals(iNumeric) || "46005".equals(iNumeric) || "46011".equals(iNumeric)) {
            operatorType = "中国电信";
        } else if ("46020".equals(iNumeric)) {
            operatorType = "中国铁通";
        } else {
            operatorType = "未知运营商";
        }
        return operatorType;
    }

}
