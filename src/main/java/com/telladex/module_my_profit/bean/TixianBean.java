/*
 * Serializable holder of code, msg and a nested Bd record. Bd is Serializable too and has only
 * String fields, so the whole object can be serialized.
 */
package com.telladex.module_my_profit.bean;

import java.io.Serializable;

public class TixianBean implements Serializable {

    public Bd data;
    public String code;
    public String msg;

    public static class Bd implements Serializable{
        public String adv_status;
        public String sxfee;
        public String amount;
        public String lasttime;
        public String txbank;
    }
}
