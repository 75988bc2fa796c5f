/*
 * Token string with a keyword, two auth strings and a nullable Integer tid.
 */
package com.telladex.tudou_shop.bean;

public class TokenBe {
    public String auth_pdd;
    public String auth_tb;
    public String keyword;
    public Integer tid;
    public String token;
}
