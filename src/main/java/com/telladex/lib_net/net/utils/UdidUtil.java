/*
 * Returns the device's Settings.Secure ANDROID_ID, read through the application stored in
 * EasyNetConfigure, so that application must be set first.
 */
package com.telladex.lib_net.net.utils;

import android.provider.Settings;

import com.telladex.lib_net.net.EasyNetConfigure;

public class UdidUtil {

    public static String getUdid() {
        return Settings.Secure.getString(EasyNetConfigure.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
