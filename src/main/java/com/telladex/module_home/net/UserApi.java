/*
 * Static helpers that each build one POST request with EasyNet for a merchant or POS backend path,
 * attach form fields, and pass the response to the caller's CloudCallBack. The methods share no
 * state. The two that submit merchant data also read the cid from UserManager's stored user info
 * when they are called, so that info must already be saved.
 */
package com.telladex.module_home.net;

import com.telladex.lib_datas.shared.UserManager;
import com.telladex.lib_net.EasyNet;
import com.telladex.lib_net.net.interceptor.CloudCallBack;

public class UserApi {

//商户进件
    public static void sendPosData2(String msg,
                                     String other,
                                     String merchantStepProgess,
                                     String catekey,
                                     String merchantCode,
                                     String agentaccount,
                                     CloudCallBack callBack) {
        // msg is sent twice, once as "msg" and once as "merchantName". A caller that changes one
        // name therefore changes both.
        EasyNet.post("Cnpaysyn/Merchantin")
                .params("msg",msg)
                .params("other",other)
                .params("merchantName",msg)
                .params("merchantStepProgess",merchantStepProgess)
                .params("catekey",catekey)
                .params("merchantCode",merchantCode)
                .params("agentaccount",agentaccount)
                .params("cid",UserManager.getInstance().readUserInfo().getCid())
                .execute(callBack);
    }



    public static void recordPosData(String merchantName,
                                     String other,
                                     CloudCallBack callBack) {
        // Sends only the merchant name, the free-form other text and the stored cid.
        EasyNet.post("Cnpaysyn/abnormal")
                .params("other",other)
                .params("merchantName",merchantName)
                .params("cid",UserManager.getInstance().readUserInfo().getCid())
                .execute(callBack);
    }

    public static void getPolicy(CloudCallBack callBack) {
        EasyNet.post("Posbig/Policy")
                .execute(callBack);
    }
    public static void getPolicy2(CloudCallBack callBack) {
        // Same shape as getPolicy, with no parameters; only the backend path differs.
        EasyNet.post("Accmer/Policy")
                .execute(callBack);
    }

    /**
     * 获取商户进件流水号
     */
    public static void getSerialNo(CloudCallBack callback){
        // Takes no parameters; the serial number arrives in the callback's response.
        EasyNet.post("Accmer/GetSerialNo")
                .execute(callback);
    }

    public static void getBigPosList(String status,
                                     int pagenum,
                                     String keywords,
                                     CloudCallBack callBack) {
        // The page size is fixed at "20". pagenum is turned into text by string concatenation, so
        // page 3 is sent as "3".
        EasyNet.post("Posbig/GetList")
                .params("status", status)
                .params("pagesize", "20")
                .params("pagenum", pagenum + "")
                .params("keywords", keywords)
                .execute(callBack);
    }
    public static void sendAISanner(String mno,
                                    CloudCallBack callBack) {
        // Sends one field, mno, to the single-policy path.
        EasyNet.post("Posbig/Policyone")
                .params("mno", mno)
                .execute(callBack);
    }

}
