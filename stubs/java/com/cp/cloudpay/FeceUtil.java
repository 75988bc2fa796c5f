// Stand-in for the app's liveness wrapper over the Megvii FaceID liveness SDK: it cannot film a face, so start() checks
// nothing and reports a plain pass. Its callers store the pass message as the liveness result that Living/Realv3 receives,
// and read the card biz token from event 8888; so start() sends a fresh token under 8888, then onSuccess(0, result) where
// result is JSON {bizno, name, idcard, liveness:"not checked"}: the biz number and the identity it was given.
package com.cp.cloudpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.solrevex.lib_cloudbase.event.BusEvent;
import com.telladex.lib_datas.bean.FaceSignBean;
import com.telladex.lib_loading.LoadingUtil;

import java.util.UUID;

public class FeceUtil {
    private final Activity activity;
    private FaceSignBean faceSignBean;
    private String name, idcard;
    private FaceResultListener listener;

    private FeceUtil(Activity activity) {
        this.activity = activity;
    }

    public static FeceUtil init(Activity activity) {
        return new FeceUtil(activity);
    }

    public FeceUtil setFaceSignBean(FaceSignBean faceSignBean) {
        this.faceSignBean = faceSignBean;
        return this;
    }

    public FeceUtil setDetectInfo(String name, String idcard) {
        this.name = name;
        this.idcard = idcard;
        return this;
    }

    public FeceUtil setFaceResultListener(FaceResultListener listener) {
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(listener::oninitsucc);
        return this;
    }

    public void start() {
        LoadingUtil.init(activity).dismiss();
        BusEvent.send(8888, UUID.randomUUID().toString().replace("-", ""));
        JsonObject result = new JsonObject();
        result.addProperty("bizno", faceSignBean == null ? "" : faceSignBean.getData().getBizno());
        result.addProperty("name", name);
        result.addProperty("idcard", idcard);
        result.addProperty("liveness", "not checked");
        listener.onSuccess(0, result.toString());
    }
}
