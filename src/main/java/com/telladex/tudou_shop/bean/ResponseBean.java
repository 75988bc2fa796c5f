package com.telladex.tudou_shop.bean;

/**
 * Envelope of every mall API answer: the code, the message and the (encrypted) data.
 */
public class ResponseBean {
    private String code;
    private String msg;
    private String encryptData;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getEncryptData() {
        return encryptData;
    }
}
