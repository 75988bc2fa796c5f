/*
 * Posts to fixed server paths through EasyNet and passes each response to the caller's
 * CloudCallBack; the methods keep no state, and each call builds its own request.
 */
package com.telladex.module_profit.net;

import com.telladex.lib_net.EasyNet;
import com.telladex.lib_net.net.interceptor.CloudCallBack;

public class UserApi {

    public static void getProfitInfo(CloudCallBack callBack) {
        EasyNet.post("Ally/GetAlly")
                .params("test", "")
                .execute(callBack);
    }
    public static void getProfitInfo2(CloudCallBack callBack) {
        EasyNet.post("Ally/GetChart")
                .params("test", "")
                .execute(callBack);
    }
    public static void shareinfo(CloudCallBack callBack) {
        EasyNet.post("Share/Infos")
                .params("shareid", "3")
                .execute(callBack);
    }

    /**
     * pageindex goes out under the key pagenum alongside a fixed pagesize of 20, and every value
     * travels as a string.
     */
    public static void getFellows(String level, String isslt, String pageindex, CloudCallBack eastNetcallBack) {
        EasyNet.post("Merchant/GetAlly")
                .params("level", level)
                .params("pagenum", pageindex)
                .params("isslt", isslt)
                .params("pagesize", "20")
                .execute(eastNetcallBack);
    }

}
