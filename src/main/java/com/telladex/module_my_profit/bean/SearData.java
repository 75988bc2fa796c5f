/*
 * Holds a string list, type, name and a boxed count that may be null.
 */
package com.telladex.module_my_profit.bean;

import java.util.List;

public class SearData {

    public List<String> list;
    public String type;
    public Integer count;
    public String mername;
}
