/*
 * Holds process-wide objects set by init: the Application, a greenDAO session on the cloudpay.db
 * database, and a CloudData instance. Until init runs, each getter returns null, and isInit
 * reports false.
 */
package com.telladex.lib_datas;

import android.app.Application;

import com.telladex.lib_datas.sqlite.CloudData;
import com.telladex.lib_datas.sqlite.greendao.DaoMaster;
import com.telladex.lib_datas.sqlite.greendao.DaoSession;

public class EasyData {
    private static Application application;
    private static DaoSession daoSession;
    private static CloudData cloudData;

    public static void init(Application app) {
        application = app;
        // Opens the writable database on the calling thread before the session is created.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(app, "cloudpay.db").getWritableDb()).newSession();
        cloudData = new CloudData();
    }

    public static boolean isInit() {
        return application != null;
    }

    public static Application getApplication() {
        return application;
    }

    public static DaoSession getDaoInstant() {
        return daoSession;
    }

    public static CloudData sql() {
        return cloudData;
    }
}
