/*
 * Extends ResponseBean with a single buyurl string field.
 */
package com.telladex.tudou_shop.bean;

public class CouponsBean extends ResponseBean {
    public String buyurl;
}
