/*
 * Pairs the fee and sfee strings with two string lists, select_fee and select_sfee.
 */
package com.normeza.yzfbox.bean;

import java.util.List;

public class ChanFei {

    public String fee;
    public String sfee;
    public List<String> select_fee;
    public List<String> select_sfee;
}
