/*
 * Serializable holder of a code, messages, a link, ids and daily values, all strings or a string
 * list. Every field starts null.
 */
package com.telladex.module_my_profit.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ScoreInfo implements Serializable {
    public String code;
    public String msg;
    public ArrayList<String> msgs;
    public String tip;
    public String protocol_link;
    public String swid;
    public String to_assessment;
    public String expectAmount;

    public String daily;
    public String daily_fee;
    public String daily_note;
}
