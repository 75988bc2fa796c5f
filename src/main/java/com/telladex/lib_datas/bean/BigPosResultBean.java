/*
 * Adds a msg string to CodeDataBean, whose data stays an untyped Object.
 */
package com.telladex.lib_datas.bean;

public class BigPosResultBean extends CodeDataBean<Object> {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
