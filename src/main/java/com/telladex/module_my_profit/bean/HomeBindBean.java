/*
 * Holds an isagent flag, a haveband string and a tip. isagent is a boxed Boolean, so it is null
 * when unset.
 */
package com.telladex.module_my_profit.bean;

public class HomeBindBean {


    public Boolean isagent;
    public String haveband;
    public TipBean tip;

    public static class TipBean {
        public String type;
        public String msg;
        public String btn;
        public String val;


    }
}
