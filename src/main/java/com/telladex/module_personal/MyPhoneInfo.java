/*
 * Holds the contact details returned by the info request; PersonalActivity applies them only when
 * status is true.
 */
package com.telladex.module_personal;

public class MyPhoneInfo {
    public String url;
    public String cid;
    public Boolean status;
    public String call; //发布绑定的电话号码
    public String wx;   //发布绑定的微信号码
    public String qq;   //发布绑定的qq号码
    public String ifpush;
}
