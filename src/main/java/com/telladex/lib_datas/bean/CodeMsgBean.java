/*
 * Maps a reply with a boolean status and a msg string, both read-only.
 */
package com.telladex.lib_datas.bean;

public class CodeMsgBean {
    private boolean status;
    private String msg;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
