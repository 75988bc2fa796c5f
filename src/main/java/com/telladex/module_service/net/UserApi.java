/*
 * Sends the paged request for service entries.
 */
package com.telladex.module_service.net;

import com.telladex.lib_net.EasyNet;
import com.telladex.lib_net.net.interceptor.CloudCallBack;

public class UserApi {
    public static void getServiceMsg(int pageNo, CloudCallBack back) {
        // The category and page size are fixed; only pagenum varies. The callback receives the
        // parsed result that ServiceFragment reads.
        EasyNet.post("Notice/GetService")
                .params("cateid", "8")
                .params("pagesize", "20")
                .params("pagenum", pageNo + "").
                execute(back);
    }
}
