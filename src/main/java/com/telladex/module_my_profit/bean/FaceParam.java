/*
 * Holds seven flat strings, including code, msg, idcard and sign.
 */
package com.telladex.module_my_profit.bean;

public class FaceParam {


    public String code;
    public String cname;
    public String idcard;
    public String bizno;
    public String uuid;
    public String sign;
    public String msg;
}
