package com.telladex.lib_datas.bean;

/**
 * Reads a reply's outcome: status and code default to false and 0 when unset, and msg to null.
 */
public class StatusBean {
    private boolean status;
    private int code;
    private String msg;

    public boolean isStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
