/*
 * Reads string entries from the application's manifest meta-data. For image keys it turns the
 * stored resource name into a resource id, looking in mipmap first and then in drawable.
 */
package com.telladex.lib_datas.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the flavour values of the manifest's application meta-data.
 */
public class MetaDataUtil {

    /**
     * Returns an empty string, not null, when the package lookup fails, the app has no meta-data,
     * or the key is absent or holds no string. Callers therefore need no null checks.
     */
    private static String read(Context context, String key) {
        try {
            Bundle data = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return data == null ? "" : data.getString(key, "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static int readImage(Context context, String key) {
        String name = read(context, key);
        // getIdentifier yields 0 when no resource has that name, so drawable is tried only after
        // mipmap misses. The result is 0 if neither folder has the resource.
        int id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        return id != 0 ? id : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static String readPerfix(Context context) {
        return read(context, "perfix");
    }

    public static String readUmengKey(Context context) {
        return read(context, "UMENG_APPKEY");
    }

    public static int readSplashPic(Context context) {
        return readImage(context, "splash_pic");
    }

    public static int readLoginLogo(Context context) {
        return readImage(context, "login_logo");
    }

    public static int readAppLogo(Context context) {
        return readImage(context, "app_logo");
    }
}
