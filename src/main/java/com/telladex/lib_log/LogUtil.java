/*
 * A static logging front for android.util.Log with a settable default tag. When printing is
 * switched off it drops all output, and the dd and json variants go through the same debug path.
 */
package com.telladex.lib_log;

import android.util.Log;

public class LogUtil {
    private static String logTag = "cloudpay";
    private static boolean isPrintLog = true;

    public static void setLogTag(String tag) {
        logTag = tag;
    }

    public static void setIsPrintLog(boolean printLog) {
        isPrintLog = printLog;
    }

    public static void d(String msg) {
        d(logTag, msg);
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text null, so Log always gets a non-null
        // message.
        if (isPrintLog) Log.d(tag, String.valueOf(msg));
    }

    public static void dd(String msg) {
        d(logTag, msg);
    }

    public static void dd(String tag, String msg) {
        d(tag, msg);
    }

    public static void e(String msg) {
        e(logTag, msg);
    }

    public static void e(String tag, String msg) {
        if (isPrintLog) Log.e(tag, String.valueOf(msg));
    }

    public static void e(Throwable e, String msg) {
        // Logs under the default tag and includes the throwable's stack trace.
        if (isPrintLog) Log.e(logTag, String.valueOf(msg), e);
    }

    public static void json(String tag, String json) {
        d(tag, json);
    }
}
