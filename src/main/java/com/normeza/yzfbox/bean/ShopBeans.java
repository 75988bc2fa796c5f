/*
 * One entry of six nullable string fields, used as the element type of ShopListDa.
 */
package com.normeza.yzfbox.bean;

public class ShopBeans {

    public String sid;
    public String short_sid;
    public String mobile;
    public String create_time;
    public String isfavorite;
    public String idcard_name;
}
