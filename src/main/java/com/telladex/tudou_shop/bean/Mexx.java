/*
 * Holds a single msg string in a public field.
 */
package com.telladex.tudou_shop.bean;

public class Mexx {
    public String msg;

}
