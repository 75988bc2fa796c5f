/*
 * Gathers app and device details through static methods: a fixed JSON description of the library,
 * the host app's package name, version name, version code and label, the phone model, and
 * telephony and Wi-Fi identifiers. Each method reads from the Context or from system services on
 * every call and keeps no state. Several lookups fall back to "" or 0 on failure rather than
 * throwing, but the telephony and Wi-Fi getters can still return null.
 */
package com.melneria.agentlibrary.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.melneria.agentlibrary.entity.AppInfoBean;

public class VersionHelper {
    /**
     * Every value is a fixed literal, so the JSON is identical on each call; if serialisation
     * throws, the method returns "".
     */
    public static String getAppXDeviceInfo(){
        String result = "";
        try {
            AppInfoBean appInfoBean = new AppInfoBean();
            appInfoBean.setApp("agent_sdk");
            appInfoBean.setEnviroment("prod");
            appInfoBean.setPlatform("android");
            appInfoBean.setVersion("2.0.0");
            Gson gson = new Gson();
            result = gson.toJson(appInfoBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    public static String getPackName(Context context) {
        return context.getPackageName();
    }

    /**
     * Returns "" when the package is not installed, because NameNotFoundException is swallowed.
     */
    public static String getVerName(Context context, String pckName) {
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(pckName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return verName;
    }

    /**
     * Returns 0 for an unknown package, which callers cannot tell apart from a real code of 0.
     */
    public static int getVerCode(Context context, String pckName){
        int verCode = 0;
        try {
            verCode = context.getPackageManager().getPackageInfo(pckName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return verCode;
    }

    /**
     * Any failure yields "", including a label that is a CharSequence other than String and so
     * fails the cast.
     */
    public static String getAppName(Context context) {
        String appName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            appName = (String) packageManager.getApplicationLabel(applicationInfo);
        } catch (Exception e) {
        }
        return appName;
    }

    public static String getPhoneModel(){
        return Build.MODEL;
    }

    /**
     * Returns "" only when no TelephonyManager exists; otherwise it passes through whatever
     * getLine1Number gives, which may be null or empty. getSubscriberId and getSim follow the same
     * pattern.
     */
    public static String getLineNum(Context mContext){
        TelephonyManager telephonyManager = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        String lineNumber="";
        if(telephonyManager!=null)
            lineNumber=telephonyManager.getLine1Number();
        return lineNumber;
    }
    public static String getSubscriberId(Context mContext){
        TelephonyManager telephonyManager = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        String subscriberId="";
        if(telephonyManager!=null)
            subscriberId=telephonyManager.getSubscriberId();
        return subscriberId;
    }

    /**
     * The annotation only silences lint; the caller must still hold the phone-state permission,
     * because getDeviceId checks it at runtime.
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceID(Context mContext){
        TelephonyManager telephonyManager = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei= null;
        if (telephonyManager != null) {
            imei = telephonyManager
                    .getDeviceId();
        }
        // Falls back to ANDROID_ID whenever there is no TelephonyManager or getDeviceId returned
        // null.
        if (imei == null) {
            imei= Settings.Secure.getString(mContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        return imei;
    }
    public static String getSim(Context mContext){
        TelephonyManager telephonyManager = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        String simSerialNumber="";
        if(telephonyManager!=null)
            simSerialNumber = telephonyManager.getSimSerialNumber();
        return simSerialNumber;
    }

    /**
     * 获取设备的MAC地址
     */
    @SuppressLint("MissingPermission")
    public static String getMac(Context mContext){
        WifiManager wifiManager = (WifiManager) mContext
                .getSystemService(Context.WIFI_SERVICE);
        // Starts as null, unlike the other getters here, so a device without a WifiManager gets
        // null rather than "".
        String mac=null;
        if (wifiManager != null) {
            mac = wifiManager.getConnectionInfo().getMacAddress();
        }
        return mac;
    }

}
