/*
 * Static helpers, each of which sends one backend request through EasyNet and passes the response
 * to the caller's CloudCallBack. None of them keeps any state or returns a value, so results
 * arrive only through the callback. Four of the calls are POSTs; getBioassay is the only GET.
 */
package com.telladex.module_me.net;

import com.telladex.lib_datas.bean.IcFaceInfoBean;
import com.telladex.lib_net.EasyNet;
import com.telladex.lib_net.net.interceptor.CloudCallBack;

public class UserApi {

    public static void getRealnameInfo(CloudCallBack callBack) {

        EasyNet.post("Realname/RealnameInfo").execute(callBack);
    }

    public static void updateInfo(CloudCallBack callBack) {

        EasyNet.post("Additional/AppVer").execute(callBack);
    }

    public static void updatePushState(String ifPush, CloudCallBack callBack) {

        EasyNet.post("member/ifpush")
                .params("ifpush", ifPush)
                .execute(callBack);
    }


    public static void notifyFace(IcFaceInfoBean bean, CloudCallBack callBack) {

        EasyNet.post("Living/Real")
                .params("biz_token", bean.getCardBizToken())
                .params("bizNo", bean.getBizNo())
                .execute(callBack);
    }

    public static void getBioassay( String deviceId, String orderNo, CloudCallBack callBack) {
        // The path holds the {Cid} and {outorderid} placeholders, and their names match the two
        // params keys set below.
        EasyNet.get("Bioassay/GetBioassay/Cid/{Cid}/outorderid/{outorderid}/")
                .params("Cid", deviceId)
                .params("outorderid", orderNo)
                .execute(callBack);
    }
}
