/*
 * Wraps server endpoints as static calls: each posts to a relative path through EasyNet, adds any
 * parameters and delivers the result to the given callback. getArea and getBanks feed the address
 * and bank caches.
 */
package com.telladex.lib_net.public_api;

import com.telladex.lib_net.EasyNet;
import com.telladex.lib_net.net.interceptor.CloudCallBack;

public class UserApi {

    /**
     * 获取地址
     */
    public static void getArea(CloudCallBack back) {
        // Sends no parameters; AddrHelper reads the reply as a CitysBean through its callback.
        EasyNet.post("Additional/GetArea")
                .execute(back);
    }

   // 获取卡片分享文字信息
    public static void shareinfosss(String shareids, CloudCallBack back) {
        // Sends shareids under the single key shareid.
        EasyNet.post("Share/Infos")
                .params("shareid", shareids)
                .execute(back);
    }

    /**
     * 获取实名认证信息
     */
    public static void getRealLivingInfo(CloudCallBack back) {
        EasyNet.post("Living/RealnameInfo2020")
                .execute(back);
    }

    /**
     * 获取银行列表
     */
    public static void getBanks(CloudCallBack back) {
        EasyNet.post("Additional/GetBank")
                .execute(back);
    }

    /**
     * 获取人脸识别码
     */
    public static void getBizToken(CloudCallBack callBack) {
        EasyNet.post("Living/Sign")
                .execute(callBack);
    }

    /**
     * 获取开屏信息
     */
    public static void getSplashAd(CloudCallBack callBack) {
        EasyNet.post("Version/GetLoad")
                .execute(callBack);
    }

    /**
     * 上报不安全网址
     */
    public static void uploadUnsafeUrl(String url, CloudCallBack callBack) {
        // Sends the URL under the key weburl, with no other fields.
        EasyNet.post("Watch/collectweburl")
                .params("weburl", url)
                .execute(callBack);
    }
}
