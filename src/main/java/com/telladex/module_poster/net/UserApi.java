/*
 * Sends two fixed POST requests, one for poster QR code images and one for share info with share
 * id 3, and hands each result to the caller's callback.
 */
package com.telladex.module_poster.net;

import com.telladex.lib_net.EasyNet;
import com.telladex.lib_net.net.interceptor.CloudCallBack;

public class UserApi {

    public static void getPoster(CloudCallBack callBack) {
        EasyNet.post("Additional/GetQrCodeImgs")
                .params("test", "")
                .execute(callBack);
    }

    public static void shareinfo(CloudCallBack callBack) {
        EasyNet.post("Share/Infos")
                .params("shareid", "3")
                .execute(callBack);
    }

}
