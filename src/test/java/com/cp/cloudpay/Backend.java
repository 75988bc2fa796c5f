package com.cp.cloudpay;

import backend.BackendServer;

/** Starts the backend stand-in on this machine (fresh state from its seed) and points the app (its OCR, agent SDK, box service and mall requests too) at it. */
public class Backend {

    public static String start() throws Exception {
        String url = BackendServer.start();
        System.setProperty("cloudpay.host", url);
        System.setProperty("cloudpay.ocr_host", url);
        System.setProperty("cloudpay.agentsdk_host", url);
        System.setProperty("cloudpay.box_host", url);
        System.setProperty("cloudpay.mall_host", url);
        return url;
    }
}
