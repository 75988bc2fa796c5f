/*
 * Holds four string values: noband, band, nowadd and yesadd.
 */
package com.telladex.module_my_profit.bean;

public class BindCou {


    public String noband;
    public String band;
    public String nowadd;
    public String yesadd;
}
