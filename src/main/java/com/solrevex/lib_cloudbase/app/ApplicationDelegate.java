package com.solrevex.lib_cloudbase.app;

import android.app.Application;
import android.content.Context;

import java.util.List;

/**
 * Application生命周期代理类
 */

public class ApplicationDelegate implements IAppLife{

    /**
     * The listeners come from ManifestParser. Null and empty are both treated as having no
     * listeners.
     */
    private List<IAppLife> list;

    public ApplicationDelegate(Context context) {
        list = new ManifestParser(context).parse();
    }

    @Override
    public void attachBaseContext(Context base) {
        // Each callback is forwarded to every listener in list order.
        if (list != null && list.size() > 0) {
            for (IAppLife appLife : list) {
                appLife.attachBaseContext(base);
            }
        }
    }

    @Override
    public void onCreate(Application app) {
        if (list != null && list.size() > 0) {
            for (IAppLife appLife : list) {
                appLife.onCreate(app);
            }
        }
    }


    @Override
    public void onTerminate(Application app) {
        if (list != null && list.size() > 0) {
            for (IAppLife appLife : list) {
                appLife.onTerminate(app);
            }
        }
        // The list is dropped after termination, so any later callback does nothing.
        list = null;
    }
}
