package com.melneria.agentlibrary.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

public class AppUtils {
    /** The one key every request of this SDK is signed with. */
    public static final String SIGN_KEY = "YOUR_SIGN_KEY";

    /**
     * MD5 (upper-case hex) of "k1=v1&k2=v2&...&key=KEY" over the map in its iteration order (a TreeMap: by key).
     */
    public static String getAppMd5String(Map<String, String> map, String key) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : map.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue()).append('&');
        }
        text.append("key=").append(key);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (Exception e) {
            return "";
        }
    }
}
