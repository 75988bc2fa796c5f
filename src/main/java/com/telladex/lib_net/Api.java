/*
 * Resolves the server base addresses. A JVM system property overrides each one. Otherwise the web
 * host comes from the web_host meta-data entry of the application held by EasyNetConfigure, and
 * the image host reuses the web host.
 */
package com.telladex.lib_net;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.telladex.lib_net.net.EasyNetConfigure;

public class Api {

    public static String getWebHost() {
        String host = System.getProperty("cloudpay.host");
        // The property is checked first, so it wins over the manifest entry.
        if (host != null) return host;
        Application app = EasyNetConfigure.getApplication();
        try {
            Bundle meta = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Gives null when the app has no meta-data or no web_host entry.
            return meta == null ? null : meta.getString("web_host");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getImageHost() {
        String host = System.getProperty("cloudpay.image_host");
        if (host != null) return host;
        host = getWebHost();
        // Removes one trailing slash, so a host ending in /api/ becomes one ending in /api.
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }
}
