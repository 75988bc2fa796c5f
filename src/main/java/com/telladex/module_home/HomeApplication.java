/*
 * Application class that sets up the app's shared libraries at process start and exposes itself
 * through getInstance. onCreate stores the instance and runs init. init configures logging,
 * networking, data and image loading, the agent SDK, crash interception and the default refresh
 * header, and finally calls sdkinit. sdkinit starts analytics and push only when the stored
 * userlogin preference equals "agree".
 */
package com.telladex.module_home;

import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.android.tony.defenselib.DefenseCrash;
import com.android.tony.defenselib.handler.IExceptionHandler;
import com.solrevex.lib_cloudbase.app.BaseApplication;
import com.solrevex.lib_cloudbase.image.ImageLoader;
import com.telladex.lib_datas.EasyData;
import com.telladex.lib_datas.utils.MetaDataUtil;
import com.telladex.lib_log.LogUtil;
import com.telladex.lib_net.EasyNet;
import com.telladex.tudou_shop.net.PrefUtils;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.melneria.agentlibrary.GlobalApp;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

public class HomeApplication extends BaseApplication {

    private static HomeApplication instance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so that classes in secondary dex files can
        // be loaded by anything that runs later.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before init so code run during initialisation can already reach getInstance; before
        // onCreate, getInstance returns null.
        instance = this;
        init();
    }

    public static HomeApplication getInstance() {
        return instance;
    }

    private void init() {
        LogUtil.setLogTag("module_home");
        initLib();
        //qto
        GlobalApp.Companion.getInstance().initMelneRiaSDK(this);
        ImageLoader.isfist = true;
        ImageLoader.canshow = true;
        // On API 24 and above this replaces the process VM policy with one that has no detections
        // or penalties. That also turns off the file URI exposure check the platform enables by
        // default.
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder localBuilder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(localBuilder.build());
        }
        DefenseCrash.initialize(this);
        // Exceptions handed to this handler are only printed; nothing else is done with them here.
        DefenseCrash.install(new IExceptionHandler() {
            @Override
            public void onCaughtException(Thread thread, Throwable e, boolean isUncaughtException, boolean isAppCrashed) throws Throwable {
                e.printStackTrace();
            }
        });
        // TwinklingRefreshLayout instances created after this use MyHead, given by class name, as
        // their default header.
        TwinklingRefreshLayout.setDefaultHeader(MyHead.class.getName());
        sdkinit();
    }

    public void sdkinit() {
        // The preference defaults to "", so on a first launch nothing below runs. Analytics and
        // push start only on a call made once the flag holds "agree".
        String agree = PrefUtils.getFromPrefs(this, "userlogin", "");

        if (agree.equals("agree")) {
            String mUMKey = MetaDataUtil.readUmengKey(this);
            // preInit runs before init with the same key from MetaDataUtil and the same fixed
            // channel name.
            UMConfigure.preInit(this, mUMKey, "yunzhongfu");
            UMConfigure.init(this, mUMKey, "yunzhongfu", UMConfigure.DEVICE_TYPE_PHONE, null);
            UMConfigure.setLogEnabled(false);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            PlatformConfig.setWXFileProvider(this.getApplicationInfo().packageName+".provider");

            JPushInterface.setDebugMode(true);
            JPushInterface.init(this);
        }
    }

    private void initLib() {
        EasyNet.init(this);
        EasyData.init(this);
        ImageLoader.init(this);
    }
}
