package com.telladex.lib_datas.bean;

/**
 * Reply of Alipay/AliPayCreat: the signed order string for the Alipay SDK.
 */
public class OrderPayBean {
    private String data;

    public String getData() {
        return data;
    }
}
