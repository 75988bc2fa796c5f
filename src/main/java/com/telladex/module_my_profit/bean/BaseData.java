/*
 * Holds just a code and a msg string.
 */
package com.telladex.module_my_profit.bean;

public class BaseData {

    public String code;
    public String msg;
}
