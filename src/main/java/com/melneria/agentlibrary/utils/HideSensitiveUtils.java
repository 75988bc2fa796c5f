/*
 * Masks the middle of a mobile number, keeping the first three and last four characters; null or
 * shorter input is returned unchanged.
 */
package com.melneria.agentlibrary.utils;

public class HideSensitiveUtils {
    /** 13800000001 becomes 138****0001. */
    public static String getHidenSensitiveMobile(String mobile) {
        if (mobile == null || mobile.length() < 11) return mobile;
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }
}
