// Stand-in for the JPush SDK (cn.jpush.android): only the members this app calls; no push service, the stopped flag lives in memory.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static volatile boolean stopped;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }
}
