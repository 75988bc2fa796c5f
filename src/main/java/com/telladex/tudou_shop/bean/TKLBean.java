/*
 * Share data on top of ResponseBean: short url, share page, QR code, start and end, tklstr and
 * tkl.
 */
package com.telladex.tudou_shop.bean;

public class TKLBean extends ResponseBean {
    public String shorturl;
    public String sharepage;
    public String qrcode;
    public String end;
    public String start;
    public String tklstr;
    public String tkl;
}
