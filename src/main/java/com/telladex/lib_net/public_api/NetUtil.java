/*
 * Fetches a URL and turns its AppTheme response header into a two-colour left-to-right gradient.
 */
package com.telladex.lib_net.public_api;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import java.net.HttpURLConnection;
import java.net.URL;

public class NetUtil {

    public GradientDrawable processResponse(String requestUrl) {
        HttpURLConnection connection = null;
        GradientDrawable gradient = new GradientDrawable();
        try {
            try {
                URL url = new URL(requestUrl);
                connection = (HttpURLConnection) url.openConnection();
                // Blocks the calling thread for up to 10 s while connecting and 40 s while
                // reading.
                connection.setConnectTimeout(10 * 1000);
                connection.setReadTimeout(40 * 1000);
                connection.connect();
                String str = connection.getHeaderField("AppTheme");
                // A header "HeadBgColor/#FF0000-#0000FF" becomes "#FF0000-#0000FF", which splits
                // into the two gradient colours; parts after the second are ignored.
                str = str.replace("HeadBgColor/","");
                String[] colors = str.split("-");
                int[] colors2 = new int[2];
                colors2[0] = Color.parseColor(colors[0]);
                colors2[1] = Color.parseColor(colors[1]);
                gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors2);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        } catch (Throwable ignored) {
        }
        return gradient;
    }

}
