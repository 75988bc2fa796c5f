/*
 * Fetches one page of entries. A type of 2 selects the notice list endpoint, and any other type
 * selects the message list endpoint. Both send a fixed page size of 20 and the page number as a
 * string.
 */
package com.telladex.module_msg.net;

import com.telladex.lib_net.EasyNet;
import com.telladex.lib_net.net.interceptor.CloudCallBack;

public class UserApi {

    public static void getMsgList(int type, int pagenum, CloudCallBack callBack) {

        String url =null;

        if (type==2){

            url="Notice/GetNoticeList2020";
        }else {
            url="Notice/GetMsgList2020";
        }

        EasyNet.post(url)
                .params("pagesize", "20")
                .params("pagenum", "" + pagenum)
                .execute(callBack);
    }
}
