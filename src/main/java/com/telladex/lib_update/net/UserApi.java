package com.telladex.lib_update.net;

import android.os.Environment;

import com.telladex.lib_net.EasyNet;
import com.telladex.lib_net.net.interceptor.CloudCallBack;

public class UserApi {

    /**
     * 下载更新包
     */
    public static void downloadApk(String url, CloudCallBack callBack) {
        EasyNet.downLoad(url).setFilePath(Environment.getExternalStorageDirectory().getAbsolutePath()+"/").execute(callBack);
    }


}
