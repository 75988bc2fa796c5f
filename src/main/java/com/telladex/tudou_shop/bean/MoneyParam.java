/*
 * Groups type, title and file strings with a list typed as Object, which callers must cast.
 */
package com.telladex.tudou_shop.bean;

public class MoneyParam {
    public String type;
    public Object list;
    public String file;
    public String title;
}
