/*
 * Sets up the app's process-wide state when it starts: it stores itself as a static singleton,
 * reads an "environment" value from the manifest meta-data, turns logging off for "online" and on
 * for any other value, and then creates the EasyNetConfigure singleton with itself.
 */
package com.telladex.lib_net;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.telladex.lib_log.LogUtil;
import com.telladex.lib_net.net.EasyNetConfigure;

public class NetApplication extends Application {
    private boolean isPrintLog = true;

    private static NetApplication instance;

    //运行的环境 online:生产环境    其余的一律为非生产环境
    private String runningEnvironment;

    public void onCreate() {
        super.onCreate();
        // The instance must be assigned before init(), because readEnvironmentConfig and
        // EasyNetConfigure use it.
        instance = this;
        init();
    }

    public static NetApplication getInstance(){
        return instance;
    }

    private void init(){
        readEnvironmentConfig();
        setIsWriteLog();
        EasyNetConfigure.getInstance(instance);
    }

    /**
     * 获取运行环境,未设置时返回 online
     *
     * @return 运行环境
     */
    public String getRunningEnvironment() {
        // The field stays null if the metadata lookup threw, and that case is treated as
        // production.
        return runningEnvironment == null ? "online" : runningEnvironment;
    }

    /**
     * 从AndroidManifest.xml的meta-data中读取运行环境
     */
    private void readEnvironmentConfig() {
        ApplicationInfo appInfo = null;
        try {
            appInfo = instance.getPackageManager().
                    getApplicationInfo(instance.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data block or a missing key both fall back to "online".
            runningEnvironment = appInfo.metaData == null ? "online"
                    : appInfo.metaData.getString("environment", "online");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置是否打印日志
     */
    private void setIsWriteLog() {
        // The comparison is exact and case-sensitive, so any other value, such as "test" or
        // "Online", turns logging on.
        if (getRunningEnvironment().equals("online")) {
            isPrintLog = false;
            LogUtil.setIsPrintLog(false);
        } else {
            isPrintLog = true;
            LogUtil.setIsPrintLog(true);
        }
    }

}
