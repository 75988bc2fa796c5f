/*
 * Static helpers that build POST requests through EasyNet and hand the reply to the caller's
 * CloudCallBack. One fetches the filter option groups; the other fetches one page of product rows
 * filtered by keys taken from those groups.
 */
package com.telladex.module_query.net;

import com.telladex.lib_net.EasyNet;
import com.telladex.lib_net.net.interceptor.CloudCallBack;

public class UserApi {

    public static void getQueryClassKey(CloudCallBack cb) {
        EasyNet.post("Machine/SearchList2020")
                .params("test","")
                .execute(cb);
    }

    public static void getProductListByKey(String keywords,
                                           String startTime,
                                           String endTime,
                                           String pageNum,
                                           String status,
                                           String cateKey,
                                           String join,
                                           CloudCallBack cb) {

        // Page size is fixed at 20, so pageNum counts pages of 20 rows. Every other value is sent
        // exactly as passed, including null or empty strings.
        EasyNet.post("Machine/GetList2020")
                .params("keywords",keywords)
                .params("starttime",startTime)
                .params("endtime",endTime)
                .params("pagesize","20")
                .params("pagenum",pageNum)
                .params("status",status)
                .params("catekey",cateKey)
                .params("join",join)
                .execute(cb);
    }
}
