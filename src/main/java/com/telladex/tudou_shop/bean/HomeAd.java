/*
 * Describes one home alert entry: title, image source, type and value, plus openby, login, token
 * and platform flags, all as strings.
 */
package com.telladex.tudou_shop.bean;

public class HomeAd {
    public String title;
    public String type;
    public String val;
    public String islogin;
    public String openby;
    public String istoken;
    public String imgsrc;
    public String platform;
}
