/*
 * Holds a msg string and a url string as public fields.
 */
package com.telladex.tudou_shop.bean;

public class Wx2 {
    public String msg;
    public String url;
}
