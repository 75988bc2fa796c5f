package com.telladex.lib_datas.bean;

/**
 * Result of an ID-card and face check: the tokens the server needs to look it up.
 */
public class IcFaceInfoBean {
    private String cardBizToken;
    private String bizNo;

    public String getCardBizToken() {
        return cardBizToken;
    }

    public String getBizNo() {
        return bizNo;
    }
}
