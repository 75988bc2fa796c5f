/*
 * Reports whether this app is in the foreground: it compares the package of the top activity of
 * the first running task with the app's own package.
 */
package com.telladex.lib_datas.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 其他
 * 判断当前程序是否在前台
 */
public class AppUtil {

    /**
     * 判断前台运行应用是否为当前应用
     *
     * @param context 上下文
     * @return true 当前应用位于前台, false 当前应用位于后台
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // 获得当前运行的task(任务)，第一个为栈顶任务
        List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager.getRunningTasks(Integer.MAX_VALUE);
        // No running tasks at all is treated as background.
        if (taskInfoList.isEmpty()) {
            return false;
        }
        ActivityManager.RunningTaskInfo taskInfo = taskInfoList.get(0);
        String currentAppPkgName = taskInfo.topActivity.getPackageName();
        return currentAppPkgName.equals(context.getPackageName());
    }
}
