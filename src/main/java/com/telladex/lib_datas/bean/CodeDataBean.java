package com.telladex.lib_datas.bean;

/**
 * An answer carrying a code and one data object.
 */
public class CodeDataBean<D> {
    private String code;
    private D data;

    public String getCode() {
        return code;
    }

    public D getData() {
        return data;
    }
}
