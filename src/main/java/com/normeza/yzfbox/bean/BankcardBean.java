/*
 * Wraps one record in the bank field; the nested BankBean holds that record's attributes as plain
 * strings, and both stay null until filled.
 */
package com.normeza.yzfbox.bean;

public class BankcardBean {

    public BankBean bank;

    public static class BankBean {
        public String acctype;
        public String deposit;
        public String cardnumbers;
        public String accname;
        public String self;
        public String iname;
        public String addtime;
    }
}
