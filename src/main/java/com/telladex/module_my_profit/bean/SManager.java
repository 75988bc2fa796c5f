/*
 * Holds four public string values, all null until assigned, with no logic.
 */
package com.telladex.module_my_profit.bean;

public class SManager {

    public String percen;
    public String surplus;
    public String surplus_time;
    public String swing;
}
