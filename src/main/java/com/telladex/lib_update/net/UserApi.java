/*
 * Downloads the file at the given url through EasyNet into the app's private files directory and
 * reports the outcome to the given callback.
 */
package com.telladex.lib_update.net;

import com.telladex.lib_datas.EasyData;
import com.telladex.lib_net.EasyNet;
import com.telladex.lib_net.net.interceptor.CloudCallBack;

public class UserApi {

    /**
     * 下载更新包, 存入应用私有目录
     */
    public static void downloadApk(String url, CloudCallBack callBack) {
        EasyNet.downLoad(url).setFilePath(EasyData.getApplication().getFilesDir().getAbsolutePath()+"/").execute(callBack);
    }


}
