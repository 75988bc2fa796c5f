/*
 * Carries a single url string as a public field, with no behavior.
 */
package com.telladex.tudou_shop.bean;

public class Bes {
    public String url;
}
