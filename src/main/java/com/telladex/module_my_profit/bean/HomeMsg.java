/*
 * Holds one message: a title, short and full text, and addtime.
 */
package com.telladex.module_my_profit.bean;

public class HomeMsg {


    public String addtime;
    public String shortmsg;
    public String msg;
    public String title;
}
