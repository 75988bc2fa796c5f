/*
 * Wraps a list of ListBean entries, each a flat set of string fields; the list and every field
 * stay null until assigned.
 */
package com.normeza.yzfbox.bean;

import java.util.List;

public class ChildBankBean {

    public List<ListBean> list;

    public static class ListBean {
        public String tel;
        public String addr;
        public String bank;
        public String lName;
        public String bankLogo;
        public String province;
        public String city;
        public String bankCode;
    }
}
