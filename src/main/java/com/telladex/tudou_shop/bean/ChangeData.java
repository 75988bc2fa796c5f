/*
 * Public-field holder for share id, QR code url, tkl, openby, link and a nested OtherData.
 */
package com.telladex.tudou_shop.bean;

public class ChangeData {
    public String shareid;
    public String wx_qrcode_url;
    public String tkl;
    public String openby;
    public OtherData other;
    public String link;

}
