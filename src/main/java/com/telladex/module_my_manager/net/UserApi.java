/*
 * Posts to the Additional/GetManager endpoint with no request parameters and hands the response to
 * the caller's CloudCallBack.
 */
package com.telladex.module_my_manager.net;

import com.telladex.lib_net.EasyNet;
import com.telladex.lib_net.net.interceptor.CloudCallBack;

public class UserApi {

    /**
     * 获取我的经理
     */

    public static void getMyManager(CloudCallBack callBack) {
        EasyNet.post("Additional/GetManager")
                .execute(callBack);
    }
}
