/*
 * Wraps the server calls used by the personal screens as POST requests through EasyNet. Each call
 * hands the reply to the caller's callback, which parses it into the type the callback declares.
 */
package com.telladex.module_personal.net;

import com.telladex.lib_net.EasyNet;
import com.telladex.lib_net.net.interceptor.CloudCallBack;

public class UserApi {

    // 上传图片
    public static void uploadHeadImg(String base64running, CloudCallBack callBack) {
        EasyNet.post("member/uphead")
                .params("img", base64running)
                .execute(callBack);
    }

    public static void myphoneinfo(CloudCallBack callBack) {
        EasyNet.post("Merchant/Getinfo")
                .execute(callBack);
    }

    //   key ：call（电话），wx（微信），qq（qq）
    public static void savemyphoneinfo(String key, String call, String keyList, CloudCallBack callBack) {
        // changtype names the field being changed, and a second parameter named by key carries the
        // value. For example, key "qq" with call "12345" posts changtype=qq and qq=12345.
        EasyNet.post("Merchant/Changinfo")
                .params("changtype", keyList)
                .params(key, call)
                .execute(callBack);
    }
}
