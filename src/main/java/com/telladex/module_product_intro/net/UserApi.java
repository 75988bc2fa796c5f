/*
 * Requests one page of the product-intro message list by POST, with category and page size fixed.
 */
package com.telladex.module_product_intro.net;

import com.telladex.lib_net.EasyNet;
import com.telladex.lib_net.net.interceptor.CloudCallBack;

public class UserApi {

    /**
     * 获取产品介绍列表
     */
    public static void getProductIntroList(int pagenum, CloudCallBack cloudCallBack) {
        // pagenum goes out as text; the response is delivered to cloudCallBack.
        EasyNet.post("Notice/GetMsgList")
                .params("cateid", "6")
                .params("pagesize", "20")
                .params("pagenum", pagenum + "")
                .execute(cloudCallBack);
    }

}
