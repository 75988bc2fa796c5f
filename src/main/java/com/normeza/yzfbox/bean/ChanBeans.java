/*
 * Wraps a list of ListBean rows of plain strings; several fields come in pairs, a raw value next
 * to a _cn-suffixed counterpart (status, acctype, self), and the code does not keep the two in
 * step.
 */
package com.normeza.yzfbox.bean;

import java.util.List;

public class ChanBeans {

    public List<ListBean> list;

    public static class ListBean {
        public String status_cn;
        public String self;
        public String deposit;
        public String cardnumbers;
        public String status;
        public String accname;
        public String note;
        public String acctype;
        public String acctype_cn;
        public String addtime;
        public String self_cn;
    }
}
